/*
 * Shows the user's remaining and total credit together with a paged list of instalment orders,
 * with pull-to-refresh and load-more. initView builds the one-column list and the presenter, then
 * calls initData for the first page. initData asks the presenter for the page held in the page
 * field, and only does so while a login model exists. Results come back through
 * onUserGoodsOrderFenQiList, which replaces the rows on page 1, appends them on later pages, and
 * updates the two credit labels. The page counter is shared by every path: onRefresh resets it,
 * onLoadMoreRequested advances it, and showError moves it back after a failed load-more.
 */
package com.obrato.laoqiaotou.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.UserGoodsOrderFenqiListAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.UserGoodsOrderFenQiListContract;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderFenqiListModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;
import com.obrato.laoqiaotou.mvp.presenter.UserGoodsOrderFenqiListPresenter;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class CreditActivity extends BaseActivity implements UserGoodsOrderFenQiListContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_price_one)
    TextView tvPriceOne;
    @BindView(R.id.tv_price_two)
    TextView tvPriceTwo;

    private TitleView tvTitle;
    private UserGoodsOrderFenqiListAdapter mAdapter;
    /**
     * Holds the most recent response; onLoadMoreRequested reads its is_last flag, and while it is
     * null (before the first response) load-more requests do nothing.
     */
    UserGoodsOrderFenqiListModel fenqiListModel;


    private List<UserGoodsOrderFenqiListModel.list> modelList = new ArrayList<>();
    /**
     * One-based page number sent with every request; the value it holds decides whether a response
     * replaces or extends modelList.
     */
    private int page = 1;


    private UserGoodsOrderFenQiListContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_credit;
    }

    @Override
    public void initView(View view) {
        tvTitle = (TitleView) view.findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.xyed);
        EventBusUtils.registerEventBus(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mAdapter = new UserGoodsOrderFenqiListAdapter(R.layout.item_user_goods_order_fenqi, this, modelList);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new UserGoodsOrderFenqiListPresenter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {

        // Without a login model no request is sent, so the list stays empty and a pending
        // load-more never completes.
        if (BaseApplication.getLoginModel() != null) {
            UserOfflineRecordsParams params = new UserOfflineRecordsParams();
            // The stored user id is a string; Integer.parseInt throws NumberFormatException if it
            // is not numeric.
            params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
            params.setToken(BaseApplication.getLoginModel().getToken());
            params.setPage(page);
            // Each page asks for 10 rows.
            params.setPage_size(10);
            mPresenter.getUserGoodsOrderFenQiList(params);


        }
    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh so both paths cannot change page at the same
        // moment.
        mAdapter.setEnableLoadMore(false);
        // After 1.5 seconds page is reset to 1 and the first page is requested; the spinner is
        // stopped as soon as the request is issued, not when data arrives.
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
    public void showError(String str) {
        toastUtils.show(str, Toast.LENGTH_SHORT);
        // Only a failed load-more is rolled back. For example, if fetching page 3 fails, page
        // returns to 2 and the footer shows the failure; a failure on page 1 only shows the toast.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setPresenter(UserGoodsOrderFenQiListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A 100 ms delay runs before the is_last check; when the flag is false page is
                // incremented and fetched, otherwise the adapter is told there is no more data.
                if (fenqiListModel != null) {
                    mRefreshLayout.setEnabled(true);
                    if (!fenqiListModel.isIs_last()) {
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


    @Override
    public void onUserGoodsOrderFenQiList(UserGoodsOrderFenqiListModel model) {
        fenqiListModel = model;
        // The footer's loading state is cleared before the null check, so it resets even when the
        // model is null.
        mAdapter.loadMoreComplete();

        if (fenqiListModel != null) {
            // Example: with 30 rows on screen, a refresh sets page to 1, so the list is cleared
            // and shows only the 10 new rows; on page 2 or later the rows are appended.
            if (page == 1) modelList.clear();
            modelList.addAll(fenqiListModel.getList());
            mAdapter.notifyDataSetChanged();

            if (fenqiListModel.getUserarr() != null) {
                // The first label shows the remaining credit on its own; the second prefixes the
                // total with a fixed caption.
                tvPriceOne.setText(fenqiListModel.getUserarr().getUser_credit_sy());
                tvPriceTwo.setText("总额度："+fenqiListModel.getUserarr().getUser_credit_sum());

            }

        }
    }



}
