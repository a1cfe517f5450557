/*
 * Binds one coupon card in the horizontal strip. It sizes the card, shows the coupon price and the
 * struck-through original price, and tags the card with its coupon.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ShopCouponListModel;
import com.obrato.laoqiaotou.utils.AppUtils;

import java.util.List;

public class ShopCouponListInnerAdapter2 extends BaseQuickAdapter<ShopCouponListModel.shopCouponList.serviceList.couponList, BaseViewHolder> {
    private Context context;

    public ShopCouponListInnerAdapter2(Context context, int layoutResId,
                                      @Nullable List<ShopCouponListModel.shopCouponList.serviceList.couponList> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCouponListModel.shopCouponList.serviceList.couponList item) {
        LinearLayout linearLayout = helper.getView(R.id.iuci_ll_parent);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // The width is a third of the screen minus 20 px, so about three cards sit side by side.
        // For example, a 1080 px screen gives 1080 / 3 - 20 = 340. Integer division drops any
        // remainder.
        layoutParams.width = AppUtils.getScreenWidth(context) / 3 - 20;
        TextView tvLeft = helper.getView(R.id.iuci_tv_price_left);
        TextView tvRight = helper.getView(R.id.iuci_tv_price_right);
        tvLeft.setText(TextUtils.concat("¥ ", item.getUser_coupon_money()));
        tvRight.setText(TextUtils.concat("¥ ", item.getUser_coupon_price()));
        // Adds the strike-through while keeping every other paint flag.
        tvRight.getPaint().setFlags(tvRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The coupon is stored as the card's tag so that a click handler can get it back from the
        // view alone.
        helper.getView(R.id.iuci_ll_parent).setTag(item);
    }
}
