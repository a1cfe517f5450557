/*
 * Shows a third order list and pages it through MyServicePresenter using the list value 4, with no
 * order action of its own. It loads page 1 on every resume, on the refresh broadcast and on a
 * pull. ondGetDataSuccess replaces mList on page 1, appends otherwise, and then closes the
 * adapter's load-more state. onLoadMoreRequested only raises page and requests the next page,
 * leaving completion to that callback.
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

public class OrderToEvaluateFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyServiceContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    public static final String TASK_ID = "TASK_ID";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyServiceAdapter mAdapter;
    /**
     * Page sent to the presenter. ondGetDataSuccess also uses it to decide between replacing and
     * appending rows.
     */
    private int page = 1;
    private List<OrderListModel.orderlist> mList = new ArrayList<>();
    private MyServiceContract.Presenter mPresenter;
    /**
     * Latest response, null until the first load. Load-more checks it before reading is_last.
     */
    private OrderListModel orderListModel;
    private Bundle bundle;
    private SVProgressHUD mProgress;

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View parentView) {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(getActivity());
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The value 4 is also the one passed to every doGetData call here.
        mAdapter = new MyServiceAdapter(getActivity(), R.layout.item_my_service,
                mList, 4);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // No request is made here; the first load comes from onResume.
        mPresenter = new MyServicePresenter(TASK_ID, this);
        mAdapter.setOnItemClickListener(this);
        // Only ACTION_REFRESH is registered, and it is the one action onReceive handles.
        registerReceiver("com.android.hrnet.action.ACTION_REFRESH");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, which clears the existing rows.
        page = 1;
        mPresenter.doGetData(4, 0, page);
    }

    @Override
    protected void onReceive(Context mContext, Intent intent) {
        super.onReceive(mContext, intent);
        if ("com.android.hrnet.action.ACTION_REFRESH".equals(intent.getAction())) {
            page = 1;
            mPresenter.doGetData(4, 0, page);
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
        // Load-more is off during the 1500 ms delay so a next-page request cannot start before
        // page is set back to 1.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.doGetData(4, 0, page);
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    @Override
    public void ondGetDataSuccess(OrderListModel dataModel) {
        // With 6 rows shown, a page-1 response of 3 rows leaves 3. With page 2, the same 3 rows
        // are added to give 9.
        if (1 == page)
            mList.clear();
        orderListModel = dataModel;
        mList.addAll(orderListModel.getOrderlist());
        mAdapter.notifyDataSetChanged();
        // Load-more is marked complete only after the new rows are in, because onLoadMoreRequested
        // leaves that step to this callback.
        mAdapter.loadMoreComplete();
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
        // toastUtils comes from the base class, and messages are skipped while it is null.
        if (null != toastUtils) {
            toastUtils.show(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing happens until a first response has set orderListModel.
                if (null != orderListModel) {
                    mRefreshLayout.setEnabled(true);
                    // While is_last is false, page goes up by one and that page is requested, e.g.
                    // page 3 after page 2.
                    if (!orderListModel.is_last()) {
                        page++;
                        mPresenter.doGetData(4, 0, page);
                    } else {
                        // At the last page the adapter is told loading has ended, with both the
                        // plain and the true variant.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(true);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens MyServiceDetailsActivity with the clicked row's so_id under "data", reusing the
        // shared bundle.
        bundle.putString("data", mList.get(position).getSo_id());
        IntentUtils.gotoActivity(getActivity(), MyServiceDetailsActivity.class, bundle);
    }
}
