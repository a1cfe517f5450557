/*
 * Shows a paged, pull-to-refresh list of government items that getGovernmentList fetches for the
 * region in BaseApplication.getAdCode(), ten items per page. initView finds the views and wires
 * the refresh, load-more and child-click listeners. It starts the first load only when the intent
 * has extras. The field page is shared by all paths: refresh resets it to 1, load-more increments
 * it before requesting, and showError steps it back after a failed later page.
 * onGetGovernmentListDone clears mList only when page is 1 and then appends. Tapping an item opens
 * BulletinboardDetailActivity, while back and pause are routed through the video player first.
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
import com.obrato.laoqiaotou.adapter.GovernmentBoardAdapter;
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
 * 政府宣传
 */

public class GovernmentPropagandaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BulletinboardContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private List<GovernmentListModel> mList = new ArrayList<>();
    private GovernmentBoardAdapter mAdapter;
    private BulletinboardContract.Presenter mPresenter = null;
    /**
     * Last response received; it stays null until the first one arrives, and load-more does
     * nothing until then.
     */
    private PageListModel<List<GovernmentListModel>> model;
    private int page = 1;
    private SVProgressHUD mProgress = null;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        this.mPresenter = new BulletinboardPresenter(this);
        this.mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        this.mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipe_refresh_layout);
        this.mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        this.mRefreshLayout.setOnRefreshListener(this);
        this.mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mAdapter = new GovernmentBoardAdapter(this, mList);
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mAdapter.setOnLoadMoreListener(this, this.mRecyclerView);
        this.mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        this.mAdapter.setOnItemChildClickListener(this);
        // Without extras no request is made and the list stays empty; the title comes from the
        // extra keyed by TAG.
        if (getIntent().getExtras() != null) {
            mTitleView.setTitle(getIntent().getExtras().getString(TAG));
            mProgress.showWithStatus(getResources().getString(R.string.loading));
            initData();
        }
    }

    private void initData() {
        FamousParams params = new FamousParams();
        params.setRegion_id(BaseApplication.getAdCode());
        params.setPage(page);
        // Page size is fixed at 10, and the response's is_last flag decides when paging stops.
        params.setPage_size(10);
        mPresenter.getGovernmentList(params);

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while a refresh is pending, so the two cannot both request; it
        // is switched back on once the refresh request is sent.
        this.mAdapter.setEnableLoadMore(false);
        this.mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // After the 1500 ms delay, page returns to 1, so the response handler clears mList
                // before adding. The spinner stops when the request is sent, not when its response
                // is handled.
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
        this.mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no response yet, the callback does nothing.
                if (model != null) {
                    if (!model.is_last()) {
                        // The page advances before its response arrives, and load-more is
                        // completed once that response is handled.
                        page++;
                        initData();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // loadMoreEnd marks that no further pages exist, taken from the last
                        // response's is_last.
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void showError(String errormsg) {
        mProgress.dismiss();
        // Example: if page 3 fails, page goes back to 2, so the next load-more asks for 3 again. A
        // failure on page 1 only dismisses the HUD and shows the toast.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
        toastUtils.show(errormsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(BulletinboardContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetGovernmentListDone(PageListModel<List<GovernmentListModel>> listPageListModel) {
        mProgress.dismiss();
        model = listPageListModel;
        // Example: the page 1 response replaces the list, and the page 2 response is appended
        // after it.
        if (1 == page) {
            mList.clear();
        }
        // A null or empty response still redraws the list and completes load-more. A null response
        // also clears model, so later load-more requests do nothing.
        if (listPageListModel != null && listPageListModel.getList().size() > 0) {
            mList.addAll(listPageListModel.getList());
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onGetCompanyListDone(PageListModel<List<CompanyListModel>> listPageListModel) {

    }

    @Override
    public void onGetPublicNoticeListDone(PageListModel<List<PublicNoticeListModel>> listPageListModel) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.igt_ll_parent:
                Bundle bundle = new Bundle();
                bundle.putString("data", getResources().getString(R.string.zfxclxq));
                bundle.putInt("tag", 1);
                // The detail screen receives its title under "data", the value 1 under "tag" and
                // the item's getGp_id under "msg".
                bundle.putInt("msg", mList.get(position).getGp_id());
                IntentUtils.gotoActivity(this, BulletinboardDetailActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press, the activity stays open.
        if (JCVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video is released each time the activity pauses.
        JCVideoPlayerStandard.releaseAllVideos();
    }
}
