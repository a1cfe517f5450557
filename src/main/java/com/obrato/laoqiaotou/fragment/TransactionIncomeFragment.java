/*
 * Shows a paged, pull-to-refresh list of trade records that the backend returns for status 3,
 * rendered by TransactionAdapter over modelList. initView wires the views, and initAdapter binds
 * the adapter and sends the first request. onRefresh sets page back to 1 and onLoadMoreRequested
 * raises it, and both then call getDate. getDate picks shop or user credentials from the login
 * style and posts the form. On success it stores the page in tradRecordModel, replaces or extends
 * modelList, and notifies the adapter. tradRecordModel keeps the latest is_last flag, which
 * decides whether load-more fetches again.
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
 * <交易记录收入 fragment>
 */

public class TransactionIncomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TransactionAdapter transactionAdapter;
    /**
     * The adapter is given this same list instance, so getDate clears and refills it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<TradRecordModel.list> modelList = new ArrayList<>();
    /**
     * Last successfully parsed page, null until the first good response; only its is_last flag is
     * read afterwards.
     */
    private TradRecordModel tradRecordModel;
    /**
     * 1-based page number sent with every request.
     */
    private int page = 1;
    /**
     * Wait in milliseconds between a pull-to-refresh and the reload it triggers.
     */
    private int delayMillis = 1000;


    public TransactionIncomeFragment() {
    }

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(final View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The list ends up using the LinearLayoutManager set below, because each setLayoutManager
        // call replaces the previous one.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
    }

    private void initAdapter() {
        // The adapter shares modelList, so rows added in getDate appear after
        // notifyDataSetChanged.
        transactionAdapter = new TransactionAdapter(getActivity(), R.layout.item_transaction, modelList);
        transactionAdapter.setOnLoadMoreListener(this, mRecyclerView);
        transactionAdapter.openLoadAnimation(4);
        mRecyclerView.setAdapter(transactionAdapter);
        // First load: page is still 1, so the response fills an empty list.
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
        // Load-more is turned off during the delay so a scroll to the end cannot advance page
        // before it is reset.
        transactionAdapter.setEnableLoadMore(false);
        // The Handler binds to the main thread that delivered the refresh, so run() executes there
        // after delayMillis.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                // The spinner stops and load-more returns before the request is sent; old rows
                // stay visible until the page-1 response clears them.
                mSwipeRefreshLayout.setRefreshing(false);
                transactionAdapter.setEnableLoadMore(true);
                getDate();
            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(true);
        // Uses the is_last flag of the most recent successful response; once true, no further page
        // is requested.
        if (tradRecordModel.is_last()) {
            // Passing false keeps the end-of-list footer visible instead of hiding it.
            transactionAdapter.loadMoreEnd(false);
        } else {
            // Example: with pages 1 and 2 shown, page becomes 3 and getDate appends up to 20 more
            // rows.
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
        // Login style 1 sends the shop's id and token to the shop endpoint; any other value sends
        // the user's id and token to the user endpoint.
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
        // Status is the only request field that differs from the spending list, which sends 2
        // instead of 3.
        paramsMap.put("status", String.valueOf(3));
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
                    // Only status 1 counts as success; any other status shows the server's
                    // statusReson as a toast.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        TradRecordModel model = callResponse.getResult(TradRecordModel.class);
                        if (model != null) {
                            tradRecordModel = model;
                            // Only a page-1 response clears the list, so a refresh replaces the
                            // rows and later pages append: 20 rows from page 1 plus 20 from page 2
                            // gives 40.
                            if (page == 1) {
                                if (modelList.size() > 0) {
                                    modelList.clear();
                                }
                            }
                            modelList.addAll(model.getList());
                            transactionAdapter.notifyDataSetChanged();
                            // Releases the load-more footer so the next scroll to the end can
                            // request again.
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
