/*
 * Shows a paged, four-column grid of service entries for one category, fetched from the server 20
 * at a time. The launching intent must carry extras: "msg" gives the title and "data" gives the
 * category id, which is sent as ctype_id. getDate posts the current page. Its callback replaces
 * the list for page 1 or appends for later pages, then notifies the adapter. Pull-to-refresh
 * resets page to 1, and load-more raises it while the last reply's is_last is false. Each request
 * keeps its own copy of the shared page counter, so late or failed replies can be checked against
 * the live value. Tapping an item opens the detail screen with that entry.
 */
package com.obrato.laoqiaotou.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.NewConvenientAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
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

public class NewConvenientActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    private TitleView tvTitle;
    private RecyclerView mRecyclerView;
    private NewConvenientAdapter convTypeShopAdapter;
    /**
     * This is the adapter's own data list. getDate changes it in place and then notifies the
     * adapter, so it must not be reassigned.
     */
    private List<ConvTypeShopModel.telList> telLists = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SVProgressHUD mProgress;
    /**
     * One-based page number of the latest request. Refresh, load-more and error rollback all
     * change it.
     */
    private int page = 1;
    /**
     * Latest reply that parsed successfully. Its is_last flag decides whether load-more fetches
     * another page. It stays null until the first page arrives.
     */
    private ConvTypeShopModel convTypeShopModel;

    @Override
    public int bindLayout() {
        return R.layout.activity_contacts_shop;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView)findViewById(R.id.tv_title);
        // getExtras() must be non-null here. The same "msg" value is forwarded to the detail
        // screen as its title.
        tvTitle.setTitle(getIntent().getExtras().getString("msg"));
        initAdapter();

        // Saved search records are only written to the error log; they are not shown on screen.
        List<String> records = DemoDBManager.getInstance().getSearchRecords();
        for (int i = 0; i <records.size() ; i++) {
            Log.e(TAG, records.get(i));
        }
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
        // Replaces the single-column manager set above, so each row holds four items.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        convTypeShopAdapter = new NewConvenientAdapter(R.layout.item_new_convenient, telLists,this);
        convTypeShopAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(convTypeShopAdapter);
        // The first load runs for page 1 as soon as the adapter is attached.
        getDate();
        convTypeShopAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public void onRefresh() {
        // Load-more stays off during the 1.5 s delay, so a scroll can't raise page while the
        // refresh is pending.
        convTypeShopAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDate();
                // The spinner stops right after the request is sent, not when the reply arrives.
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
                    // Without a parsed reply there is no is_last flag to check, so nothing is
                    // fetched.
                    if(convTypeShopModel != null){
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
        // Copy of the page this request asks for. The callbacks compare it with the live page
        // field to spot replies that a refresh has overtaken.
        final int requestPage = page;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("region_id", BaseApplication.getAdCode());
        paramsMap.put("ctype_id", getIntent().getExtras().getString("data"));
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size","20");
        NetworkUtils.postForm("http://www.app-server.example/api/convenient/convAgentList", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                // Only a failed load-more that is still current rolls back. For example, if page 3
                // fails while page is 3, page becomes 2 and the next load-more asks for 3 again. A
                // failed page 1 changes nothing.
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
                // Drops a reply for a page beyond the current one. For example, page 3 was
                // requested and then a refresh reset page to 1, so 3 > 1. Appending that reply
                // would mix old results into the fresh list.
                if (requestPage > page) {
                    return;
                }
                // Runs for every accepted reply, page 1 included, and before parsing, so the
                // footer leaves its loading state even when parsing fails.
                convTypeShopAdapter.loadMoreComplete();

                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);

                    // Status 1 means success. Anything else shows the server's reason, or a fixed
                    // message if the body did not parse at all.
                    if (null == callResponse || 1 != callResponse.getStatus()) {
                        toastUtils.show(null == callResponse ? "请求数据失败" : callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        return;
                    }
                    ConvTypeShopModel model = callResponse.getResult(ConvTypeShopModel.class);
                    if (null != model) {
                        //TODO 请求数据成功
                        NewConvenientActivity.this.convTypeShopModel = model;
                        // A page-1 reply replaces the list; later pages are appended after the
                        // existing entries.
                        if (requestPage == 1) {
                            if (telLists.size() > 0) {
                                telLists.clear();
                            }
                        }

                        telLists.addAll(model.getTelList());
                        convTypeShopAdapter.notifyDataSetChanged();
                    }

                    else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // Parse or model errors are only logged, and the list keeps its previous
                    // contents.
                    Log.e(TAG, "convAgentList response handling failed", e);
                }

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position is used directly as an index into telLists, the adapter's data list.
        bundle.putSerializable("msg",telLists.get(position));
        bundle.putString(TAG, getIntent().getExtras().getString("msg"));
        IntentUtils.gotoActivity(this,NewConvenientDetailActivity.class,bundle);
    }



}
