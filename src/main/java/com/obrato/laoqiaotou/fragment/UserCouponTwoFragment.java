/*
 * Shows the signed-in user's coupons in a pull-to-refresh list that loads 20 rows per page, and
 * opens a shop's coupon list when a row is tapped. initView builds the list and asks the presenter
 * for page 1. onRefresh sets page back to 1 and asks again, and onLoadMoreRequested raises page
 * and asks for the next one. All three build their request in the shared paramsMap. The list
 * results come back through onUserCouponListSuccess, and the fields page, model and mList carry
 * the paging state between these calls.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.UserCouponAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.UserWalletContract;
import com.obrato.laoqiaotou.mvp.model.CunponCountArrModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponListModel;
import com.obrato.laoqiaotou.mvp.model.UserWalletModel;
import com.obrato.laoqiaotou.mvp.presenter.UserWalletPresenter;
import com.obrato.laoqiaotou.ui.UserShopCouponListActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class UserCouponTwoFragment extends BaseFragment implements UserWalletContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    private UserWalletContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;
    private UserCouponAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Page number sent with the next request. It starts at 1, onRefresh sets it back to 1, and
     * onLoadMoreRequested raises it by one before each further request. onUserCouponListSuccess
     * reads it to choose between replacing and appending rows.
     */
    private int page = 1;
    /**
     * Rows shown by the list. They are handed to the adapter in initView, cleared or extended in
     * onUserCouponListSuccess, and read by position in onItemChildClick.
     */
    private List<UserCouponListModel.list> mList = new ArrayList<>();
    /**
     * Holds the last response received. It is null until page 1 arrives after a refresh, and its is_last
     * flag decides whether load-more sends another request.
     */
    private UserCouponListModel model;

    /**
     * Takes no arguments, so the fragment is created without a bundle.
     */
    public static UserCouponTwoFragment getInstance() {
        UserCouponTwoFragment fragment = new UserCouponTwoFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_refreshlayout_recyclerview;
    }

    @Override
    public void initView(View mRootView) {
        // The presenter is created here, before the first request is sent; setPresenter can
        // replace it later.
        mPresenter = new UserWalletPresenter(this);

        mRefreshLayout = mRootView.findViewById(R.id.swipeLayout);
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new UserCouponAdapter(context, R.layout.item_user_coupon, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));

        // Registers this fragment with BaseQuickAdapter, so scrolling near the end of the list
        // calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);

        // Page 1 is requested only when a login model exists. Without one, the list stays empty
        // and model stays null, so load-more does nothing either.
        if (BaseApplication.getLoginModel() != null) {
            // paramsMap comes from the base class and is shared by every request here. Clearing it
            // first means no key left from an earlier request is sent along.
            paramsMap.clear();
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            paramsMap.put("page", String.valueOf(page));
            // Every request in this class asks for 20 rows with user_coupon_status 1; the three
            // request sites send the same keys and differ only in page.
            paramsMap.put("page_size", String.valueOf(20));
            paramsMap.put("user_coupon_status", String.valueOf(1));
            mPresenter.userCouponList(paramsMap);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void setPresenter(UserWalletContract.Presenter presenter) {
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
    public void onUserWalletSuccess(UserWalletModel model) {

    }

    /**
     * Example: after a refresh page is 1, so the old rows are dropped and the new page replaces
     * them. After one load-more page is 2, so the next rows are appended below the first 20.
     * Storing model here is what lets onLoadMoreRequested read is_last.
     */
    @Override
    public void onUserCouponListSuccess(final UserCouponListModel model) {
        if (1 == page) {
            mList.clear();
        }
        this.model = model;
        mList.addAll(model.getList());
        mAdapter.notifyDataSetChanged();
        // Ends the adapter's loading state so it can request more again on the next scroll.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onCunponCountArrSuccess(CunponCountArrModel model) {

    }

    @Override
    public void onShopWalletSuccess(UserWalletModel model) {

    }

    /**
     * Load-more is switched off while the refresh waits 1500 ms, so a load-more cannot raise page
     * in between. Once the delay ends, page is reset, the request is sent and load-more is
     * switched back on.
     */
    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (BaseApplication.getLoginModel() != null) {
                    model = null;
                    paramsMap.clear();
                    paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                    paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                    paramsMap.put("page", String.valueOf(page));
                    paramsMap.put("page_size", String.valueOf(20));
                    paramsMap.put("user_coupon_status", String.valueOf(1));
                    mPresenter.userCouponList(paramsMap);
                }
                // The spinner stops as soon as the request is sent, not when its answer arrives.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        // This does nothing until page 1's response has set model. Until then neither
        // loadMoreComplete nor loadMoreEnd is called.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (model != null) {
                    // When the last response is not the final page, page goes up by one and that
                    // page is requested; for example, with pages 1 and 2 shown, the next request
                    // carries page 3.
                    if (!model.isIs_last()) {
                        page++;
                        if (BaseApplication.getLoginModel() != null) {
                            paramsMap.clear();
                            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                            paramsMap.put("page", String.valueOf(page));
                            paramsMap.put("page_size", String.valueOf(20));
                            paramsMap.put("user_coupon_status", String.valueOf(1));
                            mPresenter.userCouponList(paramsMap);
                        } else {
                            // With no login model no request is sent, so the loading footer is
                            // closed here instead.
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        // The last response was the final page, so the adapter is told there is no
                        // more data.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    /**
     * Only taps on a row's iuc_ll_parent view act. They open UserShopCouponListActivity with the
     * tapped row's shop s_id under msg, the ysy string resource under data, and 1 under
     * BaseActivity.TAG.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iuc_ll_parent:
                Bundle bundle = new Bundle();
                bundle.putString("msg", String.valueOf(mList.get(position).getShopArr().getS_id()));
                bundle.putString("data", context.getResources().getString(R.string.ysy));
                bundle.putInt(BaseActivity.TAG, 1);
                IntentUtils.gotoActivity(context, UserShopCouponListActivity.class, bundle);
                break;
            default:
                break;
        }
    }

}
