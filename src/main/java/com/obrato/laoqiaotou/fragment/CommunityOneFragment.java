/*
 * Shows a paged, pull-to-refresh list of comment-management entries loaded through
 * CommentManagePresenter, which answers in onCommentManageSuccess. initView requests page 1.
 * onRefresh resets the page to 1 and fetches again after 1500 ms. After 100 ms,
 * onLoadMoreRequested fetches the next page unless the last reply's is_last flag says there is
 * none. The page counter decides how a reply is merged: page 1 replaces the list and later pages
 * are appended.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.CommunityManageOneAdapter;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.CommentManageContract;
import com.obrato.laoqiaotou.mvp.model.CommentManageModel;
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;
import com.obrato.laoqiaotou.mvp.presenter.CommentManagePresenter;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class CommunityOneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, CommentManageContract.View {

    public static final String TASK_ID = "COMMUNITYLIST_TASK_ID";
    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommunityManageOneAdapter mAdapter;
    private List<CommentManageModel.list> mList = new ArrayList<>();
    /**
     * Page sent with the most recent request; the success callback reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    private CommentManageContract.Presenter mPresenter;
    /**
     * Last reply received. It is kept across refreshes, so its is_last flag governs load-more
     * until a newer reply replaces it.
     */
    private CommentManageModel mCommentManageModel;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mTitleView.setVisibility(View.GONE);
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CommunityManageOneAdapter(R.layout.item_community_list, mList, context);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mPresenter = new CommentManagePresenter(TASK_ID, this);
        // First request, for page 1. Until its reply arrives, a scroll to the end only ends the
        // loading state.
        mPresenter.doCommentManage(String.valueOf(0), page);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Disabled during the refresh delay so a scroll to the end cannot advance page before it
        // is reset to 1.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.doCommentManage(String.valueOf(0), page);
                // The spinner stops once the request is sent, before its reply arrives.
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
                if (mCommentManageModel != null) {
                    // For example, if page 1 arrives with is_last false, a scroll sets page to 2
                    // and requests it, and that reply is appended. When a reply has is_last true,
                    // loadMoreEnd tells the adapter that no more data remains.
                    if (!mCommentManageModel.is_last()) {
                        page++;
                        mPresenter.doCommentManage(String.valueOf(0), page);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    // With no saved reply there is nothing to decide on, so the loading state is
                    // ended and a later scroll can try again.
                    mAdapter.loadMoreComplete();
                }
            }
        }, 100);
    }

    @Override
    public void onCommentManageSuccess(CommentManageModel model) {
        mCommentManageModel = model;
        // Page is 1 only after initView or a refresh, so those replies drop the old rows.
        if (1 == page) {
            mList.clear();
        }
        mList.addAll(mCommentManageModel.getList());
        mAdapter.notifyDataSetChanged();
        // Lets the adapter fire onLoadMoreRequested again on the next scroll to the end.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onCommentTypeSuccess(List<CommunityListModel.typeList> typeList) {

    }

    @Override
    public void onPubCommentSuccess() {

    }

    @Override
    public void setPresenter(CommentManageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }
}
