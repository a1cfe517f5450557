/*
 * Shows the user's collected entries for style "2" in the same paged, refreshable list shape as
 * the first collection fragment, but with the item_collection_service row layout. getDate fetches
 * 20 entries per page, rebuilding modelList on page 1 and appending on later pages. A tap on a row
 * whose is_up is 1 goes through onItemChildClick, which stores a "service" footprint in the local
 * database off the UI thread and opens the service details page with the row's ss_id. A broadcast
 * with msg "2" runs collect with type "2" and reloads from page 1 on success. Exceptions while
 * handling a response are dropped without a message or a page rollback.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.CollectionAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.CollectionModel;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.ui.ServiceDetailsNewActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.utils.SwipeItemLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyCollectionTwoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Model from the last successful response; onLoadMoreRequested reads its is_last flag.
     */
    private CollectionModel collectionModel;
    private RecyclerView mRecyclerView;//主层RecycleView
    private CollectionAdapter collectionAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;//刷新
    /**
     * Adapter-backed list that getDate mutates in place and the touch listener indexes by holder
     * position.
     */
    private List<CollectionModel.list> modelList = new ArrayList<>();
    /**
     * One-based page sent to getDate; load-more increments it, network errors on pages above 1
     * decrement it, refresh and collect reset it to 1.
     */
    private int page = 1;
    /**
     * Shared Bundle reused for every navigation; only "msg" is ever put into it here.
     */
    private Bundle bundle = null;
    private int delayMillis = 1000;

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Added before the tap-detecting listener, so it is offered each touch first.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        initAdapter();
        registerReceiver("com.android.hrnet.action.ACTION_DELETE_DATA");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (("com.android.hrnet.action.ACTION_DELETE_DATA").equals(intent.getAction())) {
            // Only msg "2" is handled; the first collection fragment reacts to "1" on the same
            // action.
            if (intent.getStringExtra("msg").equals("2")) {
                collect(intent.getStringExtra("data"));
            }
        }
    }

    private void initAdapter() {
        collectionAdapter = new CollectionAdapter(getActivity(), R.layout.item_collection_service, modelList, 2);
        collectionAdapter.setOnLoadMoreListener(this, mRecyclerView);
        collectionAdapter.openLoadAnimation(4);
        mRecyclerView.setAdapter(collectionAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Kept between calls because down and up arrive separately.
            public float x1, x2, y1, y2;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = e.getX();
                    y1 = e.getY();
                }
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    x2 = e.getX();
                    y2 = e.getY();
                    // 水平和垂直位移都很小时视为点击
                    if (Math.abs(x1 - x2) < 6 && Math.abs(y1 - y2) < 6) {
                        View childe = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (childe != null) {
                            RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(childe);
                            // Skips positions without data, such as a footer row appended by the
                            // adapter.
                            if (vh.getPosition() >= modelList.size()) {
                                return false;
                            }
                            if (modelList.get(vh.getPosition()).getIs_up() == 1) {
                                // Records the footprint and opens the service page.
                                onItemChildClick(collectionAdapter, childe, vh.getPosition());
                            } else {
                                toastUtils.show("已下架", Toast.LENGTH_SHORT);
                            }
                        }
                        // Returning false lets the row's own views still receive the tap.
                        return false;
                    } else if (Math.abs(x1 - x2) > 60) {
                        // Claims the gesture; the empty onTouchEvent then receives the rest of it.
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // First load, with page still 1.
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
        collectionAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Reset and reload run after delayMillis; the spinner hides once the request is sent, not
        // when it completes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDate();
                mSwipeRefreshLayout.setRefreshing(false);
                collectionAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(true);
        // is_last comes from the most recent successful page; when true, the end view is shown and
        // no request is made.
        if (collectionModel.is_last()) {
            collectionAdapter.loadMoreEnd(false);
        } else {
            // Advanced before the request; onError restores it for pages above 1.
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
        // Same request as the first fragment apart from style "2".
        paramsMap.put("style", "2");
        NetworkUtils.postForm("https://www.market.example/api/user/getUserCollect", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastUtils.show("网络错误", Toast.LENGTH_SHORT);
                if (page > 1) {
                    page--;
                    collectionAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Unlike onError, an exception in this block leaves page as advanced and shows
                // nothing.
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        CollectionModel model = callResponse.getResult(CollectionModel.class);
                        if (model != null) {
                            collectionModel = model;

                            // Page 1 replaces the list instead of appending, so a reload after
                            // collect does not duplicate entries.
                            if (page == 1) {
                                if (modelList.size() > 0) {
                                    modelList.clear();
                                }
                            }
                            modelList.addAll(model.getList());
                            collectionAdapter.notifyDataSetChanged();
                            // Ends the loading state so the next end-of-list scroll can trigger
                            // another fetch.
                            collectionAdapter.loadMoreComplete();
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

    //收藏
    public void collect(String value) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("o_id", value);
        // Sends the broadcast's id as o_id with type "2"; success shows the server message and
        // reloads from page 1.
        paramsMap.put("type", "2");
        NetworkUtils.postForm("https://www.market.example/api/user/collect", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastUtils.show("网络错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        page = 1;
                        getDate();
                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Reached both from the adapter's child-click callback and directly from the touch listener on
     * a tap, so both paths record a footprint and navigate.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // 插入足迹
        final CollectionModel.list item = modelList.get(position);
        // The database write is handed to FactoryUtils.runOnAsync; item was captured before this,
        // so the task uses the row tapped even if modelList changes meanwhile.
        FactoryUtils.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // Stores ss_id, logo and title as a "service" footprint.
                DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(item.getSs_id(),
                        item.getLogo(), item.getTitle()), "service");
            }
        });

        // Puts ss_id as a string under "msg"; this bundle never gets a "data" entry.
        bundle.putString("msg", modelList.get(position).getSs_id());
        IntentUtils.gotoActivity(context, ServiceDetailsNewActivity.class, bundle);
    }
}
