/*
 * Shows a paged, pull-to-refresh list of posts fetched through ShopDynamicPresenter, using the
 * "msg" and "data" intent extras and the application ad code as query arguments. The page number
 * and mShopDongtaiModel are shared state. Each request first nulls the model. The success callback
 * stores the response, clears the list when page is 1, and appends the new rows. Load-more moves
 * to the next page only when a stored response exists and does not report itself as the last page.
 * Item clicks open a detail screen, share a link, or ask for a promotion order whose number opens
 * a payment screen.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ShopDynamicAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ShopDynamicContract;
import com.obrato.laoqiaotou.mvp.model.ShopDongtaiModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceDetailModel;
import com.obrato.laoqiaotou.mvp.presenter.ShopDynamicPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.UmShare;
import com.obrato.laoqiaotou.widget.TitleView;
import com.obrato.laoqiaotou.widget.WorksWindow;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：老桥头 --个人作品界面
 */

public class AccountWorksActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ShopDynamicContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Task id handed to the presenter's constructor.
     */
    public static final String TASK_ID = "SHOPDYNAMIC_TASK_ID";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ShopDynamicAdapter mAdapter;
    private ShopDynamicContract.Presenter mPresenter;
    private SVProgressHUD mProgress = null;
    /**
     * Holds the last response. Null means a request has been sent and not yet answered; load-more
     * checks this before paging.
     */
    private ShopDongtaiModel mShopDongtaiModel;
    /**
     * One-based page counter. It is reset to 1 on resume and refresh, and only load-more
     * increments it.
     */
    private int page = 1;
    /**
     * The adapter receives this same list instance, so clearing or appending here followed by
     * notifyDataSetChanged updates the rows.
     */
    private List<ShopDongtaiModel.list> mList = new ArrayList<>();
    /**
     * One Bundle is reused for every navigation, so each key is overwritten by the latest click
     * rather than cleared.
     */
    private Bundle bundle;
    private TitleView mTitleView;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View parentView) {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(this);
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mTitleView.setTitle(getResources().getString(R.string.account_works));//标题
        mTitleView.setRightTextAndBg(getResources().getString(R.string.works_send), R.drawable.bg_shape_white_4, new View.OnClickListener() {//右侧作品按钮
            @Override
            public void onClick(View view) {
                WorksWindow worksWindow = new WorksWindow(AccountWorksActivity.this);
                worksWindow.showAsDropDown(view);
            }
        });
        mTitleView.setRightTvVisible();//右侧作品按钮设置为可见状态
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));//旋转刷新颜色
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mList itself rather than a copy, which is why later mutations show
        // up without handing it a new list.
        mAdapter = new ShopDynamicAdapter(this, mList, 1);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is tied to this RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mPresenter = new ShopDynamicPresenter(TASK_ID, this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen returns to page 1 whenever it resumes, for example after coming back from the
        // detail or payment screen. The extras must be non-null because getString is called on
        // them directly.
        page = 1;
        mShopDongtaiModel = null;
        mPresenter.doShopDongtai(getIntent().getExtras().getString("msg"), getIntent().getExtras().getString("data"), BaseApplication.getAdCode(), page);
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled during the 1.5 s delay so a scroll to the bottom cannot increment
        // page while a refresh is pending.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mShopDongtaiModel = null;
                mPresenter.doShopDongtai(getIntent().getExtras().getString("msg"), getIntent().getExtras().getString("data"), BaseApplication.getAdCode(), page);
                // The spinner stops and load-more is re-enabled right after the request is sent,
                // not when its response arrives.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    @Override
    public void ondDoShopDongtaiSuccess(ShopDongtaiModel mShopDongtaiModel) {
        // Page 1 marks a fresh load, so old rows are dropped. For example, after pages 1 and 2 are
        // shown, a refresh sets page to 1 and the response replaces both.
        if (1 == page) {
            mList.clear();
        }
        this.mShopDongtaiModel = mShopDongtaiModel;
        mList.addAll(this.mShopDongtaiModel.getList());
        mAdapter.loadMoreComplete();
        mAdapter.notifyDataSetChanged();
        // RESULT_OK is set on every successful load, so a caller that started this screen for a
        // result sees success once any page arrives.
        setResult(RESULT_OK);
    }

    @Override
    public void onShopSnapServiceDetailSuccess(ShopSnapServiceDetailModel mShopSnapServiceDetailModel) {

    }

    @Override
    public void onSetOderSuccess(String so_id) {

    }

    @Override
    public void onTuiguangsd(String orderno) {
        // An empty order number is ignored; otherwise the payment screen gets the order as "msg"
        // and this class name under TAG.
        if (!TextUtils.isEmpty(orderno)) {
            bundle.putString(BaseActivity.TAG, AccountWorksActivity.class.getSimpleName().toString());
            bundle.putString("msg", orderno);
            IntentUtils.gotoActivity(this, AllPayActivity.class, bundle);
        }
    }

    @Override
    public void setPresenter(ShopDynamicContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String content) {
        mProgress.showWithStatus(content);
    }

    @Override
    public void hideLoading() {
        // Dismissing only when shown allows hideLoading to be called without a matching
        // showLoading.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // toastUtils comes from BaseActivity; when it is null the message is dropped.
        if (toastUtils != null) {
            toastUtils.show(message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Load-more requests that arrive before the latest requested page are ignored.
                if (mShopDongtaiModel == null) {
                    return;
                }
                // Example: page 1 arrives with is_last false, so page becomes 2 and the model is
                // nulled. Further triggers then return early until page 2 arrives. When is_last is
                // true, the adapter shows its end-of-list state instead.
                if (!mShopDongtaiModel.is_last()) {
                    ++page;
                    mShopDongtaiModel = null;
                    mPresenter.doShopDongtai(getIntent().getExtras().getString("msg"), getIntent().getExtras().getString("data"), BaseApplication.getAdCode(), page);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing list video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both comment ids open the same detail screen with the post's sd_id; they differ only in
        // the int stored under TAG (1 or 0).
        switch (view.getId()) {
            case R.id.isv_tv_comment://点击评论
                bundle.putString("msg", mList.get(position).getSd_id());
                bundle.putInt(BaseActivity.TAG, 1);
                IntentUtils.gotoActivity(this, ShopDynamicDetailActivity.class, bundle);
                break;
            case R.id.isi_tv_comment://点击评论
                bundle.putString("msg", mList.get(position).getSd_id());
                bundle.putInt(BaseActivity.TAG, 0);
                IntentUtils.gotoActivity(this, ShopDynamicDetailActivity.class, bundle);
                break;
            case R.id.isi_tv_promotion://点击推广
                // When is_tg is 1, the post's share URL is shared directly; login styles 0 and 1
                // share identically, and any other style does nothing. Otherwise a promotion order
                // is requested, and its answer arrives in onTuiguangsd.
                if (mList.get(position).getIs_tg() == 1) {
                    if (BaseApplication.getLoginStyle() == 0) {
                        UmShare.Share(this, "老桥头", "我发现一款很实用的App，快来下载注册吧！", mList.get(position).getShareurl());
                    } else if (BaseApplication.getLoginStyle() == 1) {
                        UmShare.Share(this, "老桥头", "我发现一款很实用的App，快来下载注册吧！", mList.get(position).getShareurl());
                    }
                } else {
                    mPresenter.doTuiguangsd(mList.get(position).getSd_id());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so it can finish the share flow started in
        // onItemChildClick.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
