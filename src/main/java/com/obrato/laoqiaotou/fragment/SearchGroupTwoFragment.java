/*
 * Pages through favourable items of type 2 in a two-column grid, with pull-to-refresh, load-more
 * and keyword search. Each of those paths sets page and keywords and then calls getDate, which
 * sends them and then fills modelList, the list the adapter is built on. Each request remembers
 * the page and keywords it was sent with. Both callbacks act only while those still equal the live
 * fields, so a late answer to an earlier request cannot overwrite or extend the results of a newer
 * one. favourableModel keeps the last accepted page for the is_last check in onLoadMoreRequested.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.GoodsDetailActivity;
import com.obrato.laoqiaotou.adapter.FavourableAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.FavourableModel;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SearchGroupTwoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    private FavourableAdapter favourableAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Last accepted page. It is null until the first accepted response and is read by
     * onLoadMoreRequested.
     */
    private FavourableModel favourableModel;
    private List<FavourableModel.list> modelList = new ArrayList<>();

    /**
     * 1-based page number of the latest request. The callbacks compare it with their own snapshot.
     */
    private int page = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Sent with every request and changed only by search. It is part of the check that decides
     * whether a response is still current.
     */
    private String keywords = "";
    private int delayMillis = 1000;
    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Two columns. SearchGroupOneFragment shows the same kind of list in one column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        initAdapter();
        // onReceive only defers to BaseFragment, so this action has no handling specific to this
        // class.
        registerReceiver("com.android.hrnet.action.ACTION_DELETE_DATA");
    }

    @Override
    protected void onReceive(Context context,Intent intent) {
        super.onReceive(context, intent);
    }
    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    private void initAdapter() {
        // The trailing 2 matches the type_id "2" that getDate sends and the "type" 2 that the item
        // click passes on.
        favourableAdapter = new FavourableAdapter(getActivity(), R.layout.item_favourable_two, modelList, 2);
        favourableAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(favourableAdapter);
        favourableAdapter.setOnItemChildClickListener(this);
        // Items slide in from the bottom as they are shown.
        favourableAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        favourableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                // The string ids are parsed to int. A non-numeric id throws NumberFormatException
                // here.
                bundle.putInt("data", Integer.parseInt(modelList.get(position).getFavourable_id()));
                bundle.putInt("msg", Integer.parseInt(modelList.get(position).getG_id()));
                IntentUtils.gotoActivity(context, GoodsDetailActivity.class, bundle);
            }
        });
        getDate();
    }

    @Override
    public void onRefresh() {
        // Load-more is off during the delay and comes back on after the page-1 request is sent.
        favourableAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                page = 1;
                getDate();
                // The spinner stops once the request is sent, before its response arrives.
                mSwipeRefreshLayout.setRefreshing(false);
                favourableAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(true);
        // If the last accepted page was flagged as the last one, load-more ends instead of sending
        // another request.
        if (favourableModel.isIs_last()) {
            favourableAdapter.loadMoreEnd(false);
        } else {
            // page rises before the request. A failure that is still current brings it back down,
            // so the same page is asked for again.
            page++;
            getDate();
        }
    }

    /**
     * The 搜索 button of SearchGroupActivity: these keywords, from page 1.
     */
    public void search(String keywords) {
        this.keywords = keywords;
        // The page-1 reset makes the response replace the shown list. It also makes an in-flight
        // load-more for the old keywords stale.
        page = 1;
        getDate();
    }

    public void getDate() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("region_id", BaseApplication.getAdCode());
        paramsMap.put("type_id", "2");
        paramsMap.put("keywords",keywords);
        paramsMap.put("page", String.valueOf(page));
        // These copies record what this request asked for, while the fields themselves may change
        // before the answer comes back.
        final int requestPage = page;
        final String requestKeywords = keywords;
        // Each request asks for 20 items.
        paramsMap.put("page_size", "20");
        NetworkUtils.postForm("http://www.shop.example/api/favourable/getFavourableList", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The rollback happens only for a current load-more request. For example, if a
                // search has reset page to 1 while a page-3 request was pending, that request's
                // failure changes nothing.
                if (requestPage > 1 && requestPage == page && requestKeywords.equals(keywords)) {
                    page--;
                    favourableAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Stale answers are dropped. For example, a page-2 answer for "tea" arriving after
                // search("milk") set page 1 has different keywords and is ignored, so its rows
                // never join the new results.
                if (requestPage != page || !requestKeywords.equals(keywords)) {
                    return;
                }
                // An exception while parsing or filling the list is caught and ignored. page keeps
                // the value that was sent, and load-more is not marked failed.
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null) {
                        // Status 1 is success. Otherwise, or when the result does not parse, the
                        // server's reason is shown as a toast.
                        if (1 == callResponse.getStatus()) {
                            FavourableModel model = callResponse.getResult(FavourableModel.class);
                            if (model != null) {
                                favourableModel=model;
                                // After the staleness check, page equals requestPage here: page 1
                                // replaces the rows and later pages append.
                                if (page == 1) {
                                    // the first page replaces what is already shown
                                    if (modelList.size() > 0) {
                                        modelList.clear();
                                    }
                                }
                                modelList.addAll(model.getList());
                                favourableAdapter.notifyDataSetChanged();
                                // Marks the load-more done so that the adapter can ask for the
                                // next page.
                                favourableAdapter.loadMoreComplete();
                            } else {
                                toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            }
                        } else {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // No child view id is handled, so child clicks have no effect here.
        switch (view.getId()) {
            default:
                break;
        }
    }
}
