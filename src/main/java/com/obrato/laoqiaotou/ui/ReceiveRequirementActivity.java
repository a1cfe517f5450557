/*
 * Shows a pull-to-refresh, paged list of demand orders for the logged-in shop and opens a detail
 * screen when a row is tapped. initView builds the list and adapter over the shared mList and asks
 * the presenter for page 1. onRefresh resets page to 1 and onLoadMoreRequested advances it, and
 * each sends the same s_id, token, page and page_size request through orderList1. Results come
 * back through ondOrderList1Success, which replaces mList on page 1 and appends otherwise, then
 * redraws the adapter. The last response is kept in model so that load-more can check is_last
 * before asking for another page.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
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
import com.obrato.laoqiaotou.adapter.MyNeedsAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.MyNeedsDetailContract;
import com.obrato.laoqiaotou.mvp.model.DemandDetailModel;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;
import com.obrato.laoqiaotou.mvp.presenter.MyNeedsDetailPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 接受的商家需求
 */
public class ReceiveRequirementActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyNeedsDetailContract.View, BaseQuickAdapter.OnItemClickListener {
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TitleView mTitleView;
    /**
     * Backing list shared with mAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps reading this same instance.
     */
    private List<DemandListModel.orderlist> mList = new ArrayList<>();
    private MyNeedsAdapter mAdapter;
    private MyNeedsDetailContract.Presenter mPresenter;
    /**
     * Most recent page response; it stays null until the first load succeeds, and until then
     * load-more does nothing.
     */
    private DemandListModel model;
    /**
     * 1-based page number sent with each request; ondOrderList1Success reads it to choose between
     * replacing and appending rows.
     */
    private int page = 1;
    /**
     * Reused across item clicks; each click overwrites the "msg" key before launching the detail
     * screen.
     */
    private Bundle bundle;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View parentView) {
        bundle = new Bundle();
        mTitleView = parentView.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.yjxq);
        mRefreshLayout = parentView.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = parentView.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyNeedsAdapter(this, R.layout.item_my_needs, mList, 5);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_eeeeee));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mPresenter = new MyNeedsDetailPresenter(this);
        // A request is only sent when a shop login exists; without one the list stays empty and
        // model stays null.
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.clear();
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            paramsMap.put("page", String.valueOf(page));
            // Each request asks for 20 rows per page.
            paramsMap.put("page_size", String.valueOf(20));
            mPresenter.orderList1(paramsMap);
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // After a 1.5 second delay, page is reset to 1 and page 1 is requested again; the spinner
        // is stopped and load-more is re-enabled right after the request is sent, not when its
        // result arrives.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (BaseApplication.getLoginShopModel() != null) {
                    paramsMap.clear();
                    paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                    paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                    paramsMap.put("page", String.valueOf(page));
                    paramsMap.put("page_size", String.valueOf(20));
                    mPresenter.orderList1(paramsMap);
                }
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs 100 ms later and does nothing while model is null. If the last response was not the
        // final page, page is incremented (for example from 1 to 2) and that page is requested;
        // otherwise the adapter is told there is no more data.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (model != null) {
                    if (!model.is_last()) {
                        page++;
                        if (BaseApplication.getLoginShopModel() != null) {
                            paramsMap.clear();
                            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                            paramsMap.put("page", String.valueOf(page));
                            paramsMap.put("page_size", String.valueOf(20));
                            mPresenter.orderList1(paramsMap);
                        }
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();//加载结束
                        mAdapter.loadMoreEnd(false); //true为隐藏Footer
                    }
                }
            }
        }, 100);
    }

    /**
     * Empty callbacks of the shared MyNeedsDetailContract.View; this screen only acts on the order
     * list result.
     */
    @Override
    public void onOrderDetailSuccess(DemandDetailModel model) {

    }

    @Override
    public void onUserorderCl1Success(String response) {

    }

    @Override
    public void ondOrderList1Success(DemandListModel model) {
        AppUtils.dismissSvProgressHud(mProgress);
        this.model = model;
        // Page 1 means an initial load or a refresh, so the old rows are dropped, while later
        // pages append. Example: after pages 1 and 2 of 20 rows each, a refresh leaves 20 rows.
        if (1 == page) {
            mList.clear();
        }
        mList.addAll(model.getOrderlist());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOrderDetailShopSuccess(DemandDetailModel model) {

    }

    @Override
    public void onUserorderSuSuccess(String response) {

    }

    @Override
    public void setPresenter(MyNeedsDetailContract.Presenter presenter) {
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
        // Hides the progress HUD after the toast, so a message also ends any loading state.
        toastUtils.show(message, Toast.LENGTH_SHORT);
        hideLoading();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped order's uo_id under "msg"; position indexes mList directly, which is
        // the list the adapter displays.
        bundle.putString("msg", mList.get(position).getUo_id());
        IntentUtils.gotoActivity(ReceiveRequirementActivity.this, ReceiveDetailsActivity.class, bundle);
    }
}
