/*
 * Shows a pull-to-refresh, paged list of demand orders for the logged-in user, fetched through
 * MyNeedsPresenter with 1 as the third argument and 1 as the last. initView requests page 1, and
 * the presenter delivers each reply to ondGetDataSuccess, which replaces the rows for page 1 and
 * appends them otherwise. onLoadMoreRequested requests further pages until a reply says it is the
 * last. onRefresh and the reload event restart from page 1, using page and orderListModel as
 * shared state. Tapping a row opens MyNeedsOneDetailsActivity.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.MyNeedsAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.MyNeedsContract;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;
import com.obrato.laoqiaotou.mvp.presenter.MyNeedsPresenter;
import com.obrato.laoqiaotou.ui.MyNeedsOneDetailsActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class MyNeedsOneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener ,BaseQuickAdapter.OnItemClickListener, MyNeedsContract.View {

    public final static String TASK_ID = "TASK_ID";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyNeedsAdapter mAdapter;
    /**
     * Page last requested; starts at 1. Refresh and the reload event set it back to 1, which makes
     * the next reply replace the rows.
     */
    private int page = 1;
    private MyNeedsContract.Presenter mPresenter;
    /**
     * Latest reply, or null before the first one and during a reload. Its is_last() decides
     * whether more pages are requested.
     */
    private DemandListModel orderListModel;
    /**
     * The list given to the adapter; rows change by editing it and then calling
     * notifyDataSetChanged.
     */
    private List<DemandListModel.orderlist> mList = new ArrayList<>();
    /**
     * One Bundle kept for all taps; "msg" is overwritten on each click.
     */
    private Bundle bundle;

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets 1 as its last argument, the same value this fragment passes as the
        // request's third argument.
        mAdapter = new MyNeedsAdapter(context, R.layout.item_my_needs, mList, 1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));

        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mPresenter = new MyNeedsPresenter(TASK_ID, this);

        // With no logged-in user no request is sent, and the list stays empty.
        if (BaseApplication.getLoginModel() != null) {
            mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 1, page, 20, 1);
        }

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
        // Load-more is off during the 1.5 second delay, so paging cannot start while the pull is
        // in progress.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (BaseApplication.getLoginModel() != null) {
                    // With the model cleared, load-more does nothing until the page-1 reply
                    // arrives.
                    orderListModel = null;
                    mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 1, page, 20, 1);
                }
                // The spinner stops and load-more is re-enabled as soon as the request is sent,
                // not when its reply comes back.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    @Override
    public void ondGetDataSuccess(DemandListModel model) {

        // Example: with page 1 the old rows are cleared first; with page 2 the reply is added
        // after the page-1 rows.
        if (1 == page) {
            mList.clear();
        }
        orderListModel = model;
        mList.addAll(orderListModel.getOrderlist());
        // Ends the pending load-more so the adapter can call onLoadMoreRequested again.
        mAdapter.loadMoreComplete();
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void setPresenter(MyNeedsContract.Presenter presenter) {
        // Replaces the presenter made in initView; later requests use the one set last.
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted on the RecyclerView, so the check runs on the main thread about 100 ms later.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before a response has arrived since the last refresh there is no model, so
                // load-more requests are ignored.
                if (orderListModel != null) {
                    if (!orderListModel.is_last()) {
                        // page advances before sending. The next rows are appended, and load-more
                        // completed, when ondGetDataSuccess runs.
                        page++;
                        if (BaseApplication.getLoginModel() != null) {
                            mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 1, page, 20, 1);
                        }
                    } else {
                        // No pages remain, so the adapter is told loading has ended and stops
                        // asking.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    //重新刷新页面
    @Override
    public void onEventMainThread(String event){
        super.onEventMainThread(event);
        // Reloads only for an event string equal to MyNeedsOneDetailsActivity's simple class name,
        // the same screen this list opens on a tap.
        if(TextUtils.equals(event, MyNeedsOneDetailsActivity.class.getSimpleName().toString())){
            // Same reset as refresh, without the delay: page 1 replaces the rows, and a null model
            // holds off load-more.
            page = 1;
            orderListModel = null;
            if (BaseApplication.getLoginModel() != null) {
                mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 1, page, 20, 1);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's uo_id is passed under "msg"; position indexes mList, the list the
        // adapter shows.
        bundle.putString("msg", mList.get(position).getUo_id());
        IntentUtils.gotoActivity(getActivity(),MyNeedsOneDetailsActivity.class,bundle);
    }
}
