/*
 * Shows a paged, pull-to-refresh list of demand orders that MyDemandPresenter loads and returns
 * through the MyDemandContract.View callbacks. The page field is shared state: pull-to-refresh, an
 * EventBus refresh event and a payment-success broadcast all reset it to 1, and reaching the end
 * of the list increments it. ondGetDataSuccess reads page to decide between replacing and
 * appending rows. Every list request here passes 1 and 1 as its first two arguments, and tapping a
 * row opens MyDemandDetailsActivity with that row's uo_id.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class DemandNotPayingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyDemandContract.View
            ,BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener{

    /**待支付
     */
    public static final String TASK_ID = "TASK_ID";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyDemandAdapter mAdapter;
    private MyDemandContract.Presenter mPresenter;
    private int page = 1;
    /**
     * The adapter is given this list by reference, so rows change by mutating it in place and
     * calling notifyDataSetChanged; reassigning the field would cut the adapter off from it.
     */
    private List<DemandListModel.orderlist> mList = new ArrayList<>();
    /**
     * Latest page response, whose is_last flag decides whether another page is requested; it stays
     * null until the first response arrives.
     */
    private DemandListModel orderListModel;
    /**
     * One Bundle is reused for every row click, so the "data" key is overwritten each time.
     */
    private Bundle bundle;
    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View mContentView) {
        bundle = new Bundle();
        mRefreshLayout = (SwipeRefreshLayout) mContentView.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));
        //设置刷新时的动画的颜色，可以设置4个
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 设置RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyDemandAdapter(getActivity(),R.layout.item_my_demand,mList,1);
        mRecyclerView.setAdapter(mAdapter);
        //上拉加载
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mPresenter = new MyDemandPresenter(TASK_ID,this);
        // The first request uses page 1, so its response clears mList before adding rows.
        mPresenter.doGetData(1,1,page);
        /**
         * 获取点击数据
         */
        mAdapter.setOnItemClickListener(this);
        // Subscribes to both action strings, but onReceive below acts only on the payment-success
        // one.
        registerReceiver("com.android.hrnet.action.ACTION_SERVER_DATA");
        registerReceiver("com.android.hrnet.action.ACTION_PAY_SUCCESS");
        // Registered here and unregistered in onDestroy, so refresh events reach onEventMainThread
        // only while the fragment is alive.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void onEventMainThread(String act) {
        super.onEventMainThread(act);
        // Going back to page 1 makes ondGetDataSuccess replace the list instead of appending to
        // it.
        if (act.equals("com.android.hrnet.action.ACTION_REFRESH")) {//刷新待支付列表
            page=1;
            mPresenter.doGetData(1, 1, page);
        }
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // With the constant on the left, a null action just fails the test.
        if ("com.android.hrnet.action.ACTION_PAY_SUCCESS".equals(intent.getAction())) {   //支付成功广播
            page=1;
            mPresenter.doGetData(1, 1, page);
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
        // Load-more stays off during the refresh so a scroll cannot advance page while it is being
        // reset.
        mAdapter.setEnableLoadMore(false);
        // The reset runs after 1500 ms, and the spinner stops and load-more comes back as soon as
        // the request is sent, not when its response arrives.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                mPresenter.doGetData(1, 1, page);
                mRefreshLayout.setRefreshing(false);//刷新停止
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        },1500);
    }

    @Override
    public void ondGetDataSuccess(DemandListModel data) {
        // Page 1 is a fresh load, so old rows are dropped; any later page is appended. Example:
        // page 1 with 10 rows gives 10, page 2 with 10 more gives 20, and a refresh back to page 1
        // leaves only the first 10.
        if (1 == page) {
            mList.clear();
        }
        this.orderListModel = data;
        mList.addAll(orderListModel.getOrderlist());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(MyDemandContract.Presenter presenter) {
        // Replaces the presenter built in initView, and later requests go to whichever presenter
        // was set last.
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
        // toastUtils comes from BaseFragment, and the message is dropped while it is null.
        if(toastUtils!=null){
            toastUtils.show(message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Until the first response arrives there is no is_last flag, so the load-more
                // request does nothing.
                if (orderListModel != null) {
                    mRefreshLayout.setEnabled(true);
                    // When more pages exist, page is advanced and requested, and the response is
                    // appended because page is no longer 1. The adapter's loading state is marked
                    // complete right after the request is sent, not when its data arrives.
                    if (!orderListModel.is_last()) {
                        page++;
                        mPresenter.doGetData(1, 1, page);
                        mAdapter.loadMoreComplete();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        //数据全部加载完毕
                        mAdapter.loadMoreEnd();
                        //不显示'加载更多',即使调用了loadMoreComplete也不显示
                        mAdapter.loadMoreEnd(true);
                    }
                }
            }
        },100);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mList directly because the adapter shows that list with no header rows.
        bundle.putString("data",mList.get(position).getUo_id());
        IntentUtils.gotoActivity(getActivity(), MyDemandDetailsActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegisterEventBus(this);
    }
}
