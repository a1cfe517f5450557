/*
 * Shows a paged, pull-to-refresh list of demand orders fetched through MyDemandPresenter, and
 * opens a details screen when a row is tapped. initView builds the list and requests page 1.
 * ondGetDataSuccess clears or appends rows depending on the current page, and onLoadMoreRequested
 * advances the page until the last response reports is_last. A broadcast whose msg extra is "2"
 * triggers cancelData, which posts the order id with the login credentials and reloads page 1 when
 * the server returns status 1. The callbacks share the page counter, the row list and the last
 * response.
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

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.MyDemandAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.MyDemandContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;
import com.obrato.laoqiaotou.mvp.presenter.MyDemandPresenter;
import com.obrato.laoqiaotou.ui.MyDemandDetailsActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DemandToUndertakeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        MyDemandContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Passed as the first argument of the MyDemandPresenter constructor in initView.
     */
    public static final String TASK_ID = "TASK_ID";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyDemandAdapter mAdapter;
    private MyDemandContract.Presenter mPresenter;
    /**
     * Holds the most recent page response. It stays null until the first success, so load-more
     * requests do nothing before then.
     */
    private DemandListModel orderListModel;
    /**
     * 1-based page counter. Refresh and a successful cancel reset it to 1 and load-more increments
     * it; ondGetDataSuccess reads it to choose between clearing the list and appending to it.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter and only mutated in place, so
     * notifyDataSetChanged is enough for the adapter to see the changes.
     */
    private List<DemandListModel.orderlist> mList = new ArrayList<>();
    /**
     * Reused for every item click; each click overwrites the "data" key.
     */
    private Bundle bundle;
    private SVProgressHUD mProgress;

    public DemandToUndertakeFragment() {
    }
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyDemandAdapter(getActivity(), R.layout.item_my_demand, mList, 2);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mPresenter = new MyDemandPresenter(TASK_ID, this);
        // The first request goes out as soon as the view is built, with the fixed arguments 2 and
        // 1 and page 1.
        mPresenter.doGetData(2, 1, page);
        mAdapter.setOnItemClickListener(this);
        // Registers for the same action string that onReceive checks below.
        registerReceiver("com.android.hrnet.action.ACTION_SERVER_DATA");

    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("com.android.hrnet.action.ACTION_SERVER_DATA".equals(intent.getAction())) {
            String msg = intent.getStringExtra("msg");
            // Only msg "2" triggers a cancel, and the "data" extra is sent as the order id.
            if (msg.equals("2")) {
                cancelData(intent.getStringExtra("data"));
            }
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
        // Load-more stays off during the refresh delay, so a page increment cannot interleave with
        // the page reset; the delayed task turns it back on.
        mAdapter.setEnableLoadMore(false);
        // After 1500 ms the page is reset and the request is issued. The spinner is hidden right
        // after the request is sent, not when the data arrives.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.doGetData(2, 1, page);
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }

        }, 1500);
    }

    @Override
    public void ondGetDataSuccess(DemandListModel model) {
        // Page 1 means a fresh load, so the old rows are dropped first. For page 3, the new rows
        // are appended after those of pages 1 and 2.
        if (1 == page) {
            mList.clear();
        }
        // Kept so the next load-more can check is_last.
        orderListModel = model;
        mList.addAll(orderListModel.getOrderlist());
        mAdapter.notifyDataSetChanged();
        // Marks the current load-more as finished so the adapter can request the next page.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void setPresenter(MyDemandContract.Presenter presenter) {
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
        // toastUtils comes from BaseFragment; when it is null, the message is not shown.
        if (toastUtils != null) {
            toastUtils.show(message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs after 100 ms. If no page has arrived yet, orderListModel is null and nothing
        // happens.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (orderListModel != null) {
                    mRefreshLayout.setEnabled(true);
                    // Example: after page 2 arrives with is_last false, page becomes 3 and page 3
                    // is requested. When is_last is true, the page stays the same and the adapter
                    // is marked as ended.
                    if (!orderListModel.is_last()) {
                        page = page + 1;
                        mPresenter.doGetData(2, 1, page);
                    } else {
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(true);
                    }
                }
            }
        }, 100);
    }

    /**
     * Shows a progress HUD, then posts a form with the user id and token from BaseApplication's
     * login model and the given value as uo_id. The reply is handled in the callback below.
     */
    public  void cancelData(final String data) {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("uo_id", data);
        NetworkUtils.postForm("http://www.shop-app.example/api/user/shoporderCl", paramsMap).execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks dismiss the HUD before doing anything else.
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                        // Uses the exception message, or toString when the message is null.
                        showMessage(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                        // Any parse or handling exception is swallowed, so no toast appears in
                        // that case.
                        try {
                            CallResponse callResponse =
                                    JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null) {
                                // Status 1 reloads from page 1, so the reloaded rows replace
                                // the existing list.
                                if (1 == callResponse.getStatus()) {
                                    toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                                    page = 1;
                                    mPresenter.doGetData(2, 1, page);
                                } else {
                                    // A status other than 1 only shows the server's reason and
                                    // does not reload the list.
                                    toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                                }

                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sends the tapped row's uo_id under "data" to MyDemandDetailsActivity.
        bundle.putString("data", mList.get(position).getUo_id());
        IntentUtils.gotoActivity(getActivity(), MyDemandDetailsActivity.class, bundle);
    }
}
