/*
 * Shows the logged-in user's red list in pages of 20, with pull-to-refresh, load-more and item
 * clicks that open MyRedDetaiNewlActivity. getDate posts user_id, token, page and page size, and
 * accepts the parsed CallResponse only when its status is 1. It then replaces modelList for page 1
 * or appends to it for later pages and notifies the adapter, which shows that same list. page is
 * raised before a load-more request and stepped back by loadFailed, while myRedListModel keeps the
 * last page so is_last can end loading. A string event equal to the detail activity's simple name
 * reloads from page 1.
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
import com.obrato.laoqiaotou.adapter.MyRedListAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.MyRedListModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyRedActivity extends BaseActivity  implements BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {


    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TitleView mTitleView;

    private MyRedListAdapter myRedListAdapter;

    /**
     * Same list instance the adapter shows; it is cleared and refilled in place, so assigning a
     * new list would detach it from the adapter.
     */
    private List<MyRedListModel.list> modelList = new ArrayList<>();

    /**
     * Last page received; null until the first successful load, and read by onLoadMoreRequested
     * for is_last.
     */
    private MyRedListModel myRedListModel;

    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Delay in milliseconds before a pull-to-refresh reloads.
     */
    private int delayMillis = 1000;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View view) {
        // Registered so onEventMainThread receives the detail screen's reload event.
        EventBusUtils.registerEventBus(this);
        mTitleView = (TitleView)view.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.find_my_red);

        initAdapter();
    }

    @Override
    public void onEventMainThread(String msg) {
        super.onEventMainThread(msg);
        // Only this event string triggers a reload from page 1.
        if (TextUtils.equals(MyRedDetaiNewlActivity.class.getSimpleName().toString(), msg)) {
            page = 1;
            getDate();
        }

    }

    @Override
    public void widgetClick(View v) {


    }

    private void initAdapter() {
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Replaces the one-span GridLayoutManager set above; the last manager set is the one used.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        myRedListAdapter = new MyRedListAdapter(R.layout.item_my_red,modelList,this);
        myRedListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        myRedListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives red_id under "data" and ro_id under "msg".
                bundle.putString("data", modelList.get(position).getRed_id());
                bundle.putString("msg", modelList.get(position).getRo_id());
                IntentUtils.gotoActivity(MyRedActivity.this, MyRedDetaiNewlActivity.class,bundle);
            }
        });

        mRecyclerView.setAdapter(myRedListAdapter);
        getDate();
    }


    @Override
    public void onRefresh() {
        // Load-more stays off during the delay, so it cannot raise page before the reset to 1.
        myRedListAdapter.setEnableLoadMore(false);
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                page = 1;
                getDate();
                // The spinner stops once the request is sent, not when its answer arrives.
                mSwipeRefreshLayout.setRefreshing(false);
                myRedListAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(true);
        // With is_last true on the latest page, the footer shows its end state and page stays
        // unchanged.
        if (myRedListModel.is_last()){
            myRedListAdapter.loadMoreEnd(false);
        }else {
            // Raised before the request: at page 2 a load-more asks for page 3, and a failure
            // steps back to 2.
            page=page+1;
            getDate();
        }
    }



    public void getDate(){
        Map<String,String> paramsMap = new HashMap<>();
        // Reads only the user login model; there is no shop branch.
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token",BaseApplication.getLoginModel().getToken());
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", "20");
        NetworkUtils.postForm("https://www.shop.example/api/user/myRedList",paramsMap)
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadFailed("加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // A null parse result or any status other than 1 counts as failure, shown with
                    // the server's reason when there is a response.
                    if(callResponse==null||1!=callResponse.getStatus()){
                        loadFailed(null != callResponse ? callResponse.getStatusReson() : "加载失败");
                        return;
                    }
                    MyRedListModel model = callResponse.getResult(MyRedListModel.class);
                    if(model!=null){
                        myRedListModel = model;
                        // Page 1 replaces the rows, so a refresh or event reload does not
                        // duplicate them; later pages append.
                        if (page==1&&modelList.size()>0){
                            modelList.clear();
                        }
                        modelList.addAll(model.getList());
                        myRedListAdapter.notifyDataSetChanged();
                        // Lets the adapter request the next page when the list is scrolled to its
                        // end again.
                        myRedListAdapter.loadMoreComplete();
                    }else{
                        // A null result shows the reason but, unlike loadFailed, neither steps
                        // page back nor marks load-more as failed.
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                }catch (Exception e){
                    // Parse or display errors take the same path as a network error.
                    loadFailed("加载失败");
                }
            }
        });
    }

    /**
     * Shows the message, lowers page by one but never below 1, and puts the adapter's load-more
     * into its failed state.
     */
    private void loadFailed(String msg){
        toastUtils.show(msg, Toast.LENGTH_SHORT);
        // Step back so a retry requests the same page again.
        if (page > 1) {
            page = page - 1;
        }
        myRedListAdapter.loadMoreFail();
    }

}
