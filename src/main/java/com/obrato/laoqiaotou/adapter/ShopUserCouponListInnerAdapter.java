/*
 * Shows one shop user's coupon entry: the coupon count and a logo. The logo holds the item as its
 * tag and is registered as a clickable child, so the adapter's child-click handler can read which
 * user was tapped from the view.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ShopUserCounponListModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ShopUserCouponListInnerAdapter extends BaseQuickAdapter<ShopUserCounponListModel.shopUserCouponList.shopUserList, BaseViewHolder> {

    private Context context;

    public ShopUserCouponListInnerAdapter(int layoutResId, List<ShopUserCounponListModel.shopUserCouponList.shopUserList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopUserCounponListModel.shopUserCouponList.shopUserList item) {
        // String.valueOf makes the count text, so it is not read as a resource id.
        helper.setText(R.id.isli_tv_number, String.valueOf(item.getCouponCount()));
        ImageView iscli_iv_logo = helper.getView(R.id.iscli_iv_logo);
        GlideUtils.loadCustomerViewHolder(context, item.getPic(), iscli_iv_logo);
        // Tagging the logo with its item lets a click handler get the user from the view without
        // needing the position.
        iscli_iv_logo.setTag(item);
        // Logo taps go to the adapter's child-click listener, not to the whole row.
        helper.addOnClickListener(R.id.iscli_iv_logo);
    }
}
