/*
 * Shows the same paged category list as the plain list screen, plus a keyword filter chosen on a
 * separate search screen. Extras "msg" and "data" supply the title and the ctype_id. keywords
 * starts empty and is sent with every request. A search result sets keywords, stores the term as a
 * search record off the main thread, and restarts from page 1. Pull-to-refresh and load-more keep
 * using that keyword. getDate keeps its own copy of page for each request, so late or failed
 * replies can be checked against the live counter. It replaces the list on page 1 and appends on
 * later pages.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.NewConvenientAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ConvTypeShopModel;
import com.obrato.laoqiaotou.utils.DemoDBManager;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewConvenientActivity2 extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    private TitleView tvTitle;
    private TextView mTvSearch;
    private RecyclerView mRecyclerView;
    private NewConvenientAdapter convTypeShopAdapter;
    /**
     * This is the adapter's own data list. getDate refreshes it in place, and an item tap reads it
     * by position.
     */
    private List<ConvTypeShopModel.telList> telLists = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SVProgressHUD mProgress;
    /**
     * Page number of the latest request, counted from 1.
     */
    private int page = 1;
    /**
     * Sent as the keywords parameter. It stays empty until a search returns a term.
     */
    private String keywords = "";
    /**
     * Last parsed reply, kept so load-more can check is_last. It is null before the first success.
     */
    private ConvTypeShopModel convTypeShopModel;

    @Override
    public int bindLayout() {
        return R.layout.activity_new_convenient;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        mTvSearch = (TextView) findViewById(R.id.anc_tv_search);
        tvTitle.setTitle(getIntent().getExtras().getString("msg"));
        mTvSearch.setOnClickListener(this);
        initAdapter();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.anc_tv_search:
                // Request code 5000 must match the check in onActivityResult. The current extras
                // are forwarded to the search screen.
                IntentUtils.gotoActivityForResult(this, SearchConvenientActivity.class, getIntent().getExtras(), 5000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the search screen is handled. Any other result leaves the
        // current list and keyword unchanged.
        if (resultCode == RESULT_OK && requestCode == 5000) {
            // The record is saved on a background thread, and the reload below does not wait for
            // it.
            FactoryUtils.runOnAsync(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data.getStringExtra("msg"))) {
                        DemoDBManager.getInstance().saveSearchRecord(data.getStringExtra("msg"));
                    }
                }
            });
            keywords = data.getStringExtra("msg");
            // The field keeps its old text when the result is empty, but the reload below still
            // uses the returned value.
            if (!TextUtils.isEmpty(keywords)) {
                mTvSearch.setText(keywords);
            }
            // A new keyword restarts paging, and the page-1 reply clears the old results.
            page = 1;
            getDate();
        }
    }

    private void initAdapter() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Overrides the one-column manager above, so items appear four per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        convTypeShopAdapter = new NewConvenientAdapter(R.layout.item_new_convenient, telLists, this);
        convTypeShopAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(convTypeShopAdapter);
        getDate();
        convTypeShopAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public void onRefresh() {
        // Load-more is blocked during the delay so it can't raise page before the refresh resets
        // it.
        convTypeShopAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDate();
                // The refresh indicator is cleared as soon as the request is issued.
                mSwipeRefreshLayout.setRefreshing(false);
                convTypeShopAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If no reply has been parsed yet, there is no is_last to check, so the request is
                // ignored.
                if (convTypeShopModel != null) {
                    if (!convTypeShopModel.is_last()) {
                        page++;
                        // Marked complete by onResponse once the reply for this page arrives.
                        getDate();
                    } else {
                        convTypeShopAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);
    }

    public void getDate() {
        mProgress.showWithStatus(getString(R.string.app_loading));
        // Kept so each callback knows which page it answers, regardless of later changes to page.
        final int requestPage = page;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("region_id", BaseApplication.getAdCode());
        paramsMap.put("ctype_id", getIntent().getExtras().getString("data"));
        paramsMap.put("page", String.valueOf(page));
        // Every page carries the same keyword, so load-more continues the filtered results.
        paramsMap.put("keywords", keywords);
        paramsMap.put("page_size", "20");
        NetworkUtils.postForm("http://www.app-server.example/api/convenient/convAgentList", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                // A failed load-more that is still the latest request puts page back. For example,
                // 4 becomes 3, so the next load-more retries page 4. Failures on page 1 are
                // ignored.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                    convTypeShopAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {

                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                // Checks for a stale reply. If a refresh or new search reset page to 1 while page
                // 2 was in flight, 2 > 1 and the reply is discarded.
                if (requestPage > page) {
                    return;
                }
                // Clears the load-more footer before parsing, for page-1 replies as well.
                convTypeShopAdapter.loadMoreComplete();

                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);

                    // Status 1 means success. Otherwise the server's reason is shown in a toast
                    // and the list is left untouched.
                    if (null == callResponse || 1 != callResponse.getStatus()) {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        return;
                    }
                    ConvTypeShopModel model = callResponse.getResult(ConvTypeShopModel.class);
                    if (null != model) {
                        //TODO 请求数据成功
                        NewConvenientActivity2.this.convTypeShopModel = model;
                        // The first page replaces the whole list, which is how a new keyword
                        // removes the previous keyword's results.
                        if (requestPage == 1) {
                            if (telLists.size() > 0) {
                                telLists.clear();
                            }
                        }

                        telLists.addAll(model.getTelList());
                        convTypeShopAdapter.notifyDataSetChanged();
                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The entry goes as a Serializable under "msg", and the screen title goes under the TAG
        // key.
        bundle.putSerializable("msg", telLists.get(position));
        bundle.putString(TAG, getIntent().getExtras().getString("msg"));
        IntentUtils.gotoActivity(this, NewConvenientDetailActivity.class, bundle);
    }


}
