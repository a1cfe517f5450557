/*
 * Shows a paged list of service offers for the logged-in shop, fetched 20 at a time, with
 * pull-to-refresh and scroll-to-end loading. `initView` builds the list and `initAdapter` starts
 * the first fetch. `page`, `serviceList` and `shopuserServiceModel` are shared between `getDate`
 * and the refresh, load-more and hire paths. Tapping a row opens `EmployerDetailsActivity` with
 * the row's us_id under the "data" extra. An event-bus message with a specific tag carries a us_id
 * to `employ`, which posts a hire request and, on success, reloads the list from page 1.
 */
package com.obrato.laoqiaotou.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ShopuserServiceAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.ShopuserServiceModel;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EmployerActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

    private TitleView mTitleView;
    private ShopuserServiceAdapter shopuserServiceAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter; `getDate` clears and appends to this same object and
     * then notifies the adapter, and item clicks index into it by adapter position.
     */
    private List<ShopuserServiceModel.list> serviceList = new ArrayList<>();
    /**
     * One-based page sent to the server: set to 1 by refresh and after a successful hire, and
     * incremented by load-more.
     */
    private int page = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Delay in milliseconds before a pull-to-refresh actually resets the page and refetches.
     */
    private int delayMillis = 1000;
    /**
     * Most recently parsed page response, null until a first request succeeds;
     * `onLoadMoreRequested` reads its last-page flag to decide whether to fetch again.
     */
    private  ShopuserServiceModel shopuserServiceModel;
    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View view) {
        mTitleView = view.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.find_qyq);
        initAdapter();
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Wires refresh, load-more and item clicks to the list, then fetches page 1 so the list fills
     * as soon as the screen opens.
     */
    private void initAdapter() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopuserServiceAdapter = new ShopuserServiceAdapter(R.layout.item_employer, serviceList,this);
        // Binds load-more to this RecyclerView so that scrolling to the end calls
        // `onLoadMoreRequested`.
        shopuserServiceAdapter.setOnLoadMoreListener(this, mRecyclerView);
        shopuserServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The us_id goes under the "data" key, which the details screen reads for both its
                // detail request and its hire request.
                bundle.putString("data",serviceList.get(position).getUs_id());
                IntentUtils.gotoActivity(EmployerActivity.this,EmployerDetailsActivity.class,bundle);
            }
        });
        mRecyclerView.setAdapter(shopuserServiceAdapter);
        getDate();
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        // Only events with this tag are handled here; their data is treated as the us_id to hire.
        if(TextUtils.equals("com.android.hrnet.action.ACTION_DATA", eventBusModel.getTag())){
            employ(eventBusModel.getData());
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while a refresh is pending, so a scroll to the end cannot advance
        // `page` before it is reset.
        shopuserServiceAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDate();
                // The spinner is cleared right after the request is started, not when its response
                // arrives, because `getDate` returns before the network reply.
                mSwipeRefreshLayout.setRefreshing(false);
                shopuserServiceAdapter.setEnableLoadMore(true);

            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(true);
        // On the last page the adapter shows its end state and no request is sent. Otherwise, for
        // example, after page 3 came back with `is_last` false, the next scroll to the end
        // requests page 4.
        if (shopuserServiceModel.is_last()){
            shopuserServiceAdapter.loadMoreEnd(false);
        }else {
            page++;
            getDate();
        }
    }

    /**
     * Posts the shop id, token, current page and a page size of 20, and requires a logged-in shop
     * model, since it calls its getters without a null check. A status of 1 with a model appends
     * rows; any other status shows the server's reason.
     */
    public void getDate() {
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
        paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", String.valueOf(20));
        NetworkUtils.postForm("https://www.app-server.example/api/shop/shopuserservice", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        ShopuserServiceModel model = callResponse.getResult(ShopuserServiceModel.class);
                        if (model != null){
                            shopuserServiceModel = model;
                            // Page 1 replaces the list instead of extending it. With two pages of
                            // 20 loaded, a refresh leaves 20 rows, not 60.
                            if(page == 1 && serviceList!= null && serviceList.size()>0){
                                serviceList.clear();
                            }
                            serviceList.addAll(model.getList());
                            shopuserServiceAdapter.notifyDataSetChanged();
                            // Marks this load finished so the adapter can ask for another page on
                            // the next scroll to the end.
                            shopuserServiceAdapter.loadMoreComplete();
                        }else {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * 雇佣员工
     * @param us_id
     */
    public void employ(String us_id) {
        // Token and shop id are added only when a shop is logged in; otherwise the request goes
        // out with just the us_id.
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("us_id", us_id);
        if(BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
        }
        LogUtils.e(TAG,"us_id=" + us_id);
        NetworkUtils.postForm("https://www.app-server.example/api/shop/employed", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(TAG,response);
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {

                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);

                        // After a successful hire the list is reloaded from page 1 so it matches
                        // the server.
                        page = 1;
                        getDate();
                    }else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                }catch (Exception e){
                    toastUtils.show("请求失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
