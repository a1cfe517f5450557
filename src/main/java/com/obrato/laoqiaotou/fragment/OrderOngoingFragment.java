/*
 * Shows another order list and pages it through MyServicePresenter using the list value 3. A
 * matching server-data broadcast can confirm an order by its so_id. Data is first requested in
 * onResume, not at view setup. Pull-to-refresh and the refresh broadcast also set page to 1 before
 * calling doGetData. ondGetDataSuccess replaces mList on page 1 and appends on later pages, and
 * orderListModel holds the last response for load-more. A successful confirm broadcasts
 * ACTION_REFRESH, which reloads this list from page 1.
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
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderOngoingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyServiceContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    public static final String TASK_ID = "TASK_ID";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyServiceAdapter mAdapter;
    /**
     * Page sent to the presenter. ondGetDataSuccess also uses it to choose between replacing and
     * appending rows.
     */
    private int page = 1;
    private List<OrderListModel.orderlist> mList = new ArrayList<>();
    private MyServiceContract.Presenter mPresenter;
    /**
     * Latest response, null until the first load finishes. Load-more is ignored while it is null.
     */
    private OrderListModel orderListModel;
    /**
     * One bundle is shared by all item clicks, and its "data" key is overwritten on each click.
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
        // Replaced by the LinearLayoutManager set below.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The value 3 matches the one passed to doGetData and the "msg" compared in onReceive.
        mAdapter = new MyServiceAdapter(getActivity(), R.layout.item_my_service,
                mList, 3);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // The presenter is created here, but nothing is requested until onResume.
        mPresenter = new MyServicePresenter(TASK_ID, this);
        mAdapter.setOnItemClickListener(this);
        // Only the refresh and server-data actions are registered, matching the two branches in
        // onReceive.
        registerReceiver("com.android.hrnet.action.ACTION_REFRESH");
        registerReceiver("com.android.hrnet.action.ACTION_SERVER_DATA");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, not just once. It reloads from page 1, which replaces the
        // existing rows.
        page = 1;
        mPresenter.doGetData(3, 0, page);
    }

    @Override
    protected void onReceive(Context mContext, Intent intent) {
        super.onReceive(mContext, intent);
        if ("com.android.hrnet.action.ACTION_SERVER_DATA".equals(intent.getAction())) {
            // Only a "msg" of "3" leads to a confirm, with the order id taken from the "data"
            // extra.
            if (intent.getStringExtra("msg").equals("3")) {
                confirmData(intent.getStringExtra("data"));
            }
        } else if ("com.android.hrnet.action.ACTION_REFRESH".equals(intent.getAction())) {
            page = 1;
            mPresenter.doGetData(3, 0, page);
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
        // Load-more is off during the 1500 ms delay so a next-page request cannot race the reset
        // of page to 1.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.doGetData(3, 0, page);
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    @Override
    public void ondGetDataSuccess(OrderListModel dataModel) {
        // With 8 rows shown, a page-1 response of 5 rows leaves 5. With page 2, the same 5 rows
        // are added to give 13.
        if (1 == page)
            mList.clear();
        orderListModel = dataModel;
        // orderListModel is replaced on every response, so is_last reflects the newest page.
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
                // Nothing happens until a first response exists.
                if (null != orderListModel) {
                    mRefreshLayout.setEnabled(true);
                    // If the last page has not been reached, page goes up by one and that page is
                    // requested, e.g. from 1 to 2.
                    if (!orderListModel.is_last()) {
                        page++;
                        mPresenter.doGetData(3, 0, page);
                        mAdapter.loadMoreComplete();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Once is_last is true, the adapter is told the list has ended, with both
                        // the plain and the true variant.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(true);
                    }
                }
            }
        }, 100);
    }

    /**
     * Shows the progress HUD and posts user_id, token and so_id to the confirm endpoint. The login
     * model is read directly, so a logged-in user must exist before this is called.
     */
    public void confirmData(String orderId) {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("so_id", orderId);
        NetworkUtils.postForm("https://www.shop-backend.example/api/user/shoporderSu", paramsMap).execute(new StringCallback() {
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
                // Exceptions while parsing or showing the result are caught and ignored after the
                // HUD has been dismissed.
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Status 1 counts as success. The message is shown and ACTION_REFRESH is
                    // broadcast, which all three order fragments register for.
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
        // Opens MyServiceDetailsActivity with the clicked row's so_id under "data".
        bundle.putString("data", mList.get(position).getSo_id());
        IntentUtils.gotoActivity(getActivity(), MyServiceDetailsActivity.class, bundle);
    }
}
