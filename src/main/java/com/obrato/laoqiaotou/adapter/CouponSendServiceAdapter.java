/*
 * Binds coupons to rows where position 0 shows the alternate block issdl_ll_parent2 instead of
 * coupon data, and each later row shows the coupon's amount, struck-through price and validity
 * period. The type given at construction picks the style: type 0 keeps the layout's size and
 * prefixes the period with a label; any other type shows the bare period and resizes the coupon
 * block to a third of the screen, and type 1 also resizes the first-row block.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.AddCouponModel;
import com.obrato.laoqiaotou.utils.AppUtils;

import java.util.List;

public class CouponSendServiceAdapter extends BaseQuickAdapter<AddCouponModel, BaseViewHolder> {

    private Context context;
    private int type;

    public CouponSendServiceAdapter(int layoutResId, List<AddCouponModel> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCouponModel item) {
        LinearLayout llParent1 = helper.getView(R.id.issdl_ll_parent);
        LinearLayout llParent2 = helper.getView(R.id.issdl_ll_parent2);

        if (helper.getLayoutPosition() == 0) {
            // Both visibilities are set in each branch, because views are recycled between
            // position 0 and the other rows.
            llParent2.setVisibility(View.VISIBLE);
            llParent1.setVisibility(View.GONE);

            if (type == 1) {
                ViewGroup.LayoutParams layoutParams = llParent2.getLayoutParams();
                // A third of the screen width minus 24dp. For example, 1080 / 3 = 360 before
                // that subtraction.
                layoutParams.width = AppUtils.getScreenWidth(context) / 3 - AppUtils.dp2px(24, context);
                // Height comes from AppUtils.returnHeight for 336, the same value used for coupon
                // rows below.
                layoutParams.height = AppUtils.returnHeight(336, context);
            }

        } else {
            llParent1.setVisibility(View.VISIBLE);
            llParent2.setVisibility(View.GONE);
            TextView tvLeft = helper.getView(R.id.issdl_tv_price_left);
            TextView tvRight = helper.getView(R.id.issdl_tv_price_right);
            TextView tvTime = helper.getView(R.id.issdl_tv_time);
            tvLeft.setText(item.getCoupon_money());

            tvRight.setText(TextUtils.concat("¥ ", item.getCoupon_price()));
            // Strike-through is added to the paint's existing flags.
            tvRight.getPaint().setFlags(tvRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (type == 0) {
                // Start and end times are joined by a bare "-" after the label, with nothing
                // between them.
                tvTime.setText(TextUtils.concat("有效期 : ", item.getCoupon_starttime(), "-", item.getCoupon_endtime()));
            } else {
                tvTime.setText(TextUtils.concat(item.getCoupon_starttime(), "-", item.getCoupon_endtime()));

                ViewGroup.LayoutParams layoutParams = llParent1.getLayoutParams();
                layoutParams.width = AppUtils.getScreenWidth(context) / 3 - AppUtils.dp2px(24, context);
                layoutParams.height = AppUtils.returnHeight(336, context);
            }


        }

        // Clicks on issdl_ll_parent go to the item-child click listener; at position 0 that block
        // is hidden.
        helper.addOnClickListener(R.id.issdl_ll_parent);
    }
}
