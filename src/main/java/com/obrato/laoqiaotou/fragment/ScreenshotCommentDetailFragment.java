/*
 * Shows a paged list of service comments for the id passed in the "msg" argument, loaded through
 * CommunityListPresenter.doServiceCommentDetail with "1" as the second argument. Two counters
 * track paging: mRequestedPage is the page last asked for, and page is the page whose response
 * arrived last. onServiceCommentDetailSuccess copies the requested page into page and clears the
 * list when that page is 1. Refresh resets both counters and drops the last response. Until page 1
 * arrives again, load-more does nothing.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ServiceCommentDetailAdapter;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.CommunityListContract;
import com.obrato.laoqiaotou.mvp.model.CommunityBannerlist;
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;
import com.obrato.laoqiaotou.mvp.model.ServiceCommentDetailModel;
import com.obrato.laoqiaotou.mvp.presenter.CommunityListPresenter;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务
 */
public class ScreenshotCommentDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        CommunityListContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private TitleView mTitleView;

    private ServiceCommentDetailAdapter mAdapter;
    /**
     * Passed to the presenter as its tag.
     */
    public static final String TASK_ID = "ALLCOMMENTDETAIL_TASK_ID";
    /**
     * Last response received. It is null before the first response and again after a refresh, and
     * load-more checks it.
     */
    private ServiceCommentDetailModel mServiceCommentDetailModel;
    private List<ServiceCommentDetailModel.commentlist> mList = new ArrayList<>();
    /**
     * Advanced only when a response arrives, in onServiceCommentDetailSuccess.
     */
    private int page = 1;
    /**
     * Set before each request so the success callback knows which page it received.
     */
    private int mRequestedPage = 1;
    private SVProgressHUD mProgress = null;

    private CommunityListContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View view) {
        mProgress = new SVProgressHUD(context);
        mTitleView = view.findViewById(R.id.titleview);
        // The layout's title bar is hidden in this fragment.
        mTitleView.setVisibility(View.GONE);
        mRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ServiceCommentDetailAdapter(R.layout.item_comment, mList, context);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        mPresenter = new CommunityListPresenter(TASK_ID, this);
        // The first page is requested here. This needs non-null arguments carrying a "msg" string.
        mPresenter.doServiceCommentDetail(getArguments().getString("msg"), String.valueOf(1), page);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the 1500 ms delay before page 1 is requested again.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mRequestedPage = 1;
                // Dropping the old response stops load-more until the new page 1 arrives.
                mServiceCommentDetailModel = null;
                mPresenter.doServiceCommentDetail(getArguments().getString("msg"), String.valueOf(1), page);
                // The spinner stops once the request is issued, before the response arrives.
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
                // Does nothing until page 1's response has arrived.
                if (null == mServiceCommentDetailModel) {
                    return;
                }
                if (!mServiceCommentDetailModel.is_last()) {
                    // For example, after page 2 has arrived, page 3 is requested. page only
                    // becomes 3 when that response comes in.
                    mRequestedPage = page + 1;
                    mPresenter.doServiceCommentDetail(getArguments().getString("msg"), String.valueOf(1), mRequestedPage);
                    mAdapter.notifyDataSetChanged();
                }else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, 100);
    }

    /**
     * Part of CommunityListContract.View. This fragment loads only comment details.
     */
    @Override
    public void onCommunityListSuccess(CommunityListModel model) {

    }

    @Override
    public void onCommunityBannerlist(CommunityBannerlist model) {

    }

    @Override
    public void onServiceCommentDetailSuccess(ServiceCommentDetailModel model) {
        mServiceCommentDetailModel = model;
        // For example, with mRequestedPage 1 the list is cleared and refilled, and with
        // mRequestedPage 3 the new comments are appended.
        page = mRequestedPage;
        if (1 == page) {
            mList.clear();
        }
        mList.addAll(mServiceCommentDetailModel.getCommentlist());
        mAdapter.notifyDataSetChanged();
        // Completion is reported after the new rows are added.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void setPresenter(CommunityListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        // The presenter calls this with the text to show in the HUD.
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Dismisses only when the HUD is showing.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }
}
