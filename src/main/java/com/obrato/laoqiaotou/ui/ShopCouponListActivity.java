/*
 * Shows a shop's list of user coupons for one coupon status and lets the shop inspect the users
 * behind each coupon. initView asks ShopWalletPresenter for the list using the logged-in shop's id
 * and token plus the intent extras. onShopUserCounponListSuccess replaces the shared mList shown
 * by the adapter. Tapping a row's iscl_iv_type child flips that entry's open flag, and the
 * adapter's clickLister callback opens a popup with one user's details, dimming the window until
 * onDismiss restores it.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ShopCouponListAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ShopWalletContract;
import com.obrato.laoqiaotou.mvp.model.ShopCouponListModel;
import com.obrato.laoqiaotou.mvp.model.ShopUserCounponListModel;
import com.obrato.laoqiaotou.mvp.presenter.ShopWalletPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.CustomPopupWindow;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述：商家我的钱包-优惠券-列表
 */

public class ShopCouponListActivity extends BaseActivity implements ShopWalletContract.View
        ,BaseQuickAdapter.OnItemChildClickListener , ShopCouponListAdapter.onItemClickListerInterface ,CustomPopupWindow.OnDismissListener{

    private TitleView mTitleView;
    private RecyclerView mRecyclerView;
    private ShopWalletContract.Presenter mPresenter;
    /**
     * Backing list shared with the adapter by reference, so it is cleared and refilled in place.
     */
    private List<ShopUserCounponListModel.shopUserCouponList> mList = new ArrayList<>();
    private ShopCouponListAdapter mAdapter;
    /**
     * Most recently shown popup; a new one replaces it on every showPop.
     */
    private CustomPopupWindow mPopInfo;
    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview;
    }

    @Override
    public void initView(View parentView) {
        mPresenter = new ShopWalletPresenter(this);
        mTitleView = (TitleView) findViewById(R.id.titleview);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //请求网络
        if(getIntent().getExtras() !=null){
            // The request is sent only when extras exist and a shop is logged in; otherwise the
            // list stays empty and the title is not set.
            if(BaseApplication.getLoginShopModel() != null){
                mTitleView.setTitle(getIntent().getExtras().getString("data"));
                // paramsMap is shared through the base class, so it is cleared first to drop keys
                // left by earlier requests.
                paramsMap.clear();
                paramsMap.put("s_id",BaseApplication.getLoginShopModel().getS_id());
                paramsMap.put("token",BaseApplication.getLoginShopModel().getToken());
                paramsMap.put("ss_id",getIntent().getExtras().getString("msg"));
                // The status arrives as an int extra under TAG and is sent as its decimal string,
                // for example 2 becomes "2".
                paramsMap.put("user_coupon_status",String.valueOf(getIntent().getExtras().getInt(TAG)));
                mPresenter.shopUserCounponList(paramsMap);
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_eeeeee));
        mAdapter = new ShopCouponListAdapter(R.layout.item_shop_coupon_list,mList,this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmOnItenClickListerInterface(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    public void setPresenter(ShopWalletContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
        // Showing a message also ends any progress indicator, so a failed request does not leave
        // the HUD on screen.
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onShopCouponListSuccess(ShopCouponListModel model) {

    }

    @Override
    public void onShopUserCounponListSuccess(ShopUserCounponListModel model) {
        AppUtils.dismissSvProgressHud(mProgress);
        // A null model leaves the current list untouched; otherwise the contents are replaced
        // wholesale and the whole list is redrawn.
        if(null != model){
            mList.clear();
            mList.addAll(model.getShopUserCouponList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()){
            case R.id.iscl_iv_type:
                // Only the tapped entry's open flag flips and only that row is redrawn, so the
                // adapter re-renders it with the new flag.
                mList.get(position).setOpen(!mList.get(position).isOpen());
                mAdapter.notifyItemChanged(position);
                break;
        }
    }

    /**
     *
     * 点击事件
     */
    @Override
    public void clickLister(ShopUserCounponListModel.shopUserCouponList.shopUserList model, int parentPos, int childPos) {
        // Parent and child positions are not needed; the popup uses only the tapped user's model.
        showPop(model);
    }


    /**
     * 弹出pop窗口
     */

    private void showPop(ShopUserCounponListModel.shopUserCouponList.shopUserList model) {
        // A new popup is created on every tap, centered on screen with the layout_popinfo content.
        mPopInfo = new CustomPopupWindow.Builder().setContext(this)
                .setContentView(R.layout.layout_popinfo)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .setAnimationStyle(R.style.popuStyle)
                .builder()
                .showAtLocation(R.layout.titleview_recyclerview, Gravity.CENTER, 0, 0);

        ImageView ivLogo = (ImageView) mPopInfo.getItemView(R.id.iuc_civ_logo);
        TextView tvName = (TextView) mPopInfo.getItemView(R.id.iuc_tv_name);
        TextView tvPhone = (TextView) mPopInfo.getItemView(R.id.iuc_tv_price);
        TextView tvNumber = (TextView) mPopInfo.getItemView(R.id.lp_tv_number);
        // Shows the user's picture, nickname, phone and coupon count; the count is converted to a
        // string so setText is not handed an int, which it would treat as a resource id.
        GlideUtils.loadCustomerViewHolder(this,model.getPic(),ivLogo);
        tvName.setText(TextUtils.concat("昵称 : ",model.getNick()));
        tvPhone.setText(TextUtils.concat("电话 : ",model.getMobile()));
        tvNumber.setText(String.valueOf(model.getCouponCount()));

        //弹出时 设置外层透明
        AppUtils.setBackgroundAlpha(0.5f, this);
        // The window was dimmed to half alpha just above, and onDismiss sets it back to full, so
        // this listener must be registered for the dim to clear.
        mPopInfo.setmOnDismissListener(this);

    }


    @Override
    public void onDismiss() {
        // Restores full window brightness after the popup closes.
        AppUtils.setBackgroundAlpha(1.0f, this);
    }

}
