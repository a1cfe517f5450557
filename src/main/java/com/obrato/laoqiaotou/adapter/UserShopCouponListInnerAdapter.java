/*
 * Middle level of the coupon list: one row per service with logo, title, price detail and coupon
 * count, plus a horizontal list of its coupons. It listens for child clicks on the coupon cards of
 * UserShopCouponListInnerAdapter2. Each click is forwarded to this adapter's own listener with the
 * coupon taken from the clicked view's tag, this service row's position and the coupon index.
 * UserShopCouponListAdapter sets that listener on each bind.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserShopCouponListModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class UserShopCouponListInnerAdapter extends BaseQuickAdapter<UserShopCouponListModel.userShopCouponList.serviceList, BaseViewHolder> {

    private Context context;
    /**
     * Set by the outer adapter; clicks are dropped while it is null.
     */
    private onRecyclerItemClickInterface mOnItemClickInterface;

    public UserShopCouponListInnerAdapter(Context context, int layoutResId, List<UserShopCouponListModel.userShopCouponList.serviceList> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public onRecyclerItemClickInterface getmOnItemClickInterface() {
        return mOnItemClickInterface;
    }

    public void setmOnItemClickInterface(onRecyclerItemClickInterface mOnItemClickInterface) {
        this.mOnItemClickInterface = mOnItemClickInterface;
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserShopCouponListModel.userShopCouponList.serviceList item) {
        GlideUtils.loadViewHolder(context, item.getLogo(), (ImageView) helper.getView(R.id.iuc_civ_logo));
        helper.setText(R.id.iuc_tv_name, item.getTitle());
        helper.setText(R.id.iuc_tv_price, item.getPrice_detail());
        // The count is turned into a string because passing an int to setText is taken as a string
        // resource id.
        helper.setText(R.id.iuc_tv_number, String.valueOf(item.getCouponCount()));

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.iuc_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // A fresh coupon adapter per bind keeps a recycled row from showing another service's
        // coupons.
        UserShopCouponListInnerAdapter2 adapter = new UserShopCouponListInnerAdapter2(context, R.layout.item_user_coupon_inner, item.getCouponList());
        recyclerView.setAdapter(adapter);
        // This fires only for child views registered with addOnClickListener in the coupon
        // adapter, which registers just the card parent.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.iuci_ll_parent:
                        // the clicked coupon is stored as the view's tag by the inner adapter
                        if (mOnItemClickInterface != null) {
                            // The service position is read at click time, and i is the coupon's
                            // position in the coupon adapter.
                            mOnItemClickInterface.onItemClick((UserShopCouponListModel.userShopCouponList.serviceList.couponList) view.getTag(), helper.getLayoutPosition(), i);
                        }
                        break;
                }
            }
        });
    }

    public interface onRecyclerItemClickInterface {
        void onItemClick(UserShopCouponListModel.userShopCouponList.serviceList.couponList model, int postion, int cPostion);
    }
}
