/*
 * Binds coupon rows in one of two styles, chosen by the type given to the constructor. Both styles
 * show the coupon money and the struck-through price, and both register a child click on the card.
 * Type 0 prefixes the date range with a validity label. Any other type shows the bare range and
 * resizes the card to about a third of the screen width.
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
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailNewModel;
import com.obrato.laoqiaotou.utils.AppUtils;

import java.util.List;

public class ServiceDetailsAdapter extends BaseQuickAdapter<ShopServiceDetailNewModel.couponList, BaseViewHolder> {
    private Context context;
    /**
     * Fixed at construction. 0 selects the labelled style, and any other value selects the resized
     * card style.
     */
    private int type;

    public ServiceDetailsAdapter(int layoutResId, List<ShopServiceDetailNewModel.couponList> data, Context context, int type) {
        super(layoutResId, data);

        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopServiceDetailNewModel.couponList item) {
        TextView tvLeft = helper.getView(R.id.isdl_tv_price_left);
        TextView tvRight = helper.getView(R.id.isdl_tv_price_right);
        TextView tvTime = helper.getView(R.id.isdl_tv_time);
        // coupon_money is shown as it arrives, with no currency sign, while the price on the right
        // gets "¥ ".
        tvLeft.setText(item.getCoupon_money());
        tvRight.setText(TextUtils.concat("¥ ", item.getCoupon_price()));
        // Strike-through is added to the paint flags already set on this paint, which are kept.
        tvRight.getPaint().setFlags(tvRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (type == 0) {
            tvTime.setText(TextUtils.concat("有效期 : ", item.getCoupon_starttime(), "-", item.getCoupon_endtime()));
        } else {
            // In this branch the card's width and height are overwritten on every bind. In type 0
            // the layout params are left as inflated.
            tvTime.setText(TextUtils.concat(item.getCoupon_starttime(), "-", item.getCoupon_endtime()));
            LinearLayout llparent = helper.getView(R.id.isdg_ll_parent);
            ViewGroup.LayoutParams layoutParams = llparent.getLayoutParams();
            // The size is written into the existing params during bind, before the row is laid
            // out. If getScreenWidth returns 1080, the width is 360 minus 24dp in pixels.
            layoutParams.width = AppUtils.getScreenWidth(context) / 3 - AppUtils.dp2px(24, context);
            // The height comes from AppUtils.returnHeight for 336 and is written into the same
            // params object as the width.
            layoutParams.height = AppUtils.returnHeight(336, context);
        }
        // Registered in both styles, so the host's child-click listener receives taps on the card
        // whatever the type.
        helper.addOnClickListener(R.id.isdg_ll_parent);
    }
}
