/*
 * Shows a paged list of comments with pull-to-refresh, scroll-to-load-more and a reply box at the
 * bottom. initView builds the list and asks CommentManagePresenter for page 1. The presenter
 * answers through onCommentManageSuccess, which replaces the list when page is 1 and appends to it
 * on later pages. Tapping a child view in a row stores that row's ids and shows the reply box; the
 * send view then posts through the presenter, and onPubCommentSuccess clears the ids and hides the
 * box. The page counter and the last response model together decide whether another page is
 * requested.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.CommunityManageTwoAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.CommentManageContract;
import com.obrato.laoqiaotou.mvp.model.CommentManageModel;
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;
import com.obrato.laoqiaotou.mvp.presenter.CommentManagePresenter;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/*
 * 类说明：评论管理fragment
 */

public class CommunityTwoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, CommentManageContract.View, BaseQuickAdapter.OnItemChildClickListener {
  /**
   * Key handed to CommentManagePresenter when initView creates it.
   */
  public static final String TASK_ID = "COMMUNITYLIST_TASK_ID";
  private SwipeRefreshLayout mRefreshLayout;
  private CommunityManageTwoAdapter mAdapter;
  private CommentManageContract.Presenter mPresenter;
  private RecyclerView mRecyclerView;
  private TitleView mTitleView;
  private CommentManageModel mCommentManageModel;
  /**
   * The adapter is given this same list, so it is changed in place and each change is followed by
   * notifyDataSetChanged.
   */
  private List<CommentManageModel.list> mList = new ArrayList<>();
  private EditText mEtComment;
  private TextView mTvConsume;
  private LinearLayout mLlBottom;
  /**
   * Together with re_id below, this holds the target of the reply being written. Both are null
   * until a row child is tapped, and both become empty strings after a successful post.
   */
  private String co_id;

  @Override
  public int bindLayout() {
    return R.layout.fragment_community_two;
  }

  /**
   * onCommentManageSuccess reads page when the response arrives, not when the request was made. A
   * response while page is 1 rebuilds the list; any later page is appended.
   */
  private int page = 1;//加载页数
  private String re_id;

  @Override
  public void initView(View parentView) {
    mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
    mTitleView.setVisibility(View.GONE);
    mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipe_refresh_layout);
    mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
    mLlBottom = (LinearLayout) parentView.findViewById(R.id.fct_ll_bottom);
    mEtComment = (EditText) parentView.findViewById(R.id.asdd_et_comment);
    mTvConsume = (TextView) parentView.findViewById(R.id.asdd_tv_consume);
    mTvConsume.setOnClickListener(this);
    mRefreshLayout.setOnRefreshListener(this);
    mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    mAdapter = new CommunityManageTwoAdapter(R.layout.item_comment_manage, mList, context);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
    mPresenter = new CommentManagePresenter(TASK_ID, this);
    mPresenter.doCommentManage(String.valueOf(1), page); //进入页面即执行获取评论
    mAdapter.setOnItemChildClickListener(this);
  }

  @Override
  public void doBusiness(Context mContext) {

  }


  @Override
  public void widgetClick(View v) {
    switch (v.getId()) {
      case R.id.asdd_tv_consume:
        // With no login model the tap opens LoginActivity instead of posting, and the typed text
        // stays in the box.
        if (BaseApplication.getLoginModel() == null) {//没有登录
          IntentUtils.gotoActivity(context, LoginActivity.class);
        } else {
          // The presenter receives the EditText itself rather than its text, so the text is read
          // on the presenter side.
          mPresenter.doPubComment(co_id, re_id, mEtComment);
        }
        break;
    }
  }

  @Override
  public void onRefresh() {
    // Load-more is off during the 1.5 s wait, so reaching the end of the list cannot raise page
    // while a refresh is pending. It is turned back on only after page is reset to 1.
    mAdapter.setEnableLoadMore(false);
    mRecyclerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        page = 1;
        mPresenter.doCommentManage(String.valueOf(1), page);
        // The spinner stops as soon as the request is issued, before onCommentManageSuccess
        // delivers the rows.
        mRefreshLayout.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        mAdapter.notifyDataSetChanged();
      }
    }, 1500L);
  }

  @Override
  public void onLoadMoreRequested() {
    mRecyclerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Until the first response arrives the model is null and the request does nothing.
        // Otherwise is_last comes from the latest response: if page 2 reports more, page becomes 3
        // and is requested; once a response reports last, loadMoreEnd marks the list as fully
        // loaded.
        if (mCommentManageModel != null) {
          if (!mCommentManageModel.is_last()) {
            page++;
            mPresenter.doCommentManage(String.valueOf(1), page);
            // Load-more is marked complete right after the request is sent, not in the success
            // callback.
            mAdapter.loadMoreComplete();
            mAdapter.notifyDataSetChanged();
          } else {
            mAdapter.loadMoreEnd();
          }
        }
      }
    }, 100L);


  }

  @Override
  public void onCommentManageSuccess(CommentManageModel model) {
    mCommentManageModel = model;
    if (1 == page) {
      mList.clear();
    }
    mList.addAll(mCommentManageModel.getList());
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onCommentTypeSuccess(List<CommunityListModel.typeList> typeList) {

  }

  @Override
  public void onPubCommentSuccess() {
    // After a post, a new send carries empty ids unless another row is tapped first.
    co_id = "";
    re_id = "";
    mLlBottom.setVisibility(View.GONE);
    AppUtils.closeKeyboard(context, mEtComment);
  }


  @Override
  public void setPresenter(CommentManageContract.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override
  public void showLoading(String str) {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showMessage(String msg) {
    // Presenter messages appear as a short toast through the toastUtils inherited from
    // BaseFragment.
    toastUtils.show(msg, Toast.LENGTH_SHORT);
  }


  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    mLlBottom.setVisibility(View.VISIBLE);
    // The tapped row becomes the reply target: its com_id is sent as re_id and its co_id as co_id.
    // The hint is built from the reply string, a colon and the row author's nickname.
    re_id = mList.get(position).getCom_id();
    co_id = mList.get(position).getCo_id();
    mEtComment.setHint(TextUtils.concat(getResources().getString(R.string.reply), ":", mList.get(position).getUser_nick()));
  }
}
