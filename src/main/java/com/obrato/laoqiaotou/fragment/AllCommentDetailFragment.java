/*
 * Shows a paged, pull-to-refresh list of service comments for the id passed in the "msg" argument,
 * fetched through a CommunityListPresenter that answers in onServiceCommentDetailSuccess. initView
 * sends the first request for page 1, and onRefresh and onLoadMoreRequested send it again after a
 * short delay posted on the RecyclerView. The page counter and the last response are shared state.
 * A reply for page 1 replaces the list and later pages are appended, while the reply's is_last
 * flag decides whether load-more fetches another page or ends.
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

public class AllCommentDetailFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, CommunityListContract.View {

    public static final String TASK_ID = "ALLCOMMENTDETAIL_TASK_ID";
    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ServiceCommentDetailAdapter mAdapter;
    private List<ServiceCommentDetailModel.commentlist> mList = new ArrayList<>();
    /**
     * Page sent with the most recent request; while it is 1 the next reply replaces the list
     * instead of extending it.
     */
    private int page = 1;
    /**
     * Most recent reply. It is null until the first one arrives and again after a refresh, and
     * while it is null a load-more request does nothing.
     */
    private ServiceCommentDetailModel mServiceCommentDetailModel;
    private CommunityListContract.Presenter mPresenter;
    private SVProgressHUD mProgress;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View view) {
        mProgress = new SVProgressHUD(context);
        mTitleView = (TitleView) view.findViewById(R.id.titleview);
        mTitleView.setVisibility(View.GONE);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ServiceCommentDetailAdapter(R.layout.item_comment, mList, context);
        mRecyclerView.setAdapter(mAdapter);
        // Registering here makes the adapter call onLoadMoreRequested when the list is scrolled to
        // its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mPresenter = new CommunityListPresenter(TASK_ID, this);
        // Initial fetch of page 1, with the "msg" id and a fixed "0". getArguments() must be set
        // before this runs, since it is read without a null check.
        mPresenter.doServiceCommentDetail(getArguments().getString("msg"), String.valueOf(0), page);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more stays off for the 1500 ms before the refresh request goes out, so a scroll to
        // the end in that window cannot advance page.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                // With the saved reply cleared, a load-more that fires before the page-1 reply
                // arrives has nothing to check and returns without fetching.
                mServiceCommentDetailModel = null;
                mPresenter.doServiceCommentDetail(getArguments().getString("msg"), String.valueOf(0), page);
                // The spinner stops as soon as the request is sent, not when its reply arrives.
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
                if (mServiceCommentDetailModel != null) {
                    // For example, once page 2 arrives with is_last false, the next scroll sets
                    // page to 3 and requests it. After a reply with is_last true, loadMoreEnd
                    // stops further requests.
                    if (!mServiceCommentDetailModel.is_last()) {
                        page++;
                        mPresenter.doServiceCommentDetail(getArguments().getString("msg"), String.valueOf(0), page);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onCommunityListSuccess(CommunityListModel model) {

    }

    //社区banner
    @Override
    public void onCommunityBannerlist(CommunityBannerlist model) {

    }

    //获取服务评论
    @Override
    public void onServiceCommentDetailSuccess(ServiceCommentDetailModel model) {
        mServiceCommentDetailModel = model;
        // Page is 1 only after initView or a refresh, so those replies drop the old rows; any
        // other page is appended to what is already shown.
        if (1 == page) {
            mList.clear();
        }
        mList.addAll(mServiceCommentDetailModel.getCommentlist());
        mAdapter.notifyDataSetChanged();
        // Ends the adapter's loading state so the next scroll to the end can trigger another load.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void setPresenter(CommunityListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Checked first so that a hide without a matching show does not dismiss a HUD that is not
        // on screen.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }
}
