/*
 * Binds coupon groups. Each group's title joins its category names with ">", and below it a nested
 * vertical list shows the group's services through ShopCouponListInnerAdapter. A tap on an inner
 * row's detail view is forwarded to onRecyclerItemClickInterface with the tapped view's tag, the
 * outer row's position and the inner position.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ShopCouponListModel;

import java.util.List;

public class ShopCouponAdapter extends BaseQuickAdapter<ShopCouponListModel.shopCouponList, BaseViewHolder> {
    private Context context;
    /**
     * Optional: while it is null, taps on inner detail views are ignored.
     */
    private onRecyclerItemClickInterface mOnItemClickInterface;

    public onRecyclerItemClickInterface getmOnItemClickInterface() {
        return mOnItemClickInterface;
    }

    public void setmOnItemClickInterface(onRecyclerItemClickInterface mOnItemClickInterface) {
        this.mOnItemClickInterface = mOnItemClickInterface;
    }

    public ShopCouponAdapter(Context context, int layoutResId, List<ShopCouponListModel.shopCouponList> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopCouponListModel.shopCouponList item) {
        StringBuilder builder = new StringBuilder();
        // For names A, B and C the title becomes "A>B>C". A single name has no separator, and an
        // empty type list gives an empty title.
        for (int i = 0; i < item.getTypeList().size(); i++) {
            builder.append(item.getTypeList().get(i).getName());
            if (i != item.getTypeList().size() - 1) {
                builder.append(">");
            }
        }
        helper.setText(R.id.iusc_tv_title, builder.toString());
        RecyclerView recyclerView = helper.getView(R.id.iuc_recyclerview);
        // A new layout manager and inner adapter are built on every bind, so the nested list
        // always shows the current item's serviceList.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        ShopCouponListInnerAdapter adapter = new ShopCouponListInnerAdapter(context, R.layout.item_user_shop_couponlist_inner, item.getServiceList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only iusci_ll_detail is handled, and any other child id is ignored.
                switch (view.getId()) {
                    case R.id.iusci_ll_detail:
                        if (mOnItemClickInterface != null) {
                            // The cast expects the tapped view's tag to be a serviceList.
                            // helper.getLayoutPosition is read at tap time, giving the outer row's
                            // current position.
                            mOnItemClickInterface.onItemClick((ShopCouponListModel.shopCouponList.serviceList) view.getTag(), helper.getLayoutPosition(), position);
                        }
                        break;
                }
            }
        });


    }

    public interface onRecyclerItemClickInterface {
        /**
         * The first position is the outer group row, and the second is the service row inside that
         * group's nested list.
         */
        void onItemClick(ShopCouponListModel.shopCouponList.serviceList item, int recyclerViewPosition, int adapterPosition);

    }
}
