/*
 * Innermost level of the coupon list: binds each coupon card, sized to a third of the screen
 * width, showing the money and price fields with a currency sign, the price struck through. It
 * tags the card with its coupon and registers the card for child clicks, which
 * UserShopCouponListInnerAdapter uses to pass the coupon upward.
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
import com.obrato.laoqiaotou.mvp.model.UserShopCouponListModel;
import com.obrato.laoqiaotou.utils.AppUtils;

import java.util.List;

public class UserShopCouponListInnerAdapter2 extends BaseQuickAdapter<UserShopCouponListModel.userShopCouponList.serviceList.couponList, BaseViewHolder> {

    private Context context;

    public UserShopCouponListInnerAdapter2(Context context, int layoutResId, List<UserShopCouponListModel.userShopCouponList.serviceList.couponList> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserShopCouponListModel.userShopCouponList.serviceList.couponList item) {

        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.iuci_ll_parent);
        ViewGroup.LayoutParams linearParams = linearLayout.getLayoutParams();
        // Integer arithmetic, e.g. a 1080 px wide screen gives 1080 / 3 - 20 = 340 px per card.
        linearParams.width = AppUtils.getScreenWidth(context) / 3 - 20;
        TextView tv_left = (TextView) helper.getView(R.id.iuci_tv_price_left);
        TextView tv_right = (TextView) helper.getView(R.id.iuci_tv_price_right);
        tv_left.setText(TextUtils.concat("¥ ", item.getUser_coupon_money()));
        tv_right.setText(TextUtils.concat("¥ ", item.getUser_coupon_price()));
        // Strike-through is added to the existing paint flags, keeping the others on this text.
        tv_right.setPaintFlags(tv_right.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The tag carries the coupon to the middle adapter's child click handler, which casts it
        // back.
        helper.getView(R.id.iuci_ll_parent).setTag(item);
        // Without this registration the middle adapter's OnItemChildClickListener would never fire
        // for the card.
        helper.addOnClickListener(R.id.iuci_ll_parent);
    }
}
