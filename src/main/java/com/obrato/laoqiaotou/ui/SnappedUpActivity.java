/*
 * Shows a pull-to-refresh, paged list of snap-up services for the id passed in the launching
 * intent's "msg" extra, and opens ServiceSnappedActivity when an item's reservation button is
 * tapped. Every load goes through ShopDetailPresenter.doShopSnapService with a page number and
 * comes back in onShopSnapServiceSuccess, which commits mLoadingPage into page, clears the lists
 * on page 1, appends the services and rebuilds the auth list. onResume and onRefresh reload page
 * 1, and onLoadMoreRequested asks for page + 1 until the latest response reports is_last. The
 * adapter shares mList and mAuthList, so both are changed in place and then notifyDataSetChanged
 * redraws them.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.SnappedUpAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.ShopDetailContract;
import com.obrato.laoqiaotou.mvp.model.ShopDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.mvp.presenter.ShopDetailPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class SnappedUpActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ShopDetailContract.View
        , BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private SVProgressHUD mProgress = null;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TitleView mTitleView;
    private SnappedUpAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled in place and
     * never reassigned.
     */
    private List<ShopSnapServiceModel.servicelist> mList = new ArrayList<ShopSnapServiceModel.servicelist>();//抢购服务
    private ArrayList<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<ShoplistModel.shoplist.authlist>();//抢购认证
    /**
     * Page of the last response applied; a value of 1 means the lists were emptied before that
     * response was appended.
     */
    private int page = 1;
    // Page of the latest request; page takes this value once its response arrives.
    private int mLoadingPage = 1;
    private ShopDetailContract.Presenter mPresenter;
    private static final String TASK_ID = "SNAPPEDUP_TASK_ID";
    /**
     * Latest response, or null until the first one arrives; while null, onLoadMoreRequested sends
     * nothing.
     */
    private ShopSnapServiceModel mShopSnapServiceModel;
    /**
     * One bundle is reused for every navigation, and each click overwrites its "msg" key.
     */
    private Bundle bundle = null;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(this);
        mTitleView = (TitleView) view.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.his_snappedup);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SnappedUpAdapter(R.layout.item_snappedup, mList, this, mAuthList);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // setPresenter may later replace this instance.
        mPresenter = new ShopDetailPresenter(TASK_ID, this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reset to page 1 each time the screen comes back to the foreground, not only
        // on first launch.
        page = 1;
        mLoadingPage = page;
        mPresenter.doShopSnapService(getIntent().getExtras().getString("msg"), page);
    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    public void onRefresh() {
        // Load-more stays off during a refresh so that a next-page request cannot run alongside
        // the page-1 reload; onShopSnapServiceSuccess turns it back on.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mLoadingPage = page;
                mPresenter.doShopSnapService(getIntent().getExtras().getString("msg"), page);
                // The spinner is hidden as soon as the request is sent, not when its response
                // arrives.
                mRefreshLayout.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mShopSnapServiceModel != null) {
                    // is_last comes from the latest response. The next page is requested only while
                    // more pages remain.
                    if (!mShopSnapServiceModel.is_last()) {
                        // Only the pending page moves here. For example, with page 2 this requests
                        // page 3, and page becomes 3 only in onShopSnapServiceSuccess; if no
                        // response comes, the next load-more asks for page 3 again.
                        mLoadingPage = page + 1;
                        mPresenter.doShopSnapService(getIntent().getExtras().getString("msg"), mLoadingPage);
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);
    }


    @Override
    public void onShopDetailSuccess(ShopDetailModel shopdetail) {

    }

    @Override
    public void onShopSnapServiceSuccess(ShopSnapServiceModel shopSnapServiceModel) {
        // The page count advances only once data for it has arrived.
        page = mLoadingPage;
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreComplete();
        // A page-1 response replaces the lists, and any later page is appended.
        if (1 == page) {
            mList.clear();
            mAuthList.clear();
        }
        this.mShopSnapServiceModel = shopSnapServiceModel;
        mList.addAll(mShopSnapServiceModel.getServicelist());
        // The auth list is emptied whatever the page, so it holds only the entries of the latest
        // response.
        mAuthList.clear();
        for (ShopSnapServiceModel.authlist authlist : shopSnapServiceModel.getAuthlist()) {
            // Each entry is copied field by field into the ShoplistModel type that the adapter was
            // built with.
            ShoplistModel.shoplist.authlist all_authlist = new ShoplistModel.shoplist.authlist();
            all_authlist.setAt_id(authlist.getAt_id());
            all_authlist.setOrders(authlist.getOrders());
            all_authlist.setPic(authlist.getPic());
            all_authlist.setPic1(authlist.getPic1());
            all_authlist.setRemark(authlist.getRemark());
            mAuthList.add(all_authlist);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetshopewmSuccess(String url) {

    }

    @Override
    public void onCollectSuccess(int is_collect) {

    }

    @Override
    public void setPresenter(ShopDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // The HUD is dismissed only if it is showing, so a hideLoading without a matching
        // showLoading does nothing.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.is_tv_reservation://立即预约
                // The position indexes mList, the adapter's own data, and that item's Ssq_id is
                // passed on as "msg".
                bundle.putString("msg", mList.get(position).getSsq_id());
                IntentUtils.gotoActivity(this, ServiceSnappedActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
