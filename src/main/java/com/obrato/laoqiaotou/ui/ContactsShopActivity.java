/*
 * Lists the agents of one convenience category, twenty per page, with pull-to-refresh and
 * load-more. The category id and the title come from the launching Intent's extras under "data"
 * and "msg". Every load runs through getDate, which sends the current page and remembers it as
 * requestPage; the response replaces the rows for page 1 and appends them otherwise. Refresh
 * resets page to 1, and load-more raises it only when the last result says more pages exist. A
 * failed request for a later page moves page back through rollBackPage, so the next load-more asks
 * for that page again.
 */
package com.obrato.laoqiaotou.ui;

import android.graphics.Color;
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
import com.obrato.laoqiaotou.adapter.ConvTypeShopAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ConvTypeShopModel;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ContactsShopActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private SVProgressHUD mProgress;
    private TitleView tvTitle;
    private List<ConvTypeShopModel.telList> telLists = new ArrayList<>();
    private ConvTypeShopAdapter convTypeShopAdapter;
    /**
     * Most recent successful result; load-more reads its is_last flag and waits until one exists.
     */
    private ConvTypeShopModel convTypeShopModel;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page of the latest request; getDate reads it and rollBackPage may lower it after a failure.
     */
    private int page = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_contacts_shop;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        // The extras bundle is dereferenced directly, so this screen must be launched with extras
        // carrying "msg" and "data".
        tvTitle.setTitle(getIntent().getExtras().getString("msg"));
        initAdapter();
    }

    @Override
    public void widgetClick(View v) {

    }

    private void initAdapter() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // This linear manager replaces the one-column grid set above; both show a single column.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        convTypeShopAdapter = new ConvTypeShopAdapter(R.layout.item_convtype_shop, telLists, this);
        convTypeShopAdapter.setOnLoadMoreListener(this, mRecyclerView);
        convTypeShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecyclerView.setAdapter(convTypeShopAdapter);
        getDate();
    }

    @Override
    public void onRefresh() {
        // Load-more is off for the 1.5 s delay, then turned back on once the page-1 request has
        // gone out.
        convTypeShopAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDate();
                mSwipeRefreshLayout.setRefreshing(false);
                convTypeShopAdapter.setEnableLoadMore(true);
                convTypeShopAdapter.notifyDataSetChanged();

            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Load-more does nothing until a first result has arrived.
                if (convTypeShopModel != null) {
                    if (!convTypeShopModel.is_last()) {
                        page = page + 1;
                        // Marked complete in `onResponse`, once this page's rows are added.
                        getDate();
                        convTypeShopAdapter.notifyDataSetChanged();

                    } else {
                        // No more pages: the adapter stops offering load-more.
                        convTypeShopAdapter.loadMoreEnd();

                    }
                }
            }
        }, 100);
    }

    public void getDate() {
        mProgress.showWithStatus(getString(R.string.app_loading));
        // Captured so the callbacks know which page this response answers, even if page changes
        // before it returns.
        final int requestPage = page;

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("region_id", BaseApplication.getAdCode());
        // Category id from the launching screen's "data" extra.
        paramsMap.put("ctype_id", getIntent().getExtras().getString("data"));
        paramsMap.put("page", String.valueOf(page));
        // Twenty rows per page.
        paramsMap.put("page_size", "20");

        NetworkUtils.postForm("http://www.appserver.example/api/convenient/convAgentList", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                        rollBackPage(requestPage);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                ConvTypeShopModel model = callResponse.getResult(ConvTypeShopModel.class);
                                if (model != null) {
                                    convTypeShopModel = model;
                                    // Ends the load-more spinner for any successful result, page 1
                                    // included.
                                    convTypeShopAdapter.loadMoreComplete();
                                    // Only a page-1 response clears the list; for example, a
                                    // page-3 response adds its rows after those of pages 1 and 2.
                                    if (requestPage == 1)
                                        if (telLists.size() > 0) {
                                            telLists.clear();
                                        }
                                    telLists.addAll(model.getTelList());
                                    convTypeShopAdapter.notifyDataSetChanged();

                                } else {
                                    // A missing result counts as a failure: page is rolled back
                                    // and the server's reason is shown.
                                    rollBackPage(requestPage);
                                    toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                                }
                            } else {
                                rollBackPage(requestPage);
                                toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            // A parse or handling exception also rolls the page back.
                            rollBackPage(requestPage);
                        }
                    }
                });
    }

    private void rollBackPage(int requestPage) {
        // Rolls back only if no newer request has moved page since and the page was beyond 1. For
        // example, a failed page 3 sets page to 2 and marks load-more failed, so the next attempt
        // asks for page 3 again; if a refresh reset page to 1 meanwhile, nothing changes.
        if (page == requestPage && requestPage > 1) {
            page = requestPage - 1;
            convTypeShopAdapter.loadMoreFail();
        }
    }
}
