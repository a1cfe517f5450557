/*
 * Lists service orders page by page in a RecyclerView, fetching each page through the presenter
 * with doGetData(5, 0, page). When page is 1 the response replaces mList; later pages are appended
 * to it. A swipe refresh, onResume and the refresh broadcast all reset page to 1, load-more raises
 * it until the last response reports is_last, and a tap opens MyServiceDetailsActivity with the
 * item's so_id.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.MyServiceAdapter;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.MyServiceContract;
import com.obrato.laoqiaotou.mvp.model.OrderListModel;
import com.obrato.laoqiaotou.mvp.presenter.MyServicePresenter;
import com.obrato.laoqiaotou.ui.MyServiceDetailsActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderHasBeenCompletedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyServiceContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Passed as the first argument of the MyServicePresenter constructor.
     */
    public static final String TASK_ID = "TASK_ID";

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyServiceAdapter mAdapter;
    /**
     * Pages start at 1; ondGetDataSuccess uses page 1 to decide whether to clear the list.
     */
    private int page = 1;
    private List<OrderListModel.orderlist> mList = new ArrayList<>();
    private MyServiceContract.Presenter mPresenter;
    /**
     * Holds the latest response; load-more reads its is_last to decide whether to request the next
     * page.
     */
    private OrderListModel orderListModel;
    private SVProgressHUD mProgress;
    /**
     * A single bundle is reused for every click, so "data" is overwritten each time.
     */
    private Bundle bundle;

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(getActivity());
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRefreshLayout.setOnRefreshListener(OrderHasBeenCompletedFragment.this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        // This replaces the GridLayoutManager set above, so the list is laid out by this
        // LinearLayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyServiceAdapter(getActivity(), R.layout.item_my_service, mList, 5);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(OrderHasBeenCompletedFragment.this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mPresenter = new MyServicePresenter(TASK_ID, OrderHasBeenCompletedFragment.this);
        mAdapter.setOnItemClickListener(this);
        // Matches the action checked in onReceive, which reloads from page 1.
        registerReceiver("com.android.hrnet.action.ACTION_REFRESH");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets to page 1 so the result replaces the list instead of appending.
        page = 1;
        mPresenter.doGetData(5, 0, page);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if ("com.android.hrnet.action.ACTION_REFRESH".equals(action)) {
            page = 1;
            mPresenter.doGetData(5, 0, page);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more is off during the 1.5-second delay, so paging cannot run alongside the
        // refresh. It is turned back on once the page-1 request is sent, not when the response
        // arrives.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.doGetData(5, 0, page);
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    @Override
    public void ondGetDataSuccess(OrderListModel item) {
        // For example, with ten items loaded from page 1, a page-2 response is appended after
        // them, while a new page-1 response first clears all ten.
        if (1 == page) {
            mList.clear();
        }
        orderListModel = item;
        mList.addAll(orderListModel.getOrderlist());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(MyServiceContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        // toastUtils comes from BaseFragment and may still be null, so the message is dropped in
        // that case.
        if (toastUtils != null){
            toastUtils.show(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Until the first response arrives there is no is_last to read, so the request
                // does nothing.
                if (null != orderListModel) {
                    mRefreshLayout.setEnabled(true);
                    // For example, if page 1 reports is_last false, page becomes 2 and that page
                    // is requested. loadMoreComplete runs right away rather than when the response
                    // arrives.
                    if (!orderListModel.is_last()) {
                        page++;
                        mPresenter.doGetData(5, 0, page);
                        mAdapter.loadMoreComplete();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // In BaseQuickAdapter, loadMoreEnd(true) ends loading with the end footer
                        // hidden.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(true);
                    }
                }
            }
        }, 100);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mList, the list handed to the adapter, so it is valid only while that
        // list matches what is shown.
        bundle.putString("data", mList.get(position).getSo_id());
        IntentUtils.gotoActivity(getActivity(), MyServiceDetailsActivity.class, bundle);
    }
}
