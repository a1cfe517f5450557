/*
 * Shows a paged, pull-to-refresh list of company entries for the current region, and opens a
 * detail page for the tapped entry. Requests go through BulletinboardPresenter, and results come
 * back in onGetCompanyListDone. The shared page counter and the last response, held in model,
 * drive both refresh and load-more. showError rolls the page back after a failed load-more. When
 * the activity pauses or back is pressed, it also lets the video player handle or release its
 * playback.
 */
package com.obrato.laoqiaotou.activitynew;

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
import com.obrato.laoqiaotou.adapter.CompanyBoardAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.BulletinboardContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.CompanyListModel;
import com.obrato.laoqiaotou.mvp.model.GovernmentListModel;
import com.obrato.laoqiaotou.mvp.model.PublicNoticeListModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;
import com.obrato.laoqiaotou.mvp.presenter.BulletinboardPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业宣传列表页
 */

public class CompanyPropagandaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, BulletinboardContract.View
        , BaseQuickAdapter.OnItemChildClickListener {
    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CompanyBoardAdapter mAdapter;
    private List<CompanyListModel> mList = new ArrayList<>();
    private BulletinboardContract.Presenter mPresenter = null;
    /**
     * This is the page most recently requested. It starts at 1, and onRefresh resets it to 1.
     */
    private int page = 1;
    private SVProgressHUD mProgress = null;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        mPresenter = new BulletinboardPresenter(this);

        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CompanyBoardAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setOnItemChildClickListener(this);
        // Loading starts only when the activity was opened with extras. The progress HUD shown
        // here is dismissed in onGetCompanyListDone.
        if (null != getIntent().getExtras()) {
            mTitleView.setTitle(getIntent().getExtras().getString(BaseActivity.TAG));
            mProgress.showWithStatus(getResources().getString(R.string.loading));
            initData();
        }
    }

    private void initData() {
        FamousParams params = new FamousParams();
        params.setRegion_id(BaseApplication.getAdCode());
        params.setPage(page);
        // Each request asks for 10 items in the region given by BaseApplication.getAdCode().
        params.setPage_size(10);
        mPresenter.getCompanyList(params);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during the 1.5 second delay, so that a refresh and a load-more
        // cannot both change page. The spinner is stopped as soon as the request is sent, before
        // the response arrives.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // model stays null until the first response, so load-more does nothing before
                // then. After that, the is_last flag of the latest response decides whether to
                // request the next page or to show the end marker.
                if (null != model) {
                    if (!model.is_last()) {
                        page = page + 1;
                        initData();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void showError(String errorMsg) {
        toastUtils.show(errorMsg, Toast.LENGTH_SHORT);
        // A failed page 1 leaves page untouched. A failed later page is rolled back, so for
        // example page 3 returns to 2, and the next load-more asks for 3 again.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setPresenter(BulletinboardContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetGovernmentListDone(PageListModel<List<GovernmentListModel>> listPageListModel) {

    }

    /**
     * Holds the latest company-list response, which onLoadMoreRequested reads to check is_last.
     */
    private PageListModel<List<CompanyListModel>> model;

    @Override
    public void onGetCompanyListDone(PageListModel<List<CompanyListModel>> listPageListModel) {
        mProgress.dismiss();
        model = listPageListModel;
        mAdapter.loadMoreComplete();
        // Page 1 replaces the list, while later pages are appended. A null or empty response
        // leaves the list as it is.
        if (1 == page) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (null != listPageListModel && listPageListModel.getList().size() > 0) {
            mList.addAll(listPageListModel.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPublicNoticeListDone(PageListModel<List<PublicNoticeListModel>> listPageListModel) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.igt_ll_parent:
                Bundle bundle = new Bundle();
                bundle.putString("data", getResources().getString(R.string.qyxclxq));
                // Tag 2 selects the company endpoint in BulletinboardDetailActivity, and cp_id is
                // sent as the "msg" id.
                bundle.putInt("tag", 2);
                bundle.putInt("msg", mList.get(position).getCp_id());
                IntentUtils.gotoActivity(this, BulletinboardDetailActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player reports that it handled the back press, the activity stays open.
        if (JCVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All playing videos are released whenever the activity leaves the foreground.
        JCVideoPlayerStandard.releaseAllVideos();
    }
}
