/*
 * Shows one order list in a swipe-refresh RecyclerView and pages it through MyServicePresenter
 * using the list value 1. A matching server-data broadcast can delete an order by its so_id. Each
 * reload path (view setup, pull-to-refresh, the refresh and pay-success broadcasts, the refresh
 * EventBus tag) sets page to 1 before calling doGetData, so ondGetDataSuccess replaces mList on
 * page 1 and appends on later pages. orderListModel keeps the last response so that load-more can
 * read is_last. A successful delete broadcasts ACTION_REFRESH, which brings this list back to page
 * 1.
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

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.MyServiceAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.MyServiceContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.OrderListModel;
import com.obrato.laoqiaotou.mvp.presenter.MyServicePresenter;
import com.obrato.laoqiaotou.ui.MyServiceDetailsActivity;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderNotPayingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyServiceContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    public static final String TASK_ID = "TASK_ID";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyServiceAdapter mAdapter;
    /**
     * Page sent to the presenter. ondGetDataSuccess also reads it to decide whether a response
     * replaces or extends mList, so it must be set before each request.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, and it is never reassigned.
     */
    private List<OrderListModel.orderlist> mList = new ArrayList<>();
    private MyServiceContract.Presenter mPresenter;
    /**
     * Latest response, null until the first one arrives. onLoadMoreRequested does nothing while it
     * is null.
     */
    private OrderListModel orderListModel;
    /**
     * One bundle is reused for every item click, and its "data" key is overwritten each time.
     */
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
        // The LinearLayoutManager set a few lines below replaces this one, so the list ends up as
        // a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The last argument, 1, is the same value passed to doGetData and compared with the
        // broadcast "msg" extra in onReceive.
        mAdapter = new MyServiceAdapter(getActivity(), R.layout.item_my_service,
                mList, 1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mPresenter = new MyServicePresenter(TASK_ID, this);
        // The first load of page 1 happens here, during view setup.
        mPresenter.doGetData(1, 0, page);
        mAdapter.setOnItemClickListener(this);
        // Each action registered here is one that onReceive checks for.
        registerReceiver("com.android.hrnet.action.ACTION_REFRESH");
        registerReceiver("com.android.hrnet.action.ACTION_SERVER_DATA");
        registerReceiver("com.android.hrnet.action.ACTION_PAY_SUCCESS");
        // The EventBus is registered here and unregistered in onDestroy, so onEventMainThread gets
        // tags only between those two points.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void onEventMainThread(String tag) {
        super.onEventMainThread(tag);
        // Posting the refresh tag through EventBus has the same effect as the refresh broadcast.
        if (tag.equals("com.android.hrnet.action.ACTION_REFRESH")) {
            page = 1;
            mPresenter.doGetData(1, 0, page);
        }
    }

    @Override
    protected void onReceive(Context mContext, Intent intent) {
        super.onReceive(mContext, intent);
        if ("com.android.hrnet.action.ACTION_SERVER_DATA".equals(intent.getAction())) {
            // Only a "msg" of "1" leads to a delete, with the order id taken from the "data"
            // extra.
            if (intent.getStringExtra("msg").equals("1")) {
                deleteDate(intent.getStringExtra("data"));
            }
        } else if ("com.android.hrnet.action.ACTION_REFRESH".equals(intent.getAction())) {
            page = 1;
            mPresenter.doGetData(1, 0, page);
        } else if ("com.android.hrnet.action.ACTION_PAY_SUCCESS".equals(intent.getAction())) {
            // After a payment succeeds, the list reloads from page 1 just as it does for a plain
            // refresh.
            page = 1;
            mPresenter.doGetData(1, 0, page);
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
        // Load-more stays off during the 1500 ms delay so a next-page request cannot start before
        // page is reset to 1. It is turned back on once the page-1 request has been issued.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.doGetData(1, 0, page);
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    @Override
    public void ondGetDataSuccess(OrderListModel dataModel) {
        // With 10 rows shown, a page-1 response of 4 rows leaves 4. With page 2, the same 4 rows
        // are added to give 14.
        if (1 == page)
            mList.clear();
        orderListModel = dataModel;
        // orderListModel is replaced on every response, so is_last always describes the most
        // recent page.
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
        // toastUtils comes from the base class, and messages are dropped while it is null.
        if (null != toastUtils) {
            toastUtils.show(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A load-more request is ignored until a first response has set orderListModel.
                if (null != orderListModel) {
                    mRefreshLayout.setEnabled(true);
                    // While more pages exist, page goes up by one and that page is requested. For
                    // example, after page 2 with is_last false, page 3 is fetched.
                    if (!orderListModel.is_last()) {
                        page++;
                        mPresenter.doGetData(1, 0, page);
                        mAdapter.loadMoreComplete();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // On the last page the adapter is told there is nothing more to load, with
                        // both the plain and the true variant.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(true);
                    }
                }
            }
        }, 100);
    }

    /**
     * Shows the progress HUD, posts user_id, token and so_id as a form, and hides the HUD on
     * either error or response. With no login model the map stays empty and the form is posted
     * without those fields.
     */
    public void deleteDate(final String orderId) {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (BaseApplication.getLoginModel()!= null){
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            paramsMap.put("so_id", orderId);
        }
        NetworkUtils.postForm("https://www.shop-backend.example/api/user/shoporderDl", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                // Any exception while parsing or showing the result is caught and ignored. The HUD
                // has already been dismissed by then, and the list is left unchanged.
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Status 1 counts as success. The server's message is shown and ACTION_REFRESH
                    // is broadcast, which all three order fragments register for.
                    if (null != callResponse && 1 == callResponse.getStatus()) {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        Intent intent = new Intent();
                        intent.setAction("com.android.hrnet.action.ACTION_REFRESH");
                        sendBroadcast(intent);
                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's so_id is passed to MyServiceDetailsActivity under the key "data".
        bundle.putString("data", mList.get(position).getSo_id());
        IntentUtils.gotoActivity(getActivity(), MyServiceDetailsActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegisterEventBus(this);
    }
}
