/*
 * Renders a numbered list of coupon return reasons, each row with a checkbox whose ticked state is
 * taken from the reason model.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.CouponReturnReasonModel;

import java.util.List;

public class ReturnReasonAdapter extends BaseQuickAdapter<CouponReturnReasonModel.couponReturnReasonArr, BaseViewHolder> {

    private Context context;

    public ReturnReasonAdapter(Context context, int layoutResId, List<CouponReturnReasonModel.couponReturnReasonArr> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponReturnReasonModel.couponReturnReasonArr item) {

        CheckBox cbChoose = helper.getView(R.id.irr_cb_one);

        cbChoose.setChecked(item.isCheck());// 多选

        // The number is the layout position plus one, so the first row reads "1." followed
        // directly by the reason text.
        helper.setText(R.id.irr_tv_reason, TextUtils.concat(String.valueOf(helper.getLayoutPosition() + 1), ".", item.getCoupon_return_reason_descibe()));

        // Registers the checkbox so its taps reach the adapter's child-click listener. Because
        // every bind resets the tick from isCheck(), a change survives scrolling only if the model
        // is updated.
        helper.addOnClickListener(R.id.irr_cb_one);
    }
}
