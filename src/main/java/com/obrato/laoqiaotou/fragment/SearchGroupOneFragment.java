/*
 * Pages through favourable items of type 1 in a one-column grid, with pull-to-refresh and
 * load-more. The first setup, refresh, load-more and search all set the page and keywords fields
 * and then call getDate. getDate posts those values and, on success, replaces modelList for page 1
 * or appends to it for later pages; modelList is the list the adapter is built on. The last parsed
 * page is kept in favourableModel so that onLoadMoreRequested can tell whether the server reported
 * the last page. A failed request past page 1 steps page back by one, so the next load-more asks
 * for the same page again.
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

public class SearchGroupOneFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    private FavourableAdapter favourableAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Last successfully parsed page. It stays null until the first successful response, and
     * onLoadMoreRequested reads its is_last flag.
     */
    private FavourableModel favourableModel;
    private List<FavourableModel.list> modelList = new ArrayList<>();
    /**
     * 1-based page number of the latest request. getDate sends it, and failures past page 1 roll
     * it back.
     */
    private int page = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Sent with every request. Only search changes it, so refresh and load-more keep the last
     * searched keywords.
     */
    private String keywords = "";
    /**
     * Delay in milliseconds before onRefresh reloads page 1.
     */
    private int delayMillis = 1000;
    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // One column. SearchGroupTwoFragment uses two columns with the same adapter class.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189)
        );
        initAdapter();
        // onReceive here only defers to BaseFragment, so receiving this action adds no behaviour
        // of its own in this class.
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
        // The trailing 1 matches the type_id "1" that getDate sends and the "type" 1 that the item
        // click passes on.
        favourableAdapter = new FavourableAdapter(getActivity(), R.layout.item_favourable_one, modelList, 1);
        favourableAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(favourableAdapter);
        favourableAdapter.setOnItemChildClickListener(this);
        favourableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);

                // Both ids arrive as strings and are parsed to int here. A non-numeric id makes
                // Integer.parseInt throw NumberFormatException.
                bundle.putInt("data", Integer.parseInt(modelList.get(position).getFavourable_id()));
                bundle.putInt("msg", Integer.parseInt(modelList.get(position).getG_id()));
                IntentUtils.gotoActivity(context, GoodsDetailActivity.class, bundle);
            }
        });
        // The first load starts as soon as the adapter is attached, with page 1 and the current
        // keywords.
        getDate();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off for the whole delay and is turned back on only after the page-1
        // request has been sent.
        favourableAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Resetting page first makes getDate's response clear modelList instead of
                // appending to it.
                page = 1;
                getDate();
                // The spinner stops as soon as the request is sent, not when its response arrives.
                mSwipeRefreshLayout.setRefreshing(false);
                favourableAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(true);
        // favourableModel holds the most recent successful page. If that page is the last one,
        // load-more is ended instead of asking the server again.
        if (favourableModel.isIs_last()) {
            favourableAdapter.loadMoreEnd(false);
        } else {
            // page is raised before the request is sent. If the request fails, getDate lowers it
            // again: for example, page 3 fails, page goes back to 2, and the next load-more asks
            // for 3 again.
            page++;
            getDate();
        }
    }

    /**
     * The 搜索 button of SearchGroupActivity: these keywords, from page 1.
     */
    public void search(String keywords) {
        this.keywords = keywords;
        // Going back to page 1 makes the response replace the shown results instead of being
        // appended to the previous search.
        page = 1;
        getDate();
    }

    public void getDate() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("region_id", BaseApplication.getAdCode());
        paramsMap.put("type_id", "1");
        paramsMap.put("keywords",keywords);
        paramsMap.put("page", String.valueOf(page));
        // Each request asks for 20 items, so page n covers items 20(n-1)+1 to 20n.
        paramsMap.put("page_size", "20");
        NetworkUtils.postForm("http://www.shop.example/api/favourable/getFavourableList", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only load-more pages are rolled back. A failed page 1 (first load, refresh or
                // search) leaves page at 1 and the current list as it is.
                if (page > 1) {
                    page--;
                    favourableAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null) {
                        // A status of 1 means success. Any other status, or a success with no
                        // parsable result, shows the server's reason as a toast.
                        if (1 == callResponse.getStatus()) {
                            FavourableModel model = callResponse.getResult(FavourableModel.class);
                            if (model != null) {
                                favourableModel = model;
                                // Page 1 clears the rows before adding; later pages append. For
                                // example, page 2 adds up to 20 rows after the first 20.
                                if (page == 1) {
                                    // the first page replaces what is already shown
                                    if (modelList.size() > 0) {
                                        modelList.clear();
                                    }
                                }
                                modelList.addAll(model.getList());
                                favourableAdapter.notifyDataSetChanged();
                                // Marks the load-more request done, so the adapter can ask for the
                                // next page on a later scroll.
                                favourableAdapter.loadMoreComplete();
                            } else {
                                toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            }
                        } else {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                    // A parsing failure is handled like a network error: load-more pages step back
                    // and show as failed.
                    if (page > 1) {
                        page--;
                        favourableAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // No child view id is handled, so child clicks do nothing. Item clicks go through the
        // listener set in initAdapter.
        switch (view.getId()) {
            default:
                break;
        }
    }
}
