/*
 * Shows the user's orders of list type 1 as a paged list with pull-to-refresh and load-more, and a
 * row tap opens that order's detail screen. Page 1 is requested in onResume and on refresh, so the
 * list reloads each time the fragment resumes. loadingPage holds the page of the request in
 * flight, or 0. onUserGoodsOrderListDone commits it into page, and showError clears it, marking
 * the load-more footer failed when it was above 1. Load-more sends a new request only while no
 * other is pending.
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

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.OrderCenterThreeFragmentAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.UserGoodsOrderContract;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListAModel;
import com.obrato.laoqiaotou.mvp.params.UserGoodsOrderParams;
import com.obrato.laoqiaotou.mvp.presenter.UserGoodsOrderPresenter;
import com.obrato.laoqiaotou.ui.GroupOrderDetailActivity;
import com.obrato.laoqiaotou.ui.OrderDetailActivity;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;

/**
 * Registers itself as the presenter's view and as the refresh, load-more and row-click listener,
 * so answers and gestures both arrive here.
 */
public class OrderCenterTwoFragment extends BaseFragment
        implements UserGoodsOrderContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    private OrderCenterThreeFragmentAdapter mAdapter;
    /**
     * Shared with the adapter, which receives it in initView. onUserGoodsOrderListDone clears and
     * appends it.
     */
    private ArrayList<UserGoodsOrderListAModel.orderList> mList = new ArrayList<>();
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private LinearLayoutManager manager;
    private UserGoodsOrderContract.Presenter mPresenter;
    /**
     * Last page whose response has been applied. Load-more asks for page + 1.
     */
    private int page = 1;
    /**
     * Page of the request in flight, or 0 when none is pending. onResume and refresh set it to 1.
     */
    private int loadingPage = 0;
    private UserGoodsOrderListAModel model;
    private SVProgressHUD mProgress;
    /**
     * Sent as type with every list request, and passed as tag to the adapter and detail screens.
     */
    private static final int TYPE = 1;
    private int position;
    private Bundle bundle;

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        mPresenter = new UserGoodsOrderPresenter(this);
        mProgress = new SVProgressHUD(getActivity());
        EventBusUtils.registerEventBus(this);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.swipeLayout);
        // The layout is the same one OrderCenterThreeFragment uses.
        mAdapter = new OrderCenterThreeFragmentAdapter(R.layout.item_order_center_three, mList, getActivity(), TYPE);
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_eeeeee));
        mRefreshLayout.setOnRefreshListener(this);//添加刷新监听器
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // No request is sent here, because the first load comes from onResume.
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over at page 1, but the rows are cleared only when the response
        // arrives.
        page = 1;
        loadingPage = 1;
        UserGoodsOrderParams params = new UserGoodsOrderParams();
        params.setPage(page);
        params.setPage_size(20);
        params.setType(TYPE);
        params.setUser_id(BaseApplication.getLoginModel().getUser_id());
        params.setToken(BaseApplication.getLoginModel().getToken());
        mPresenter.getUserGoodsOrderList(params);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the 1500 ms delay, so a scroll cannot send page + 1 before
        // the refresh goes out.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadingPage = 1;
                UserGoodsOrderParams params = new UserGoodsOrderParams();
                params.setPage(page);
                params.setPage_size(20);
                params.setType(TYPE);
                params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                params.setToken(BaseApplication.getLoginModel().getToken());
                mPresenter.getUserGoodsOrderList(params);
                // The spinner stops once the request is sent, without waiting for the response.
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
                if (model != null) {
                    // While a request is pending, no second one is sent. The footer is just reset,
                    // so load-more can fire again later.
                    if (loadingPage != 0) {
                        mAdapter.loadMoreComplete();
                    } else if (!model.isIs_last()) {
                        // 还有下一页，加载数据
                        loadingPage = page + 1;
                        UserGoodsOrderParams params = new UserGoodsOrderParams();
                        params.setPage(loadingPage);
                        params.setPage_size(20);
                        params.setType(TYPE);
                        params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                        params.setToken(BaseApplication.getLoginModel().getToken());
                        // The footer stays in its loading state until onUserGoodsOrderListDone or
                        // showError resolves it.
                        mPresenter.getUserGoodsOrderList(params);
                    } else {
                        // Marks the end of the list once the last response reported is_last.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ioct_ll_parent:
                //详情
                Bundle bundle = new Bundle();
                bundle.putInt("msg", mList.get(position).getGoc_id());
                // Unlike the TYPE 2 list, no "type" extra is sent.
                bundle.putInt("tag", TYPE);
                // A go_is_tg of 1 opens the group-order detail screen, and any other value opens
                // the normal order detail.
                if (mList.get(position).getGo_is_tg() == 1) {
                    //拼团商品
                    IntentUtils.gotoActivity(getActivity(), GroupOrderDetailActivity.class, bundle);
                } else {
                    IntentUtils.gotoActivity(getActivity(), OrderDetailActivity.class, bundle);
                    //普通商品
                }
                break;
        }
    }

    @Override
    public void showError(String message) {
        // Only a failed load-more page, one above 1, marks the footer as failed. page is
        // unchanged, so a retry asks for the same page.
        if (loadingPage > 1) {
            mAdapter.loadMoreFail();
        }
        loadingPage = 0;
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(UserGoodsOrderContract.Presenter presenter) {

    }

    /**
     * Expects a non-null model with a non-null order list. page takes the value of the request
     * that completed, so page 1 clears the rows and later pages append.
     */
    @Override
    public void onUserGoodsOrderListDone(UserGoodsOrderListAModel listModel) {
        model = listModel;
        int donePage = loadingPage;
        // A response with no tracked request, where loadingPage is 0, keeps the current page.
        if (donePage != 0) {
            page = donePage;
        }
        loadingPage = 0;
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(model.getOrderList());
        mAdapter.notifyDataSetChanged();
        // For example, a page 3 response appends its rows and then resets the footer. Page 1
        // responses skip this.
        if (donePage > 1) {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onCancleGoodsOrderDone(String model) {

    }

    @Override
    public void onconfirmReceiptDone(String model) {

    }

}
