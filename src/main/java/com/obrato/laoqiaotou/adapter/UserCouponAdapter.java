/*
 * Binds one row per shop with the logo, name, address and coupon count from getShopArr(), plus a
 * horizontal list of that shop's coupons built with UserCouponInnerAdapter. Each bind creates a
 * new layout manager and inner adapter, so a recycled row shows only the current shop's
 * couponList.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserCouponListModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class UserCouponAdapter extends BaseQuickAdapter<UserCouponListModel.list, BaseViewHolder> {
    private Context context;
    public UserCouponAdapter(Context context, int layoutResId, List<UserCouponListModel.list> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCouponListModel.list item) {
        GlideUtils.loadViewHolder(context,item.getShopArr().getLogo(), (ImageView) helper.getView(R.id.iuc_civ_logo));
        helper.setText(R.id.iuc_tv_name, item.getShopArr().getName());
        helper.setText(R.id.iuc_tv_address, item.getShopArr().getAddress());
        helper.setText(R.id.iuc_tv_number, String.valueOf(item.getShopArr().getCount()));
        RecyclerView horRecyclerView = (RecyclerView) helper.getView(R.id.iuc_recyclerview);
        // The coupon list scrolls horizontally, and its height is left to the layout, unlike the
        // fixed-height certification strips in the other adapters.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);
        UserCouponInnerAdapter horAdapter = new UserCouponInnerAdapter(context, R.layout.item_user_coupon_inner, item.getCouponList());
        horRecyclerView.setAdapter(horAdapter);
        // Only the whole-row view is registered for child clicks, so taps on single coupons in the
        // inner list are not handled here.
        helper.addOnClickListener(R.id.iuc_ll_parent);
    }
}
