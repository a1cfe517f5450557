/*
 * Lists the shop's services page by page, with pull-to-refresh and load-more, and returns the
 * tapped service to the caller. page and mShopServiceModel drive paging together. A request asks
 * for page, and onShopserviceSuccess stores the reply and appends its servicelist, clearing mList
 * first when page is 1. Load-more moves on only once a reply is stored. Refresh resets both fields
 * after a delay. Tapping an item puts it in the result extra "msg" with RESULT_OK and finishes.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ShopServiceAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.UpServiceContract;
import com.obrato.laoqiaotou.mvp.model.EditqserviceModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceModel;
import com.obrato.laoqiaotou.mvp.presenter.UpservicePresenter;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺服务
 */
public class ShopSerivceActivity extends BaseActivity implements UpServiceContract.View
        , SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Passed to UpservicePresenter with this view.
     */
    public static final String TASK_ID = "PENDINGORDER_TASK_ID";

    private UpServiceContract.Presenter mPresenter;

    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ShopServiceAdapter mAdapter;

    /**
     * This is the list the adapter was built with. It is cleared only when a reply arrives while
     * page is 1.
     */
    private List<ShopServiceModel.servicelist> mList = new ArrayList<>();
    /**
     * One-based. It is raised only in onLoadMoreRequested and reset to 1 in onRefresh.
     */
    private int page = 1;

    private SVProgressHUD mProgress;

    /**
     * null means no reply is stored for the page last requested; onLoadMoreRequested does nothing
     * until a reply sets it.
     */
    private ShopServiceModel mShopServiceModel;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        mTitleView = parentView.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.service_snnaped);
        mRefreshLayout = parentView.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = parentView.findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_eeeeee));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShopServiceAdapter(R.layout.item_shop_service, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Binds load-more to this RecyclerView; the adapter calls onLoadMoreRequested when the
        // list nears its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        mPresenter = new UpservicePresenter(TASK_ID, this);
        // The first request is for page 1, so its reply clears mList before filling it.
        mPresenter.doShopservice(page);

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more is disabled during the 1500 ms delay so no page + 1 request runs alongside the
        // reset.
        mAdapter.setEnableLoadMore(false);
        // After 1500 ms, page and the stored reply are reset and page 1 is requested. The spinner
        // stops and load-more is re-enabled right away, without waiting for the reply.
        mRecyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                page = 1;
                mShopServiceModel = null;
                mPresenter.doShopservice(page);
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                // This redraws the old items; the page 1 reply clears and refills mList when it
                // arrives.
                mAdapter.notifyDataSetChanged();
            }

        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs 100 ms after the request, on the RecyclerView's message queue.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing happens until the last requested page has arrived. After that, is_last()
                // of the latest page decides between fetching page + 1 and marking the end.
                if (mShopServiceModel != null) {
                    if (!mShopServiceModel.is_last()) {
                        // page is raised before any reply, for example from 2 to 3.
                        // loadMoreComplete runs when page 3 arrives.
                        mShopServiceModel = null;
                        page += 1;
                        mPresenter.doShopservice(page);
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);
    }

    /**
     * The argument is ignored; mPresenter stays as built in initView.
     */
    @Override
    public void setPresenter(UpServiceContract.Presenter presenter) {

    }

    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading() {
        // dismiss is called only when the HUD is showing.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        if (null != toastUtils) {
            toastUtils.show(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onUpserviceSuccess() {

    }

    @Override
    public void onShopserviceSuccess(ShopServiceModel shopServiceModel) {
        // page is read when the reply arrives. For example, the page 1 reply clears mList and adds
        // 10 items, and the page 2 reply grows it to 20.
        if (1 == page) {
            mList.clear();
        }
        // Storing the reply lets the next onLoadMoreRequested go ahead.
        mShopServiceModel = shopServiceModel;
        // addAll throws NullPointerException if the reply's servicelist is null.
        mList.addAll(mShopServiceModel.getServicelist());
        // Ends the adapter's load-more state so it can request again.
        mAdapter.loadMoreComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShopSnapServiceSuccess(ShopSnapServiceModel shopSnapServiceModel) {

    }

    @Override
    public void onEditqserviceSuccess(EditqserviceModel editqserviceModel) {

    }

    @Override
    public void onEditqserviceActSuccess() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The element is put straight in as an extra, so its type is Serializable or Parcelable.
        // The activity that started this one for a result receives it under "msg".
        intent.putExtra("msg", mList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
