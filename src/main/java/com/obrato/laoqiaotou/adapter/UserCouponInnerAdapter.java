/*
 * Binds one coupon cell in a shop's horizontal coupon strip. The cell is sized to about a third of
 * the screen width, the left text shows the coupon money and the right text the struck-through
 * coupon price, each after a ¥ sign.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserCouponListModel;
import com.obrato.laoqiaotou.utils.AppUtils;

import java.util.List;

public class UserCouponInnerAdapter extends BaseQuickAdapter<UserCouponListModel.list.couponList, BaseViewHolder> {
    private Context context;
    public UserCouponInnerAdapter(Context context, int layoutResId, List<UserCouponListModel.list.couponList> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCouponListModel.list.couponList item) {
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.iuci_ll_parent);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // The width is the screen width divided by three with integer division, minus 20; for
        // example, 1080 gives 340.
        layoutParams.width=AppUtils.getScreenWidth(context)/3-20;
        TextView tvLeft = (TextView) helper.getView(R.id.iuci_tv_price_left);
        TextView tvRight = (TextView) helper.getView(R.id.iuci_tv_price_right);
        tvLeft.setText(TextUtils.concat("¥ ",(item.getUser_coupon_money())));
        tvRight.setText(TextUtils.concat("¥ ",(item.getUser_coupon_price())));
        // OR-ing the flag keeps the existing paint flags and does no harm when a recycled cell
        // already has it.
        tvRight.getPaint().setFlags(tvRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
