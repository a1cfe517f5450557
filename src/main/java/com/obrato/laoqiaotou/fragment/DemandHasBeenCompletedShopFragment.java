/*
 * Shows completed demands for the shop side, with pull-to-refresh, scroll-to-load-more and a
 * detail screen on tap. initView wires a MyDemandAdapter over mList and asks MyDemandPresenter for
 * the first page. Responses arrive through ondGetDataSuccess, which clears mList when page is 1
 * and otherwise appends. Here load-more is marked complete in onLoadMoreRequested when the next
 * request is sent, not when its rows arrive. Each tap passes the row's uo_id together with a fixed
 * "msg" value of 2 to MyDemandDetailsActivity.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.MyDemandAdapter;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.MyDemandContract;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;
import com.obrato.laoqiaotou.mvp.presenter.MyDemandPresenter;
import com.obrato.laoqiaotou.ui.MyDemandDetailsActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class DemandHasBeenCompletedShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyDemandContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    private SwipeRefreshLayout mRefreshLayout;
    private MyDemandAdapter mAdapter;
    private MyDemandContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;
    /**
     * Same key value as in DemandHasBeenCompletedFragment; it is passed to the presenter when it
     * is created.
     */
    public static final String TASK_ID = "TASK_ID";
    /**
     * Page of the current request. It is read when a response arrives to decide between clearing
     * and appending.
     */
    private int page = 1;
    /**
     * One Bundle is reused across taps; "data" and "msg" are both rewritten on each tap.
     */
    private Bundle bundle;
    /**
     * Latest response. It stays null until the first page answers, so load-more does nothing
     * before then.
     */
    private DemandListModel orderListModel;

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }
    private List<DemandListModel.orderlist> mList = new ArrayList<>();

    @Override
    public void initView(View parentView) {
        bundle=new Bundle();
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // This replaces the GridLayoutManager set above, so the list lays out linearly.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyDemandAdapter(getActivity(), R.layout.item_my_demand, mList, 4);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mPresenter = new MyDemandPresenter(TASK_ID, this);
        // Same request arguments as DemandHasBeenCompletedFragment, starting at page 1.
        mPresenter.doGetData(4, 1, page);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    public void onRefresh() {
        // Load-more is disabled until page has been reset to 1 inside the delayed block.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.doGetData(4, 1, page);
                // The spinner stops as soon as the page-1 request is issued.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500L);
    }


    @Override
    public void ondGetDataSuccess(DemandListModel orderListModel) {
        // Page 1 rebuilds the list; for example, after a load-more has raised page to 3, the
        // response is appended after the earlier rows.
        switch (page) {
            case 1:
                mList.clear();
                break;
        }
        this.orderListModel = orderListModel;
        mList.addAll(orderListModel.getOrderlist());
        // Load-more is not completed here; that happens in onLoadMoreRequested.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(MyDemandContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String str) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        if (toastUtils != null) {
            toastUtils.show(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (orderListModel != null) {
                    // Pull-to-refresh is enabled again whenever load-more runs with a model
                    // present.
                    mRefreshLayout.setEnabled(true);
                    if (!orderListModel.is_last()) {
                        page++;
                        mPresenter.doGetData(4, 1,  page);
                        // Load-more is marked complete right after the request is sent, before its
                        // response appends the rows.
                        mAdapter.loadMoreComplete();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The first call marks that there are no more pages; the call with true
                        // asks the adapter to hide the end footer.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(true);
                    }
                }
            }
        }, 100L);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        bundle.putString("data", mList.get(position).getUo_id());
        // Unlike DemandHasBeenCompletedFragment, this also stores 2 under "msg" next to the row's
        // uo_id before opening the detail screen.
        bundle.putInt("msg", 2);
        IntentUtils.gotoActivity(getActivity(), MyDemandDetailsActivity.class, bundle);
    }
}
