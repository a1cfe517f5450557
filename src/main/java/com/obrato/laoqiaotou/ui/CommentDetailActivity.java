/*
 * Shows one community post with its comments and lets the user comment or reply. A presenter
 * fetches pages of detail by the post id passed in the "msg" extra. Each success fills a reused
 * header view with the post and flattens comments and their child replies into one list for the
 * adapter. The page counter decides whether a response replaces the list (page 1) or appends to
 * it, so refresh and publish reset it to 1 before fetching. re_id holds the comment being replied
 * to; tapping reply sets it, and an emptied input or a published comment clears it.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.CommentDetailAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.CommentDetailContract;
import com.obrato.laoqiaotou.mvp.model.CommentDetailModel;
import com.obrato.laoqiaotou.mvp.presenter.CommentDetailPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;
import com.obrato.laoqiaotou.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区-评论详情
 */

public class CommentDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, CommentDetailContract.View, BaseQuickAdapter.OnItemChildClickListener, TextWatcher {

    /**
     * Task id handed to the presenter for this screen's requests.
     */
    public static final String TASK_ID = "COMMENTDETAIL_TASK_ID";

    private SwipeRefreshLayout mRefreshLayout;
    private TitleView mTitleView;
    private RecyclerView mRecyclerView;
    private EditText mEtComment;
    private TextView mTvConsume;
    private SVProgressHUD mProgress;
    private CommentDetailAdapter mAdapter;
    private View header;
    private CircleImageView mCivImage;
    private TextView mTvName;
    private TextView mTvComment;
    private TextView mTvTitle;
    private TextView mTvContent;
    private FlowLayout mFlowLayout;

    private CommentDetailContract.Presenter mPresenter;
    /**
     * Flat list backing the adapter, with item type 1 for top-level comments and type 2 for the
     * replies under them. The adapter gets this same instance, so it is changed in place and then
     * notified.
     */
    private final List<CommentDetailModel.list> mList = new ArrayList<>();
    /**
     * Last response received; load-more reads its is_last flag and does nothing while this is
     * still null.
     */
    private CommentDetailModel mCommentDetailModel;
    /**
     * Page of the most recent request, starting at 1; when it is 1, the next success clears the
     * list before filling it.
     */
    private int page = 1;
    /**
     * Comment id being replied to; an empty string means a new top-level comment.
     */
    private String re_id = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_shop_dynamic_detail;
    }

    @Override
    public void initView(View view) {
        mProgress = new SVProgressHUD(CommentDetailActivity.this);
        mTitleView = view.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.work_details);

        mRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mEtComment = view.findViewById(R.id.asdd_et_comment);
        mTvConsume = view.findViewById(R.id.asdd_tv_consume);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new CommentDetailAdapter(this,mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mTvConsume.setOnClickListener(this);

        mPresenter = new CommentDetailPresenter(TASK_ID, this);
        // Needs the starting intent to carry extras holding "msg"; getExtras() returning null
        // would throw here.
        mPresenter.doCommentDetail(getIntent().getExtras().getString("msg"), page);

        // Inflated once, using the RecyclerView's parent only for layout params and not attached;
        // initHeaderView adds it to the adapter after data arrives.
        header = LayoutInflater.from(CommentDetailActivity.this).inflate(R.layout.header_comment_detail, (ViewGroup) mRecyclerView.getParent(), false);

        mCivImage = header.findViewById(R.id.hcd_civ_image);
        mTvName = header.findViewById(R.id.hcd_tv_name);
        mTvComment = header.findViewById(R.id.hcd_tv_comment);
        mTvTitle = header.findViewById(R.id.hcd_tv_title);
        mTvContent = header.findViewById(R.id.hcd_tv_content);
        mFlowLayout = header.findViewById(R.id.hcd_flowlayout);

        mAdapter.setOnItemChildClickListener(this);
        mEtComment.addTextChangedListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.asdd_tv_consume:
                // Without a login model the login screen opens instead of posting.
                if (BaseApplication.getLoginModel() == null) {
                    IntentUtils.gotoActivity(CommentDetailActivity.this, LoginActivity.class);
                    return;
                }
                // Sends the typed text with the current re_id, so a reply target chosen in
                // onItemChildClick goes along with it.
                mPresenter.doPubComment(getIntent().getExtras().getString("msg"), re_id, mEtComment);
                break;
        }
    }

    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // After 1.5 s, page is reset to 1 so the next success replaces the list. The spinner is
        // stopped and load-more re-enabled right after the request is issued, not when it returns.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.doCommentDetail(getIntent().getExtras().getString("msg"), page);
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        // After 100 ms, if the last response is not the final page, page is incremented and the
        // next page requested. loadMoreComplete is called at once rather than when that page
        // returns.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCommentDetailModel != null) {
                    if (!mCommentDetailModel.is_last()) {
                        page++;
                        mPresenter.doCommentDetail(getIntent().getExtras().getString("msg"), page);
                        mAdapter.loadMoreComplete();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onCommentDetailSuccess(CommentDetailModel commentDetailModel) {
        // Later pages append. For example, a page-2 response with 3 comments, each holding 1
        // reply, adds 6 rows after the existing ones.
        if (1 == page) {
            mList.clear();
        }
        mCommentDetailModel = commentDetailModel;
        // The header is rebuilt from the community block on every successful page, not only the
        // first.
        initHeaderView();
        for (CommentDetailModel.list outterModel : mCommentDetailModel.getList()) {
            outterModel.setItemType(1);
            mList.add(outterModel);
            // Each child reply becomes its own type-2 row placed right after its parent, copying
            // time, content and nick, with the parent's nick stored as supporter.
            for (CommentDetailModel.list.child innerModel : outterModel.getChild()) {
                CommentDetailModel.list commentList = new CommentDetailModel.list();
                commentList.setItemType(2);
                commentList.setAddtime(innerModel.getAddtime());
                commentList.setContent(innerModel.getContent());
                commentList.setUser_nick(innerModel.getUser_nick());
                commentList.setSupporter(outterModel.getUser_nick());
                mList.add(commentList);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    private void initHeaderView() {
        CommentDetailModel.community _community = mCommentDetailModel.getCommunity();

        // Removing first keeps repeated successes from stacking the same header more than once.
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(header);
        GlideUtils.loadCustomerViewHolder(CommentDetailActivity.this, _community.getUser_pic(), mCivImage);
        mTvName.setText(TextUtils.concat(_community.getUser_nick(), "  ", _community.getAddtime()));
        mTvComment.setText(_community.getComment_sum());
        mTvTitle.setText(_community.getTitle());
        mTvContent.setText(_community.getContent());
        // Pictures are hidden when the array is empty or its first entry is empty; otherwise the
        // presenter fills the flow layout. getPicarr() must be non-null, since its length is read.
        if (_community.getPicarr().length == 0 || TextUtils.isEmpty(_community.getPicarr()[0])) {
            mFlowLayout.setVisibility(View.GONE);
        } else {
            mFlowLayout.setVisibility(View.VISIBLE);
            mPresenter.doInitHeaderImage(mFlowLayout, _community.getPicarr());
        }
    }

    @Override
    public void onPubCommentSuccess() {
        // Resets paging and the reply target, then reloads page 1, which replaces the list so the
        // new comment appears.
        page = 1;
        re_id = "";
        mEtComment.setText("");
        AppUtils.closeKeyboard(CommentDetailActivity.this, mEtComment);
        mEtComment.setHint(CommentDetailActivity.this.getResources().getString(R.string.input_comment_hint));

        mPresenter.doCommentDetail(getIntent().getExtras().getString("msg"), page);
    }

    @Override
    public void setPresenter(CommentDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading() {
        // Dismisses only when showing, so a hide without a matching show is harmless.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        // If toastUtils is null, the message is silently dropped.
        if (null != toastUtils) {
            toastUtils.show(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ico_tv_reply:
                // Tapping reply on a row stores that row's com_id as the reply target and shows
                // "reply:nick" as the hint; the next publish sends it.
                re_id = mList.get(position).getCom_id();
                mEtComment.setHint(TextUtils.concat(CommentDetailActivity.this.getResources().getString(R.string.reply), ":", mList.get(position).getUser_nick()));
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Emptying the input cancels a pending reply: re_id is cleared and the default hint
        // restored.
        if (TextUtils.isEmpty(s.toString())) {
            re_id = "";
            mEtComment.setHint(CommentDetailActivity.this.getResources().getString(R.string.input_comment_hint));
        }
    }
}
