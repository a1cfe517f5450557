/*
 * Outer level of a three-level coupon list: each row shows a category path and a vertical nested
 * list of services, and each service has a horizontal list of coupons. A coupon click travels from
 * the innermost adapter through UserShopCouponListInnerAdapter to this adapter. Here this row's
 * position is added, so the receiver gets the coupon along with its row, service and coupon
 * positions.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserShopCouponListModel;

import java.util.List;

public class UserShopCouponListAdapter extends BaseQuickAdapter<UserShopCouponListModel.userShopCouponList, BaseViewHolder> {

    private Context context;
    /**
     * Optional; while it is null, coupon clicks are ignored.
     */
    private onRecyclerItemClickInterface mOnItemClickInterface;

    public UserShopCouponListAdapter(Context context, int layoutResId, List<UserShopCouponListModel.userShopCouponList> data) {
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
    protected void convert(final BaseViewHolder helper, UserShopCouponListModel.userShopCouponList item) {

        final StringBuilder sb = new StringBuilder();
        // Type names are joined with ">" and no trailing separator, e.g. A, B, C gives "A>B>C"; an
        // empty list gives an empty title.
        for (int i = 0; i < item.getTypeList().size(); i++) {
            sb.append(item.getTypeList().get(i).getName());
            if (i != item.getTypeList().size() - 1) {
                sb.append(">");
            }
        }

        helper.setText(R.id.iusc_tv_title, sb.toString());

        RecyclerView recyclerView = helper.getView(R.id.iuc_recyclerview);
        // A new layout manager and inner adapter are built on every bind, so a recycled row's
        // nested list always shows this item's services.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        UserShopCouponListInnerAdapter adapter = new UserShopCouponListInnerAdapter(context, R.layout.item_user_shop_couponlist_inner, item.getServiceList());
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickInterface(new UserShopCouponListInnerAdapter.onRecyclerItemClickInterface() {
            @Override
            public void onItemClick(UserShopCouponListModel.userShopCouponList.serviceList.couponList model, int postion, int cPostion) {
                if (mOnItemClickInterface != null) {
                    // The row position is read at click time rather than bind time, so it stays
                    // current if rows move. The second argument is this row's position, the third
                    // the service position and the fourth the coupon index.
                    mOnItemClickInterface.onItemClick(model, helper.getLayoutPosition(), postion, cPostion);
                }
            }
        });
    }

    public interface onRecyclerItemClickInterface {
        void onItemClick(UserShopCouponListModel.userShopCouponList.serviceList.couponList model, int position, int parentPoisition, int cPosition);
    }
}
