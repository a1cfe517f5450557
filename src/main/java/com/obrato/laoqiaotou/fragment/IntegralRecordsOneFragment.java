/*
 * Shows the signed-in user's integral records in a pull-to-refresh list, fetched 20 per page with
 * status "1". initView wires the views and initAdapter starts the first getDate. Pull-to-refresh
 * resets page to 1, and a bottom scroll calls onLoadMoreRequested, which moves page forward and
 * fetches again. The shared page counter picks the page to request, and in onResponse it decides
 * whether the list is replaced (page 1) or appended to. Each request keeps its own page number, so
 * a reply that arrives after page has moved is dropped, and a failure on a later page steps page
 * back by one.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.obrato.laoqiaotou.adapter.IntegralRecordsAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.UserIntegralRecords;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.utils.SwipeItemLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class IntegralRecordsOneFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private IntegralRecordsAdapter integralRecordsAdapter;
    /**
     * Rows shown by the adapter; getDate clears or extends this list in place and then calls
     * notifyDataSetChanged.
     */
    private List<UserIntegralRecords.list> modelList = new ArrayList<>();
    /**
     * Holds the most recent page that parsed successfully and stays null until then;
     * onLoadMoreRequested reads its is_last flag.
     */
    private UserIntegralRecords userIntegralRecords;

    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;

    private int delayMillis = 1000;

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View view) {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);

        //设置刷新时动画的颜色，可以设置4个
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // This replaces the GridLayoutManager set above, so the rows are laid out by a vertical
        // LinearLayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        initAdapter();
        //注入消息
        registerReceiver("com.android.hrnet.action.ACTION_DELETE_DATA");
    }

    /**
     * The broadcast registered in initView is passed to BaseFragment only, and the list is not
     * reloaded here.
     */
    @Override
    protected void onReceive(Context mContext, Intent intent) {
        super.onReceive(mContext, intent);
    }


    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        integralRecordsAdapter = new IntegralRecordsAdapter(getActivity(), R.layout.item_integral_records, modelList, 1);
        integralRecordsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(integralRecordsAdapter);
        integralRecordsAdapter.setOnItemChildClickListener(this);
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
        // Load-more stays off while the refresh waits, so a bottom scroll cannot move page during
        // the delay.
        integralRecordsAdapter.setEnableLoadMore(false);
        //延迟执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Setting page to 1 before getDate makes the reply replace the list, and any
                // load-more reply still in flight becomes stale.
                page = 1;
                getDate();
                // The spinner stops once the request is sent, not when its reply arrives.
                mSwipeRefreshLayout.setRefreshing(false);
                integralRecordsAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {

        mSwipeRefreshLayout.setEnabled(true);

        // Once the last page parsed is flagged as the last, load-more ends instead of asking for
        // page + 1.
        if (userIntegralRecords.isIs_last()) {

            integralRecordsAdapter.loadMoreEnd(false);

        } else {
            // Example: with pages 1 and 2 shown, page becomes 3 and getDate requests it; if that
            // fails, onPageLoadFailed sets page back to 2.
            page++;
            getDate();
        }
    }

    public void getDate() {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", "20");
        paramsMap.put("status", "1");
        // Lets the callbacks tell whether page has changed since this request was sent, for
        // example by a refresh resetting it to 1.
        final int requestPage = page;

        NetworkUtils.postForm("https://www.shop-server.example/api/user/getUserIntegralRecordsList", paramsMap)
                .execute(new StringCallback() {
                    // Network errors keep what the list already shows; a failed load-more steps the
                    // page back.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (requestPage == page) {
                            onPageLoadFailed();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Example: page 3's reply arriving after a refresh set page to 1 is
                        // ignored, so it cannot append to the fresh list.
                        if (requestPage != page) {
                            return;
                        }

                        // Any exception while parsing or updating leaves the list with its current
                        // contents; a failed load-more steps the page back.
                        try {

                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            // Only status 1 counts as success; any other status shows the server's
                            // statusReson in a toast and leaves page unchanged.
                            if (callResponse != null && 1 == callResponse.getStatus()) {

                                UserIntegralRecords model = callResponse.getResult(UserIntegralRecords.class);
                                if (model != null) {
                                    userIntegralRecords = model;
                                    // Page 1 replaces the list, which covers both the first load
                                    // and a refresh; later pages append.
                                    if (page == 1) {
                                        if(modelList.size()>0){
                                            modelList.clear();
                                        }
                                    }
                                    modelList.addAll(model.getList());
                                    integralRecordsAdapter.notifyDataSetChanged();
                                    integralRecordsAdapter.loadMoreComplete();

                                } else {
                                    toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                                }
                            } else {
                                toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            onPageLoadFailed();
                        }

                    }
                });
    }

    /**
     * A failure on page 1 leaves page at 1. On a later page, page goes back one so the next
     * load-more asks for the same page again, and the adapter shows its load-more failure state.
     */
    private void onPageLoadFailed() {
        if (page > 1) {
            page--;
            integralRecordsAdapter.loadMoreFail();
        }
    }
}
