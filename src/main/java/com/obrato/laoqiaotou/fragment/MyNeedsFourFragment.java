/*
 * Shows a pull-to-refresh, paged list of demand orders for the logged-in user, fetched through
 * MyNeedsPresenter with 4 as the third argument and 1 as the last. initView sends the page-1
 * request, and the presenter answers through ondGetDataSuccess, which replaces or appends rows in
 * mList. onLoadMoreRequested asks for the next page while the last reply is not marked as the last
 * one. onRefresh and the reload event start again from page 1. page and orderListModel are the
 * shared state that ties these steps together, and tapping a row opens MyNeedsTwoDetailsActivity.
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

public class MyNeedsFourFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, MyNeedsContract.View {


    public final static String TASK_ID = "TASK_ID";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyNeedsAdapter mAdapter;
    /**
     * Number of the page last requested; it starts at 1 and is set back to 1 by refresh and by the
     * reload event. ondGetDataSuccess clears the list when it is 1.
     */
    private int page = 1;
    private MyNeedsContract.Presenter mPresenter;
    /**
     * Last reply received; it is null before the first reply and again once a reload begins. Its
     * is_last() decides whether load-more asks for another page.
     */
    private DemandListModel orderListModel;
    /**
     * The list given to the adapter in initView; rows are changed by editing it and then calling
     * notifyDataSetChanged.
     */
    private List<DemandListModel.orderlist> mList = new ArrayList<>();
    /**
     * Created once and reused for every tap, so its "msg" value is overwritten each time.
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

        // With no logged-in user no request is sent, and the list stays empty until a later
        // refresh or reload finds one.
        if (BaseApplication.getLoginModel() != null) {
            mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 4, page, 20, 1);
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
        // Load-more stays off for the 1.5 second delay, so reaching the list end during the pull
        // cannot ask for another page.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (BaseApplication.getLoginModel() != null) {
                    // A null model makes onLoadMoreRequested ignore requests until the page-1
                    // reply arrives. page = 1 makes that reply replace the rows instead of
                    // appending.
                    orderListModel = null;
                    mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 4, page, 20, 1);
                }
                // The spinner stops and load-more is turned back on as soon as the request is
                // sent, not when its reply arrives.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    @Override
    public void ondGetDataSuccess(DemandListModel model) {

        // Example: after a refresh page is 1, so the old rows are dropped before the new ones are
        // added; after load-more has moved page to 3, the reply is appended after the rows of
        // pages 1 and 2.
        if (1 == page) {
            mList.clear();
        }
        orderListModel = model;
        mList.addAll(orderListModel.getOrderlist());
        // Marks the pending load-more as finished so the adapter can call onLoadMoreRequested
        // again at the list end.
        mAdapter.loadMoreComplete();
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void setPresenter(MyNeedsContract.Presenter presenter) {
        // Replaces the presenter made in initView; later requests go to whichever presenter was
        // set last.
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
                // Until a response has arrived since the last refresh there is no model, so a
                // load-more request does nothing.
                if (orderListModel != null) {
                    if (!orderListModel.is_last()) {
                        // page is advanced before the request is sent; the new rows arrive, and
                        // load-more is completed, later through ondGetDataSuccess.
                        page++;
                        if (BaseApplication.getLoginModel() != null) {
                            mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 4, page, 20, 1);
                        }
                    } else {
                        // is_last() reports that no pages remain, so the adapter is told loading
                        // has ended and stops asking.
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
        // Only an event string equal to the simple class name of MyNeedsOneDetailsActivity
        // triggers a reload; other strings do nothing here beyond the base class.
        if (TextUtils.equals(event, MyNeedsOneDetailsActivity.class.getSimpleName().toString())) {
            // This is the same reset as a pull-to-refresh, but without the delay or the spinner.
            page = 1;
            orderListModel = null;
            if (BaseApplication.getLoginModel() != null) {
                mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 4, page, 20, 1);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's uo_id is passed under "msg" to MyNeedsTwoDetailsActivity.
        bundle.putString("msg", mList.get(position).getUo_id());
        IntentUtils.gotoActivity(getActivity(), MyNeedsTwoDetailsActivity.class, bundle);
    }
}
