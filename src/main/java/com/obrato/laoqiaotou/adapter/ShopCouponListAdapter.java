/*
 * Binds each shop coupon group to a row that shows the coupon price, the struck-through original
 * price, the user count and a five-column grid of the group's users. Groups with more than five
 * users get a toggle icon. The group's open flag decides whether the grid gets every user or only
 * the first five. A tap on the icon goes to this adapter's own child-click listener. A tap on a
 * user cell inside the grid is passed to the registered listener along with the outer row position
 * and the cell position.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ShopUserCounponListModel;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponListAdapter extends BaseQuickAdapter<ShopUserCounponListModel.shopUserCouponList, BaseViewHolder> {
    private Context context;
    /**
     * These three lists are replaced with new lists on every bind. Each holds the users handed to
     * the grid for the row most recently bound in that state, so they do not keep data for any
     * particular row.
     */
    private List<ShopUserCounponListModel.shopUserCouponList.shopUserList> realList = new ArrayList<>();
    private List<ShopUserCounponListModel.shopUserCouponList.shopUserList> hideList = new ArrayList<>();
    private List<ShopUserCounponListModel.shopUserCouponList.shopUserList> openList = new ArrayList<>();
    /**
     * This listener is optional; while it is null, taps on user cells do nothing.
     */
    private onItemClickListerInterface mOnItenClickListerInterface;

    public ShopCouponListAdapter(int layoutResId, @Nullable List<ShopUserCounponListModel.shopUserCouponList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public onItemClickListerInterface getmOnItenClickListerInterface() {
        return mOnItenClickListerInterface;
    }

    public void setmOnItenClickListerInterface(onItemClickListerInterface mOnItenClickListerInterface) {
        this.mOnItenClickListerInterface = mOnItenClickListerInterface;
    }

    /**
     * Receives the user read from the tapped cell's view tag, the layout position of the outer
     * row, and the cell's position inside the grid.
     */
    public interface onItemClickListerInterface {
        void clickLister(ShopUserCounponListModel.shopUserCouponList.shopUserList shopUser, int parentPosition, int childPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopUserCounponListModel.shopUserCouponList item) {
        TextView tvLeft = helper.getView(R.id.iuci_tv_price_left);
        TextView tvRight = helper.getView(R.id.iuci_tv_price_right);
        tvLeft.setText(TextUtils.concat("¥ ", item.getCouponArr().getUser_coupon_money()));
        tvRight.setText(TextUtils.concat("¥ ", item.getCouponArr().getUser_coupon_price()));
        // Adds the strike-through on the original price while keeping every other paint flag.
        tvRight.getPaint().setFlags(tvRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        helper.setText(R.id.iuc_tv_number, String.valueOf(item.getShopUserList().size()));
        RecyclerView mRecyclerView = helper.getView(R.id.iscl_recyclerview);
        ImageView mImageView = helper.getView(R.id.iscl_iv_type);
        // The icon is registered for child clicks on this outer adapter. The open flag read below
        // is not changed anywhere in this method.
        helper.addOnClickListener(R.id.iscl_iv_type);
        // The icon's current params are copied into LinearLayout params so that gravity and
        // margins can be set on the copy.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImageView.getLayoutParams());
        // A new five-column grid and a new inner adapter are created on every bind, so a recycled
        // row never keeps the previous group's grid.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        ShopUserCouponListInnerAdapter adapter = null;
        // Five users fill one grid line, so the toggle appears only above five. For example, eight
        // users show 5 cells when closed and all 8 when open.
        if (item.getShopUserList().size() > 5) {
            mImageView.setVisibility(View.VISIBLE);
            //当需要隐藏的时候 默认隐藏几张在其他
            if (item.isOpen()) {
                openList = new ArrayList<>();
                openList.addAll(item.getShopUserList());
                adapter = new ShopUserCouponListInnerAdapter(R.layout.item_shop_coupon_list_inner, openList, context);
                mRecyclerView.setAdapter(adapter);
                layoutParams.gravity = Gravity.BOTTOM;
                mImageView.setLayoutParams(layoutParams);
                layoutParams.setMargins(16, 16, 16, 42); //4个参数按顺序分别是左上右下
                mImageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_downb));
            } else {
                hideList = new ArrayList<>();
                // Reaching this loop means the size check passed with at least six users, so
                // indices 0 to 4 all exist.
                for (int i = 0; i < 5; i++) {
                    hideList.add(item.getShopUserList().get(i));
                }
                adapter = new ShopUserCouponListInnerAdapter(R.layout.item_shop_coupon_list_inner, hideList, context);
                mRecyclerView.setAdapter(adapter);
                layoutParams.gravity = Gravity.TOP;
                layoutParams.setMargins(16, 32, 16, 16); //4个参数按顺序分别是左上右下
                mImageView.setLayoutParams(layoutParams);
                mImageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_down));
            }
        } else { //展示可以正常展示 就不需要给图片了
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
            mImageView.setVisibility(View.INVISIBLE);
            realList = new ArrayList<>();
            realList.addAll(item.getShopUserList());
            adapter = new ShopUserCouponListInnerAdapter(R.layout.item_shop_coupon_list_inner, realList, context);
            mRecyclerView.setAdapter(adapter);
        }
        // The clicked cell's user comes from its view tag, which the inner adapter has to set.
        // helper.getLayoutPosition() is read when the tap happens, so it gives the row's position
        // at that moment.
        if (adapter != null) {
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mOnItenClickListerInterface != null) {
                        mOnItenClickListerInterface.clickLister((ShopUserCounponListModel.shopUserCouponList.shopUserList) view.getTag(), helper.getLayoutPosition(), position);
                    }
                }
            });
        }
    }
}
