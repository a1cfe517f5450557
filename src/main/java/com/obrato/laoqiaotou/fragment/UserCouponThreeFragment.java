/*
 * Shows the logged-in user's coupons requested with user_coupon_status 2, twenty per page, through
 * UserWalletPresenter. initView and swipe-to-refresh load page 1, and scrolling to the end asks
 * for the next page until a response says is_last. Every request is built from the login model and
 * the shared paramsMap, so nothing is sent without a login. onUserCouponListSuccess uses the page
 * counter to replace or append rows and keeps the response for the next load-more check; unlike
 * page 1 elsewhere, nothing is broadcast.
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

/**
 * Acts as the presenter's view and as the list's refresh, load-more and item-child-click listener.
 */
public class UserCouponThreeFragment extends BaseFragment implements UserWalletContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    private UserCouponAdapter mAdapter;
    private UserWalletContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Page last requested; the value 1 makes the next response replace the rows rather than append
     * them.
     */
    private int page = 1;
    /**
     * Shared with the adapter and changed only in place, so adapter positions in onItemChildClick
     * index straight into it.
     */
    private List<UserCouponListModel.list> mList = new ArrayList<>();
    /**
     * Latest response. Its is_last flag gates load more, and it is null from each refresh until
     * page 1 arrives.
     */
    private UserCouponListModel model;


    public static UserCouponThreeFragment getInstance() {
        UserCouponThreeFragment fragment = new UserCouponThreeFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_refreshlayout_recyclerview;
    }

    /**
     * Requests page 1 only when a user is logged in; otherwise model stays null and load more has
     * nothing to act on.
     */
    @Override
    public void initView(View parentView) {
        mPresenter = new UserWalletPresenter(this);
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new UserCouponAdapter(context, R.layout.item_user_coupon, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        // Scrolling near the end of this RecyclerView calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        if (BaseApplication.getLoginModel() != null) {
            // The inherited paramsMap is reused across requests, so it is emptied before being
            // refilled.
            paramsMap.clear();
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            paramsMap.put("page", String.valueOf(page));
            paramsMap.put("page_size", String.valueOf(20));
            paramsMap.put("user_coupon_status", String.valueOf(2));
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
    }

    @Override
    public void onUserWalletSuccess(UserWalletModel model) {
    }

    /**
     * Example: with 60 rows from pages 1 to 3, a refresh resets page to 1 and this response clears
     * all 60 before adding its own.
     */
    @Override
    public void onUserCouponListSuccess(UserCouponListModel model) {
        if (1 == page) {
            mList.clear();
        }
        this.model = model;
        mList.addAll(model.getList());
        mAdapter.notifyDataSetChanged();
        // Frees the load-more footer left busy by onLoadMoreRequested.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onCunponCountArrSuccess(CunponCountArrModel model) {

    }

    @Override
    public void onShopWalletSuccess(UserWalletModel model) {

    }

    @Override
    public void onRefresh() {
        // Load more stays off until the delayed task below has reset the page counter.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (BaseApplication.getLoginModel() != null) {
                    // Nulling model stops load more from asking for page 2 of the old results
                    // before the new page 1 arrives.
                    model = null;
                    paramsMap.clear();
                    paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                    paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                    paramsMap.put("page", String.valueOf(page));
                    paramsMap.put("page_size", String.valueOf(20));
                    paramsMap.put("user_coupon_status", String.valueOf(2));
                    mPresenter.userCouponList(paramsMap);
                }
                // Done right after sending, not on the response; the null model covers the gap.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before page 1's response there is no is_last flag to check, so the request is
                // ignored.
                if (null != model) {
                    if (!model.isIs_last()) {
                        // Incremented before building the request, so the request carries the new
                        // page number.
                        page++;
                        if (BaseApplication.getLoginModel() != null) {
                            paramsMap.clear();
                            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                            paramsMap.put("page", String.valueOf(page));
                            paramsMap.put("page_size", String.valueOf(20));
                            paramsMap.put("user_coupon_status", String.valueOf(2));
                            mPresenter.userCouponList(paramsMap);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // The footer is released when the requested page arrives through
                        // onUserCouponListSuccess.
                    } else {
                        // On the last page the footer shows its end state and no request is sent.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    /**
     * Opens the shop's coupon list with the row's s_id as msg and 2 under BaseActivity.TAG,
     * matching the user_coupon_status sent here.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iuc_ll_parent:
                Bundle bundle = new Bundle();
                bundle.putString("msg", String.valueOf(mList.get(position).getShopArr().getS_id()));
                bundle.putString("data", context.getResources().getString(R.string.gqt));
                bundle.putInt(BaseActivity.TAG, 2);
                IntentUtils.gotoActivity(context, UserShopCouponListActivity.class, bundle);
                break;
        }
    }
}
