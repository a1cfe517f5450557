/*
 * Binds one service entry per row: its logo loaded through GlideUtils, its title, its price text,
 * its coupon count, and a horizontal strip of its coupons drawn by ShopCouponListInnerAdapter2.
 * The detail area carries the service as its view tag and is registered for child clicks, so a
 * child-click listener on this adapter can read the tapped service from the view it is given.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ShopCouponListModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ShopCouponListInnerAdapter extends BaseQuickAdapter<ShopCouponListModel.shopCouponList.serviceList, BaseViewHolder> {
    private Context context;

    public ShopCouponListInnerAdapter(Context context, int layoutResId,
                                      @Nullable List<ShopCouponListModel.shopCouponList.serviceList> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCouponListModel.shopCouponList.serviceList item) {
        GlideUtils.loadViewHolder(context, item.getLogo(), (ImageView) helper.getView(R.id.iuc_civ_logo));
        helper.setText(R.id.iuc_tv_name, item.getTitle());
        helper.setText(R.id.iuc_tv_price, item.getPrice_detail());
        helper.setText(R.id.iuc_tv_number, String.valueOf(item.getCouponCount()));
        helper.getView(R.id.iusci_ll_detail).setTag(item);
        // A listener that calls view.getTag() depends on the tag having been set on this same
        // detail view.
        helper.addOnClickListener(R.id.iusci_ll_detail);
        RecyclerView mRecyclerView = helper.getView(R.id.iuc_recyclerview);
        // A new horizontal layout manager and a new coupon adapter are created on every bind,
        // replacing whatever a recycled row held before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        ShopCouponListInnerAdapter2 mAdapter = new ShopCouponListInnerAdapter2(context, R.layout.item_user_coupon_inner, item.getCouponList());
        mRecyclerView.setAdapter(mAdapter);
    }
}
