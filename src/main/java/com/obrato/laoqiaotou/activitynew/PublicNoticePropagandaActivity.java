/*
 * Lists public notices for the region given by BaseApplication.getAdCode(), ten per page, with
 * pull-to-refresh and load-more. The title comes from the intent extra stored under TAG, and
 * loading starts only when extras exist. BulletinboardPresenter calls onGetPublicNoticeListDone,
 * which replaces the list for page 1 and appends otherwise, and keeps the response so load-more
 * can check is_last. Tapping an item opens BulletinboardDetailActivity, and video playback is tied
 * to the back key and to onPause.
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
import com.obrato.laoqiaotou.adapter.PublicNoticeBoardAdapter;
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
 * 公告宣传列表页面
 */

public class PublicNoticePropagandaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BulletinboardContract.View, BaseQuickAdapter.OnItemChildClickListener {
    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PublicNoticeBoardAdapter mAdapter;
    /**
     * This list is shared with the adapter and changed in place.
     */
    private List<PublicNoticeListModel> mList = new ArrayList<>();
    private BulletinboardContract.Presenter mPresenter = null;
    private int page = 1;
    private SVProgressHUD mProgress = null;
    /**
     * The last response. While it is null, load-more does nothing.
     */
    private PageListModel<List<PublicNoticeListModel>> model;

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
        mAdapter = new PublicNoticeBoardAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setOnItemChildClickListener(this);
        // Without extras the title stays unset and no request is made, so the list stays empty.
        if (null != getIntent().getExtras()) {
            mTitleView.setTitle(getIntent().getExtras().getString(TAG));
            mProgress.showWithStatus(getResources().getString(R.string.loading));
            initData();
        }
    }

    private void initData() {
        FamousParams params = new FamousParams();
        // The region code filters the notices. Unlike the activity list, no login is needed.
        params.setRegion_id(BaseApplication.getAdCode());
        params.setPage(page);
        params.setPage_size(10);
        mPresenter.getPublicNoticeList(params);

    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Load-more is off during the 1.5 second refresh delay and is turned back on once page 1
        // has been requested.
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
                if (null != model) {
                    if (!model.is_last()) {
                        // The page is advanced before the request, and the response callback reads
                        // it.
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
    public void showError(String str) {
        // Only the message is shown; page keeps its current value.
        toastUtils.show(str, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(BulletinboardContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetGovernmentListDone(PageListModel<List<GovernmentListModel>> listPageListModel) {

    }

    @Override
    public void onGetCompanyListDone(PageListModel<List<CompanyListModel>> listPageListModel) {

    }

    @Override
    public void onGetPublicNoticeListDone(PageListModel<List<PublicNoticeListModel>> listPageListModel) {
        mProgress.dismiss();
        // Stored so that the next load-more can check is_last.
        model = listPageListModel;
        mAdapter.loadMoreComplete();
        // Page 1 clears old rows first, and later pages append. A null or empty response adds
        // nothing.
        if (1 == page) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }

        if (listPageListModel != null && listPageListModel.getList().size() > 0) {
            mList.addAll(listPageListModel.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.igt_ll_parent:
                Bundle bundle = new Bundle();
                // The detail screen gets a title string under "data", the type 3 under "tag", and
                // the notice id under "msg".
                bundle.putString("data", getResources().getString(R.string.gglxq));
                bundle.putInt("tag", 3);// 3 公告宣传
                bundle.putInt("msg", mList.get(position).getPublic_notice_id());
                IntentUtils.gotoActivity(this, BulletinboardDetailActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player takes the back press, the activity stays open.
        if (JCVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All videos are released when the screen pauses, so playback does not go on in the
        // background.
        JCVideoPlayerStandard.releaseAllVideos();
    }
}
