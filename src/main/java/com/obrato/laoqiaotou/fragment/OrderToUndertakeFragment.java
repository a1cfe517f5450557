/*
 * Shows a paged list of orders fetched through a MyServicePresenter with the fixed arguments 2 and
 * 0 plus the current page, and fills the list in ondGetDataSuccess. Page 1 is reloaded on resume,
 * on pull-to-refresh and on the refresh broadcast. Load-more moves to the next page while the last
 * response's is_last is false. A server-data broadcast whose msg is "2" posts a cancel request for
 * the order id it carries. A successful cancel sends the refresh broadcast, which this fragment
 * also receives, so the list reloads from page 1. Tapping a row opens MyServiceDetailsActivity
 * with that row's so_id.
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

/**
 * 待交易
 */
public class OrderToUndertakeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyServiceContract.View, BaseQuickAdapter
        .RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Passed to the presenter as its tag.
     */
    public static final String TASK_ID = "TASK_ID";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyServiceAdapter mAdapter;
    /**
     * Shared by every request path and read in ondGetDataSuccess to choose between clearing and
     * appending, so it is set before each request is issued.
     */
    private int page = 1;
    /**
     * The adapter is built on this same list object, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    private List<OrderListModel.orderlist> mList = new ArrayList<>();
    /**
     * Last response received. It stays null until the first success, and load-more does nothing
     * before then.
     */
    private OrderListModel orderListModel;
    /**
     * One Bundle reused for every row tap; each tap overwrites its "data" key.
     */
    private Bundle bundle;
    private SVProgressHUD mProgress;

    private MyServiceContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(getActivity());

        mRefreshLayout = view.findViewById(R.id.swipeLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        // Replaces the GridLayoutManager set above, so the list is laid out by a vertical
        // LinearLayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps a reference to mList, so later changes show after
        // notifyDataSetChanged.
        mAdapter = new MyServiceAdapter(getActivity(), R.layout.item_my_service, mList, 2);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // setPresenter can replace this instance later.
        mPresenter = new MyServicePresenter(TASK_ID, this);

        mAdapter.setOnItemClickListener(this);

        // Both actions are handled in onReceive.
        registerReceiver("com.android.hrnet.action.ACTION_REFRESH");
        registerReceiver("com.android.hrnet.action.ACTION_SERVER_DATA");
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1, so the result replaces what is already shown.
        page = 1;
        mPresenter.doGetData(2, 0, page);
    }

    @Override
    public void onRefresh() {
        // Load-more stays off for the 1500 ms delay, so page cannot be advanced while a refresh is
        // pending.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.doGetData(2, 0, page);
                // The spinner stops as soon as the request is issued, not when its response
                // arrives.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    @Override
    public void ondGetDataSuccess(OrderListModel model) {
        // For example, a page-1 response replaces the whole list, while a page-3 response is
        // appended after the rows of pages 1 and 2.
        if (1 == page) {
            mList.clear();
        }
        orderListModel = model;
        mList.addAll(orderListModel.getOrderlist());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(MyServiceContract.Presenter presenter) {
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
        // Skips the toast when toastUtils has not been set.
        if (toastUtils != null) {
            toastUtils.show(message, Toast.LENGTH_SHORT);
        }
    }


    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Only msg "2" leads to a cancel; other msg values on this action are ignored.
        if ("com.android.hrnet.action.ACTION_SERVER_DATA".equals(intent.getAction())) {
            if (intent.getStringExtra("msg").equals("2")) {
                cancelData(intent.getStringExtra("data"));
            }
        } else if ("com.android.hrnet.action.ACTION_REFRESH".equals(intent.getAction())) {
            page = 1;
            mPresenter.doGetData(2, 0, page);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == orderListModel) {
                    return;
                }
                mRefreshLayout.setEnabled(true);
                // For example, with page 2 and is_last false, page becomes 3 and page 3 is
                // requested; its response is appended.
                if (!orderListModel.is_last()) {
                    page++;
                    mPresenter.doGetData(2, 0, page);
                    mAdapter.loadMoreComplete();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.loadMoreEnd();
                    // In BaseQuickAdapter, passing true hides the end-of-list footer instead of
                    // showing it.
                    mAdapter.loadMoreEnd(true);
                }
            }
        }, 100);
    }


    /**
     * Posts a cancel for order id data. Login style 0 sends the user's user_id and token to the
     * user endpoint; style 1 sends the shop's s_id and token to the shop endpoint. so_id is added
     * in both cases.
     */
    public void cancelData(String data) {
        // Both callbacks below dismiss this HUD.
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        String url = null;
        if (BaseApplication.getLoginStyle() == 0)
        {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            url = "https://www.shop.example/api/user/shoporderCl";
        } else if (BaseApplication.getLoginStyle() == 1) {// 卖家
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            url = "https://www.shop.example/api/shop/shoporderCj";
        }
        paramsMap.put("so_id", data);
        // Runs asynchronously, and the result is handled only in the two callbacks.
        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                showMessage("取消失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (null != callResponse) {
                        // Only status 1 triggers the refresh broadcast. Other statuses show the
                        // server's message, a null parse result shows nothing, and parse
                        // exceptions show a failure message.
                        if (1 == callResponse.getStatus()) { // 成功
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            Intent intent = new Intent();
                            intent.setAction("com.android.hrnet.action.ACTION_REFRESH");
                            sendBroadcast(intent);
                        } else {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                    showMessage("取消失败");
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mList, which is the adapter's data list.
        bundle.putString("data", mList.get(position).getSo_id());
        IntentUtils.gotoActivity(getActivity(), MyServiceDetailsActivity.class, bundle);
    }
}
