/*
 * Shows a paged, pull-to-refresh list of trade records that the backend returns for status 2,
 * rendered by TransactionAdapter over modelList. initView wires the views, and initAdapter binds
 * the adapter and sends the first request. Refresh resets page to 1 and load-more increments it,
 * and both reload through getDate. getDate chooses shop or user credentials from the login style
 * and posts the form. A successful reply is kept in tradRecordModel, and its rows replace or
 * extend modelList before the adapter is notified. The stored is_last flag tells load-more whether
 * another page exists.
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

/**
 * <交易记录支出 fragment>
 */

public class TransactionSpendingFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TransactionAdapter transactionAdapter;
    /**
     * Latest successfully parsed page, null before the first good response; load-more reads its
     * is_last flag.
     */
    private TradRecordModel tradRecordModel;
    /**
     * Shared by reference with the adapter, so it is always cleared and filled in place rather
     * than reassigned.
     */
    private List<TradRecordModel.list> modelList = new ArrayList<>();
    /**
     * 1-based page number included in each request.
     */
    private int page = 1;
    /**
     * Milliseconds to wait after a pull-to-refresh before reloading.
     */
    private int delayMillis = 1000;

    public TransactionSpendingFragment() {
    }

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(final View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // This manager replaces the GridLayoutManager set above, since a later setLayoutManager
        // call wins.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
    }

    private void initAdapter() {
        transactionAdapter = new TransactionAdapter(getActivity(), R.layout.item_transaction, modelList);
        // Reaching the end of the list now calls onLoadMoreRequested on this fragment.
        transactionAdapter.setOnLoadMoreListener(this, mRecyclerView);
        transactionAdapter.openLoadAnimation(4);
        mRecyclerView.setAdapter(transactionAdapter);
        // Initial fetch with page 1, filling the empty list.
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
        // Keeps load-more off while the refresh waits, so page cannot advance before it is set
        // back to 1.
        transactionAdapter.setEnableLoadMore(false);
        // The Handler runs run() on the main thread that received the refresh, delayMillis later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                // The spinner is stopped before the request goes out; current rows remain until
                // the page-1 reply clears them.
                mSwipeRefreshLayout.setRefreshing(false);
                transactionAdapter.setEnableLoadMore(true);
                getDate();
            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(true);
        // is_last comes from the latest successful reply; when true, load-more ends instead of
        // fetching.
        if (tradRecordModel.is_last()) {
            // false leaves the no-more-data footer shown rather than removing it.
            transactionAdapter.loadMoreEnd(false);
        } else {
            // Example: after page 1, page becomes 2 and the next 20 rows are appended.
            page = page + 1;
            getDate();
        }
    }

    /**
     * 请求数据
     */
    public void getDate() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        String url;
        // Login style 1 uses the shop's id, token and endpoint; every other style uses the user's.
        if (BaseApplication.getLoginStyle() == 1) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            url = "https://www.app-backend.example/api/shop/tradRecord";
        } else {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            url = "https://www.app-backend.example/api/user/tradRecord";
        }
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", String.valueOf(20));
        // Status 2 is the only field that differs from the income list's request, which sends 3.
        paramsMap.put("status", String.valueOf(2));
        // keep the token out of the log
        Map<String, String> logMap = new HashMap<String, String>(paramsMap);
        logMap.remove("token");
        LogUtils.e(BaseActivity.TAG, logMap.toString());
        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(BaseActivity.TAG, response);
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // A status other than 1 shows statusReson from the server as a toast, and the
                    // list is left unchanged.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        TradRecordModel model = callResponse.getResult(TradRecordModel.class);
                        if (model != null) {
                            tradRecordModel = model;
                            // A page-1 reply clears old rows first; later pages append, so 20 rows
                            // on page 1 and 15 on page 2 give 35.
                            if (page == 1) {
                                if (modelList.size() > 0) {
                                    modelList.clear();
                                }
                            }
                            modelList.addAll(model.getList());
                            transactionAdapter.notifyDataSetChanged();
                            // Frees the load-more footer so scrolling to the end can trigger the
                            // next page.
                            transactionAdapter.loadMoreComplete();
                        } else {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

}
