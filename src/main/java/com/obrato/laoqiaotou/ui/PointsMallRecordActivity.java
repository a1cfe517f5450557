/*
 * Shows the user's points exchange records as a paged list with pull-to-refresh and load-more.
 * initView wires the listeners and the adapter over modelList, creates the presenter and requests
 * page 1. onExchangeRecordsDone replaces the list for page 1 and appends for later pages.
 * Load-more asks for the next page only while the last response is not marked as the last one, and
 * showError rolls the page counter back after a failed load-more.
 */
package com.obrato.laoqiaotou.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ExchangeRecordsAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ExchangeRecordsContract;
import com.obrato.laoqiaotou.mvp.model.ExchangeRecords;
import com.obrato.laoqiaotou.mvp.model.ExchangeRecordsParams;
import com.obrato.laoqiaotou.mvp.presenter.ExchangeRecordsListPresenter;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class PointsMallRecordActivity extends BaseActivity implements ExchangeRecordsContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * The most recent response; load-more reads its is_last flag to decide between fetching more
     * and ending.
     */
    ExchangeRecords exchangeRecords;
    private TitleView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    private ExchangeRecordsAdapter mAdapter;
    /**
     * The same list object is shared with the adapter and changed in place, then the adapter is
     * told to redraw.
     */
    private List<ExchangeRecords.list>modelList = new ArrayList<>();
    /**
     * One-based page number that is sent with each request. It goes up before a load-more, is
     * reset to 1 on refresh and goes back down when a load-more fails.
     */
    private int page = 1;
    private ExchangeRecordsContract.Presenter mPresenter;
    @Override
    public int bindLayout() {
        return R.layout.activity_points_mall;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = parentView.findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.dhjl);
        EventBusUtils.registerEventBus(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mAdapter = new ExchangeRecordsAdapter(R.layout.item_points_mall_record, this, modelList);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new ExchangeRecordsListPresenter(this);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        initData();
    }


    public void initData() {
        // Requests nothing without a login; each page asks for 10 records.
        if (BaseApplication.getLoginModel() != null) {
            ExchangeRecordsParams params = new ExchangeRecordsParams();
            params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
            params.setToken(BaseApplication.getLoginModel().getToken());
            params.setPage(page);
            params.setPage_size(10);
            mPresenter.getExchangeRecordsList(params);
        }

    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // After 1.5 s the page is reset and page 1 requested. The spinner stops and load-more is
        // re-enabled as soon as the request is sent, not when the reply arrives.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);

    }

    @Override
    public void showError(String errorMsg) {
        toastUtils.show(errorMsg, Toast.LENGTH_SHORT);
        // For example, if loading page 3 fails, page returns to 2, so the next load-more asks for
        // 3 again; a failure on page 1 leaves the list as it was.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setPresenter(ExchangeRecordsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onExchangeRecordsDone(ExchangeRecords exchangeRecords) {
        this.exchangeRecords = exchangeRecords;
        // Load-more is marked complete even when the response is null.
        mAdapter.loadMoreComplete();
        if(exchangeRecords!=null){
            // Clearing on page 1 makes a refresh replace the rows instead of duplicating them.
            if (page == 1){
                modelList.clear();
            }
            modelList.addAll(exchangeRecords.getList());
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // If no response has arrived yet, exchangeRecords is null and the request is simply
        // dropped.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exchangeRecords!=null) {
                    mRefreshLayout.setEnabled(true);
                    if (!exchangeRecords.isIs_last()) {
                        page++;
                        initData();
                    } else {
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
