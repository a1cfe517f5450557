/*
 * Loads the signed-in user's demand list for the status value 2, one page at a time, through
 * MyNeedsPresenter, and shows it in a RecyclerView. initView requests page 1. A pull-to-refresh,
 * after a 1.5 s delay, and a matching string event both set page back to 1 and null orderListModel
 * before asking again. Load-more raises page only while the last reply says it is not the last
 * page. Replies go to ondGetDataSuccess, which replaces or extends mList depending on page, and a
 * row tap opens MyNeedsTwoDetailsActivity with that row's uo_id.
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

/**
 * 我的需求列表（状态 2）
 */
public class MyNeedsTwoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, MyNeedsContract.View {

    /**
     * Passed to MyNeedsPresenter as its first constructor argument.
     */
    public static final String TASK_ID = "TASK_ID";
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private MyNeedsAdapter mAdapter;
    private MyNeedsContract.Presenter mPresenter;
    /**
     * Most recent list reply, consulted only for is_last(); it is set to null whenever page goes
     * back to 1.
     */
    private DemandListModel orderListModel;
    /**
     * Page of the latest request, starting at 1; ondGetDataSuccess reads it when the reply comes
     * in, not when the request is made.
     */
    private int page = 1;
    /**
     * The adapter's rows; they are edited in place, then notifyDataSetChanged is called.
     */
    private List<DemandListModel.orderlist> mList = new ArrayList<>();
    /**
     * A single Bundle reused by every row tap; msg is overwritten each time.
     */
    private Bundle bundle;

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View parentView) {

        bundle = new Bundle();
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(this);
        //颜色设置
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //设置Adapter
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The last argument, 2, equals the third argument of every orderList1 call in this class.
        mAdapter = new MyNeedsAdapter(context, R.layout.item_my_needs, mList,2);
        mRecyclerView.setAdapter(mAdapter);
        //设置较浅的背景色
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        //设置上拉加载更多
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //初始化Presenter
        mPresenter = new MyNeedsPresenter(TASK_ID, this);
        //网络请求
        if (BaseApplication.getLoginModel() != null){

            // With no login model, no request is sent and the list remains empty.
            mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 2, page, 20,1);
        }
        //单个Item的点击事件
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
        // Stopping load-more for the delay keeps a bottom scroll from raising page before it is
        // reset to 1.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (BaseApplication.getLoginModel() != null) {
                    // Nulling the model here keeps onLoadMoreRequested from acting on the old
                    // is_last() until the new page 1 arrives.
                    orderListModel = null;
                    mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 2, page, 20,1);
                }
                // The spinner is hidden once the request is sent, before any reply.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500L);
    }

    @Override
    public void ondGetDataSuccess(DemandListModel model) {
        // Example: with page 1, the old rows are cleared and the reply's rows become the whole
        // list; with page 3, the reply's rows follow the rows from pages 1 and 2.
        if (1 == page) {
            mList.clear();
        }
        orderListModel = model;
        mList.addAll(orderListModel.getOrderlist());
        // Ends the loading row so the adapter can ask for another page.
        mAdapter.loadMoreComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(MyNeedsContract.Presenter presenter) {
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
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Until a page has arrived since the last reset to page 1 there is no is_last() to
                // check, so a load-more request does nothing. The load-more row asks again only
                // once the page asked for here has completed it.
                if (null != orderListModel) {
                    // Each step raises page by one before the request, so replies append in page
                    // order.
                    if (!orderListModel.is_last()) {
                        page++;
                        //网络请求
                        if (BaseApplication.getLoginModel() != null) {
                            mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 2, page, 20,1);
                        }
                    } else {
                        // The last page ends load-more; page is left unchanged.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100L);
    }

    //重新刷新页面
    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // A cancel or a finish in a detail screen sends this event: the list reloads from page 1.
        if (TextUtils.equals(event, MyNeedsOneDetailsActivity.class.getSimpleName().toString())) {
            // Reset in the same order as onRefresh: page first, then the model, then the request.
            page = 1;
            orderListModel = null;
            if (BaseApplication.getLoginModel() != null) {
                mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 2, page, 20, 1);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        bundle.putString("msg", mList.get(position).getUo_id());
        // Uses the fragment's context, rather than getActivity(), to start the detail screen with
        // the shared bundle.
        IntentUtils.gotoActivity(context, MyNeedsTwoDetailsActivity.class, bundle);
    }
}
