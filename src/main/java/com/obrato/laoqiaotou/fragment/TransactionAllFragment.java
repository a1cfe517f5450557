/*
 * Shows the logged-in account's trade records in a paged list with pull-to-refresh and load-more,
 * fetching each page over HTTP directly instead of through a presenter. initView sets up the
 * RecyclerView and refresh layout, and initAdapter attaches the adapter and loads the first page.
 * getDate chooses the shop or user endpoint and credentials by login style and posts page,
 * page_size 20 and status 1. On success it replaces (page 1) or appends the records and keeps the
 * response in tradRecordModel, whose is_last load-more checks. On failure, onLoadFailed rolls page
 * back so the same page is asked for again.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.TransactionAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.TradRecordModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TransactionAllFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Latest successful response; onLoadMoreRequested reads is_last from it.
     */
    private TradRecordModel tradRecordModel;
    private TransactionAdapter transactionAdapter;
    private List<TradRecordModel.list> modelList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * One-based; raised before each load-more request and lowered again by onLoadFailed if that
     * request fails.
     */
    private int page = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Wait before a pull-to-refresh reloads page 1.
     */
    private int delayMillis = 1000;

    public TransactionAllFragment() {
        // Required empty public constructor
    }

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
    }

    private void initAdapter() {
        transactionAdapter = new TransactionAdapter(getActivity(), R.layout.item_transaction, modelList);
        transactionAdapter.setOnLoadMoreListener(this, mRecyclerView);
        transactionAdapter.openLoadAnimation(4);
        mRecyclerView.setAdapter(transactionAdapter);
        // The first request is sent only after the adapter exists, because onResponse writes into
        // transactionAdapter.
        getDate();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {

        transactionAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // After the delay, page goes back to 1, the spinner is hidden and load-more is re-enabled
        // before the request is sent, so the spinner does not wait for the response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mSwipeRefreshLayout.setRefreshing(false);
                transactionAdapter.setEnableLoadMore(true);
                getDate();
            }
        },delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(true);
        // If the last response had is_last set, loadMoreEnd(false) shows the end footer; otherwise
        // the next page is requested, for example page 1 becomes 2.
        if (tradRecordModel.is_last()){
            transactionAdapter.loadMoreEnd(false);
        }else {
            page++;
            getDate();
        }
    }


    public void getDate() {
        Map<String, String> paramsMap = new HashMap<>();
        String url ;
        // Login style 1 sends shop credentials to the shop endpoint; any other value uses the user
        // login model and the user endpoint.
        if (BaseApplication.getLoginStyle() == 1) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            url = "https://www.market.example/api/shop/tradRecord";
        } else {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            url = "https://www.market.example/api/user/tradRecord";
        }
        paramsMap.put("page", String.valueOf(page));
        // Each page holds up to 20 records, and status is fixed at 1 for this list.
        paramsMap.put("page_size",String.valueOf(20));
        paramsMap.put("status",String.valueOf(1));
        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadFailed();
                toastUtils.show("网络请求失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(BaseActivity.TAG, response);
                    // Network errors and parse exceptions show a short message, and a null
                    // parse result is ignored.
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null) {
                        if (1 == callResponse.getStatus()) {
                            TradRecordModel model = callResponse.getResult(TradRecordModel.class);
                            if (model != null) {
                                tradRecordModel = model;
                                    // Page 1, including after a refresh, replaces the earlier
                                    // records; any other page appends.
                                    if (page == 1){
                                        if (modelList.size() > 0){
                                            modelList.clear();
                                        }
                                    }
                                modelList.addAll(model.getList());
                                transactionAdapter.notifyDataSetChanged();
                                // Resetting the footer lets the next scroll to the end trigger
                                // another load.
                                transactionAdapter.loadMoreComplete();
                            } else {
                                // A success status with no parsable result shows the response's
                                // reason text.
                                toastUtils.show(callResponse.getStatusReson(),Toast.LENGTH_SHORT);
                            }
                        } else {
                            toastUtils.show(callResponse.getStatusReson(),Toast.LENGTH_SHORT);
                        }
                    }

                } catch (Exception e) {
                    LogUtils.e(BaseActivity.TAG, String.valueOf(e));
                    onLoadFailed();
                    toastUtils.show("数据解析失败", Toast.LENGTH_SHORT);
                }
            }
        });

    }

    private void onLoadFailed() {
        // A failure on page 1 leaves page unchanged with no load-more failure footer. If a later
        // page fails, for example page 3, page returns to 2 so the next load-more asks for 3
        // again.
        if (page > 1) {
            page--;
            transactionAdapter.loadMoreFail();
        }
    }
}
