/*
 * Shows a pull-to-refresh, paged list of demand orders for the logged-in user, requested through
 * MyNeedsPresenter with 4 as the third argument and 2 as the last. initView asks for page 1, and
 * the presenter replies through ondGetDataSuccess, which replaces the rows on page 1 and appends
 * them otherwise. onLoadMoreRequested fetches the next page until a reply is marked last. Refresh
 * and the reload event return to page 1. Unlike a plain reset, refresh keeps load-more disabled
 * until the page-1 reply turns it back on. Tapping a row opens MyNeedsTwoDetailsActivity with the
 * row's uo_id and a flag of 2.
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
import com.obrato.laoqiaotou.ui.MyNeedsTwoDetailsActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class MyNeedsFourShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, MyNeedsContract.View {


    public final static String TASK_ID = "TASK_ID";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyNeedsAdapter mAdapter;
    /**
     * Page last requested; starts at 1. When it is 1, ondGetDataSuccess clears the rows and
     * re-enables load-more.
     */
    private int page = 1;
    private MyNeedsContract.Presenter mPresenter;
    /**
     * Latest reply; null only before the first one. It is cleared by the reload event but not by
     * refresh, and its is_last() gates load-more.
     */
    private DemandListModel orderListModel;
    /**
     * The list handed to the adapter; rows are changed by editing it and then calling
     * notifyDataSetChanged.
     */
    private List<DemandListModel.orderlist> mList = new ArrayList<>();
    /**
     * One Bundle reused for every tap, so "msg" and "data" are overwritten on each click.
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
        mAdapter = new MyNeedsAdapter(context, R.layout.item_my_needs, mList, 4);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mPresenter = new MyNeedsPresenter(TASK_ID, this);
        // Without a logged-in user nothing is requested and the list stays empty.
        if (BaseApplication.getLoginModel() != null) {
            mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 4, page, 20, 2);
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
        // Load-more is disabled until the page-1 response arrives so it cannot advance page while
        // refresh resets it to 1.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting page to 1 makes the reply replace the rows. orderListModel is left as
                // it is, so paging is held off only by load-more being disabled.
                page = 1;
                if (BaseApplication.getLoginModel() != null) {
                    mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 4, page, 20, 2);
                } else {
                    mAdapter.setEnableLoadMore(true);
                }
                // The spinner stops once the request is sent, before its reply arrives.
                mRefreshLayout.setRefreshing(false);
            }
        }, 1500);
    }

    @Override
    public void ondGetDataSuccess(DemandListModel model) {

        // Example: a refresh reply arrives with page 1, so the rows are replaced and load-more
        // switched off by onRefresh is enabled again. Page-1 replies from initView or the reload
        // event pass through the same branch.
        if (1 == page) {
            mList.clear();
            mAdapter.setEnableLoadMore(true);
        }
        orderListModel = model;
        mList.addAll(orderListModel.getOrderlist());
        // Marks the pending load-more as done so the adapter can request again at the list end.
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
        // Posted on the RecyclerView so the check runs on the main thread about 100 ms later.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before the first reply, or after the reload event clears the model, load-more
                // requests are ignored.
                if (orderListModel != null) {
                    if (!orderListModel.is_last()) {
                        // page goes up before the request. The rows for that page are added, and
                        // load-more completed, later in ondGetDataSuccess.
                        page++;
                        if (BaseApplication.getLoginModel() != null) {
                            mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 4, page, 20, 2);
                        }
                    } else {
                        // No further pages remain, so the adapter is told loading has ended and
                        // stops asking.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    //重新刷新页面
    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // Only the event string equal to MyNeedsOneDetailsActivity's simple class name reloads
        // this list.
        if (TextUtils.equals(event, MyNeedsOneDetailsActivity.class.getSimpleName().toString())) {
            page = 1;
            // A null model blocks load-more until the page-1 reply arrives.
            orderListModel = null;
            if (BaseApplication.getLoginModel() != null) {
                mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 4, page, 20, 2);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        bundle.putString("msg", mList.get(position).getUo_id());
        // The extra int 2 goes along with the uo_id, which sets this list's taps apart from the
        // other fragment that opens the same activity without it.
        bundle.putInt("data", 2);
        IntentUtils.gotoActivity(getActivity(), MyNeedsTwoDetailsActivity.class, bundle);
    }
}
