/*
 * Shows a shop's coupon list in one vertical RecyclerView and opens a coupon list screen when a
 * service item inside a coupon group is tapped. initView builds the adapter over mList and creates
 * a ShopWalletPresenter with this fragment as its view. If a shop is logged in, it then requests
 * the list with user_coupon_status 2. The presenter answers through onShopCouponListSuccess, which
 * refills mList in place so the adapter sees the new data. Loading and message callbacks go to the
 * base fragment's progress HUD and toast helper.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ShopCouponAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.ShopWalletContract;
import com.obrato.laoqiaotou.mvp.model.ShopCouponListModel;
import com.obrato.laoqiaotou.mvp.model.ShopUserCounponListModel;
import com.obrato.laoqiaotou.mvp.presenter.ShopWalletPresenter;
import com.obrato.laoqiaotou.ui.ShopCouponListActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponThreeFragment extends BaseFragment implements ShopWalletContract.View, ShopCouponAdapter.onRecyclerItemClickInterface {

    private ShopCouponAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled, never reassigned; a
     * new list would leave the adapter showing the old one.
     */
    private List<ShopCouponListModel.shopCouponList> mList = new ArrayList<>();
    private ShopWalletContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;

    /**
     * @return 新实例
     */
    public static ShopCouponThreeFragment getInstance() {
        ShopCouponThreeFragment fragment = new ShopCouponThreeFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initView(View parentView) {
        // The presenter receives this fragment as its view, so its results come back through the
        // callbacks below.
        mPresenter = new ShopWalletPresenter(this);
        mRecyclerView = parentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ShopCouponAdapter(context, R.layout.item_user_shop_couponlist, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        mAdapter.setmOnItemClickInterface(this);
        // Without a logged-in shop no request is sent and the list stays empty. paramsMap belongs
        // to the base fragment and is cleared first so keys from an earlier request are not sent
        // along.
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.clear();
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            // The value 2 is the only request parameter that differs from the sibling fragment,
            // which sends 1.
            paramsMap.put("user_coupon_status", String.valueOf(2));
            mPresenter.shopCouponList(paramsMap);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void setPresenter(ShopWalletContract.Presenter presenter) {
        this.mPresenter = presenter;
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
    }

    @Override
    public void onShopCouponListSuccess(ShopCouponListModel model) {
        // Clearing first makes each success a full replacement, so a repeated response shows one
        // copy of the data, not two.
        mList.clear();
        mList.addAll(model.getShopCouponList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShopUserCounponListSuccess(ShopUserCounponListModel model) {

    }

    @Override
    public void onItemClick(ShopCouponListModel.shopCouponList.serviceList model, int parentOnePos, int childPostion) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", String.valueOf(model.getSs_id()));
        bundle.putString("data", model.getTitle());
        bundle.putInt(BaseActivity.TAG, 2);
        IntentUtils.gotoActivity(context, ShopCouponListActivity.class, bundle);
    }
}
