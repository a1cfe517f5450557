/*
 * Shows the logged-in shop's coupon list for user_coupon_status 3, in a vertical list on a grey
 * background. initView creates ShopWalletPresenter and, only if a shop is logged in, sends one
 * request built from the shop's s_id and token. onShopCouponListSuccess replaces the list with the
 * response. Loading and messages go through the base class's progress HUD and toast helper.
 * Tapping a service inside a coupon opens ShopCouponListActivity with that service's id and title
 * and the same status value 3.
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

public class ShopCouponFourFragment extends BaseFragment implements ShopWalletContract.View, ShopCouponAdapter.onRecyclerItemClickInterface {

    private RecyclerView mRecyclerView;
    private ShopWalletContract.Presenter mPresenter;
    /**
     * Backing list shared with mAdapter. It is refilled in place rather than reassigned, so the
     * adapter keeps seeing it.
     */
    private List<ShopCouponListModel.shopCouponList> mList = new ArrayList<>();
    private int page = 1;
    private ShopCouponAdapter mAdapter;
    private ShopCouponListModel model;


    public static ShopCouponFourFragment getInstance() {
        ShopCouponFourFragment mShopCouponFourFragment = new ShopCouponFourFragment();
        return mShopCouponFourFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initView(View parentView) {
        // Created before the request below, since shopCouponList is called on it in the same
        // method.
        mPresenter = new ShopWalletPresenter(this);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ShopCouponAdapter(context, R.layout.item_user_shop_couponlist, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        mAdapter.setmOnItemClickInterface(this);
        if (BaseApplication.getLoginShopModel()!=null){
            // paramsMap comes from the base class and is reused, so it is cleared first; otherwise
            // keys from an earlier request would be sent as well.
            paramsMap.clear();
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token",BaseApplication.getLoginShopModel().getToken());
            // The status is sent as the string "3". With no logged-in shop this block is skipped
            // and the list stays empty.
            paramsMap.put("user_coupon_status",String.valueOf(3));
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
    public void showLoading(String title) {
        mProgress.showWithStatus(title);
    }

    @Override
    public void hideLoading() {
        // Dismissal goes through AppUtils rather than calling mProgress directly.
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onShopCouponListSuccess(ShopCouponListModel model) {
        // Clearing before adding makes each response a full replacement, so a repeated call shows
        // no duplicates.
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
        // ss_id is turned into a string with String.valueOf, because the target screen reads "msg"
        // as a string.
        bundle.putString("msg", String.valueOf(model.getSs_id()));
        bundle.putString("data", model.getTitle());
        // The status value 3 is passed under BaseActivity.TAG, the same number this fragment sends
        // as user_coupon_status.
        bundle.putInt(BaseActivity.TAG, 3);
        IntentUtils.gotoActivity(context, ShopCouponListActivity.class, bundle);
    }
}
