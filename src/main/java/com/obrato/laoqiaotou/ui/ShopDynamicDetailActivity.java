/*
 * Shows one shop post (the "msg" extra is its id) with its comments, and lets the user post
 * comments, reply to a comment, open the shop and, when the TAG extra is 1, promote the post and
 * pay for it. The presenter loads one page at a time with doShopDongtaiDetail, and each result
 * comes back through onShopDongtaiDetailSuccess. That method rebuilds the header as either an
 * image post or a video post and flattens the comments into mList. Shared state ties the handlers
 * together: page drives paging, re_id marks the comment being replied to, and
 * mShopDongtaiDetailModel holds the latest response that the click handlers read.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ShopDynamicDetailAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.contract.ShopDynamicDetailContract;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.mvp.model.ShopDongtaiDetailModel;
import com.obrato.laoqiaotou.mvp.presenter.ShopDynamicDetailPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;
import com.obrato.laoqiaotou.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 商家动态详情
 */
public class ShopDynamicDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ShopDynamicDetailContract.View, BaseQuickAdapter.OnItemChildClickListener, TextWatcher {

    /**
     * Identifier handed to the presenter when it is constructed in initView.
     */
    public static final String TASK_ID="SHOPDYNAMICDETAIL_TASK_ID";
    private ShopDynamicDetailContract.Presenter mPresenter;
    private JCVideoPlayerStandard jcVideoPlayerStandard;

    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * headerImage and headerVideo are alternatives and only one is attached at a time; headerTwo
     * is always attached as the second header.
     */
    private View headerImage, headerVideo, headerTwo;
    private EditText mEtComment;
    private TextView mTvConsume, mTvVideoPromition, mTvPicPromition;
    private CircleImageView mCivImage, mCivImageVideo;
    private TextView mTvName, mTvContent, mTvComment, mTvTime;
    private TextView mTvNameVideo, mTvContentVideo, mTvCommentVideo, mTvTimeVideo;
    private FlowLayout mFlowLayout;
    private View mViewPicPromition, mViewVideoPicPromition;

    private ShopDynamicDetailAdapter mAdapter;
    /**
     * Flattened rows shared with the adapter: item type 1 is a top-level comment and type 2 is one
     * of its replies. Every change is followed by notifyDataSetChanged.
     */
    private List<ShopDongtaiDetailModel.list.dongtai_commentlist> mList = new ArrayList<>();
    private SVProgressHUD mProgress = null;
    /**
     * One-based page number. It is reset to 1 on refresh and after publishing, and a page-1
     * response clears mList before filling it.
     */
    private int page = 1;
    /**
     * Id of the comment being replied to. An empty value means a new top-level comment. It is set
     * by tapping reply and cleared when the input becomes empty or after a publish.
     */
    private String re_id="";
    /**
     * The same Bundle is reused for every navigation, so keys put earlier (for example TAG from
     * onTuiguangsd) stay in it for later screens.
     */
    private Bundle bundle=null;
    /**
     * Latest response, null until the first success; the promotion handlers and load-more check it
     * before use.
     */
    private ShopDongtaiDetailModel mShopDongtaiDetailModel;

    @Override
    public int bindLayout() {
        return R.layout.activity_shop_dynamic_detail;
    }

    /**
     * Wires the list, both headers and the input, then requests page 1. In promotion mode (TAG
     * extra 1) it shows the promote controls on both headers and in the title bar, and it leaves
     * the avatars without click handlers. Otherwise the avatars open the shop.
     */
    @Override
    public void initView(final View view) {
        bundle=new Bundle();
        mProgress = new SVProgressHUD(this);
        mTitleView = (TitleView) view.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.work_details);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mEtComment = (EditText) view.findViewById(R.id.asdd_et_comment);
        mTvConsume = (TextView) view.findViewById(R.id.asdd_tv_consume);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShopDynamicDetailAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mTvConsume.setOnClickListener(this);
        mPresenter = new ShopDynamicDetailPresenter(TASK_ID, this);
        mPresenter.doShopDongtaiDetail(getIntent().getExtras().getString("msg"), page);
        // Inflated against the list's parent only to get layout params (attach is false);
        // addHeaderView attaches it later.
        headerImage = LayoutInflater.from(this).inflate(R.layout.header_shopdynamicdetail_img, (ViewGroup) mRecyclerView.getParent(), false);
        mCivImage = (CircleImageView) headerImage.findViewById(R.id.isi_civ_img);
        mTvName = (TextView) headerImage.findViewById(R.id.isi_tv_name);
        mTvTime = (TextView) headerImage.findViewById(R.id.isi_tv_time);
        mTvComment = (TextView) headerImage.findViewById(R.id.isi_tv_comment);
        mTvContent = (TextView) headerImage.findViewById(R.id.isi_tv_content);
        mFlowLayout = (FlowLayout) headerImage.findViewById(R.id.isi_flowlayout);
        if (1 == getIntent().getExtras().getInt(TAG)) {
            mTvPicPromition = (TextView) headerImage.findViewById(R.id.hsi_tv_promotion);
            mViewPicPromition = headerImage.findViewById(R.id.hsi_view_promotion);
            mTvPicPromition.setVisibility(View.VISIBLE);
            mViewPicPromition.setVisibility(View.VISIBLE);
            mTvPicPromition.setOnClickListener(this);
        }
        headerVideo = LayoutInflater.from(this).inflate(R.layout.header_shopdynamicdetail_video, (ViewGroup) mRecyclerView.getParent(), false);
        mCivImageVideo = (CircleImageView) headerVideo.findViewById(R.id.isv_civ_img);
        mTvNameVideo = (TextView) headerVideo.findViewById(R.id.isv_tv_name);
        mTvTimeVideo = (TextView) headerVideo.findViewById(R.id.isv_tv_time);
        mTvCommentVideo = (TextView) headerVideo.findViewById(R.id.isv_tv_comment);
        mTvContentVideo = (TextView) headerVideo.findViewById(R.id.isv_tv_content);
        jcVideoPlayerStandard = (JCVideoPlayerStandard) headerVideo.findViewById(R.id.isv_video);
        if (1 == getIntent().getExtras().getInt(TAG)) {
            mTvVideoPromition = (TextView) headerVideo.findViewById(R.id.hsv_tv_promotion);
            mViewVideoPicPromition = headerVideo.findViewById(R.id.hsv_view_promotion);
            mTvVideoPromition.setVisibility(View.VISIBLE);
            mViewVideoPicPromition.setVisibility(View.VISIBLE);
            mTvVideoPromition.setOnClickListener(this);
        }
        // Second header, added under whichever post header is active.
        headerTwo = LayoutInflater.from(this).inflate(R.layout.widget_textview,(ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setOnItemChildClickListener(this);
        mEtComment.addTextChangedListener(this);
        if (1 == getIntent().getExtras().getInt(TAG)) {
            mTitleView.setRightTextAndBg(getResources().getString(R.string.promotion_work_circle), R.drawable.bg_shape_white_4, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            mTitleView.setRightTvVisible();
        } else {
            mCivImage.setOnClickListener(this);
            mCivImageVideo.setOnClickListener(this);
        }

    }

    /**
     * Handles the clicks registered with this activity in initView.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.asdd_tv_consume:
                AppUtils.closeKeyboard(this,mEtComment);
                // A user who is not logged in is sent to login and nothing is published.
                if (BaseApplication.getLoginModel()==null) {
                    IntentUtils.gotoActivity(this, LoginActivity.class);
                }else {
                    // Passes the EditText itself; with an empty re_id the text is posted as a
                    // top-level comment, otherwise as a reply.
                    mPresenter.doPubCommunity(getIntent().getExtras().getString("msg"), re_id, mEtComment);
                }
                break;
            // Image-header avatar: records the shop as a footprint on a background thread, then
            // opens the shop detail with msg set to the shop id and data set to "1". It reads
            // mShopDongtaiDetailModel, so it relies on a response having arrived.
            case R.id.isi_civ_img:
                FactoryUtils.runOnAsync(new Runnable() {
                    @Override
                    public void run() {
                        DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(mShopDongtaiDetailModel.getList().getShop_dongtaiarr().getS_id(), mShopDongtaiDetailModel.getList().getShop_dongtaiarr().getLogo(),
                                mShopDongtaiDetailModel.getList().getShop_dongtaiarr().getName()), "serviceprovider");
                    }
                });
                bundle.putString("msg", mShopDongtaiDetailModel.getList().getShop_dongtaiarr().getS_id());
                bundle.putString("data", "1");
                IntentUtils.gotoActivity(this, ShopDetailNewActivity.class,bundle);
                break;
            // Both promotion buttons send the same request with this post's sd_id; the answer
            // arrives in onTuiguangsd.
            case R.id.hsi_tv_promotion:
                if (null != mShopDongtaiDetailModel) {
                    mPresenter.doTuiguangsd(mShopDongtaiDetailModel.getList().getShop_dongtaiarr().getSd_id());
                }
                break;
            // Video-header avatar opens the same shop detail but records no footprint.
            case R.id.isv_civ_img:
                bundle.putString("msg", mShopDongtaiDetailModel.getList().getShop_dongtaiarr().getS_id());
                bundle.putString("data", "1");
                IntentUtils.gotoActivity(this, ShopDetailNewActivity.class,bundle);
                break;
            case R.id.hsv_tv_promotion:
                if (null != mShopDongtaiDetailModel) {
                    mPresenter.doTuiguangsd(mShopDongtaiDetailModel.getList().getShop_dongtaiarr().getSd_id());
                }
                break;
        }
    }

    /**
     * Load-more is disabled while the 1.5 s delay runs, so a scroll cannot start paging
     * mid-refresh. The spinner stops as soon as the request is issued, not when its response
     * arrives.
     */
    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.doShopDongtaiDetail(getIntent().getExtras().getString("msg"), page);
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    /**
     * After 100 ms, requests the next page unless the last response was flagged last. For example,
     * with page 1 loaded and is_last false, page 2 is requested. loadMoreComplete is called right
     * after issuing the request, before any data returns. With no response yet, nothing is done.
     */
    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mShopDongtaiDetailModel) {
                    if (!mShopDongtaiDetailModel.is_last()) {
                        page += 1;
                        mPresenter.doShopDongtaiDetail(getIntent().getExtras().getString("msg"), page);
                        mAdapter.loadMoreComplete();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);

    }

    /**
     * Receives each page. The header is rebuilt on every page from the post type (1 means image,
     * any other value means video).
     */
    @Override
    public void onShopDongtaiDetailSuccess(ShopDongtaiDetailModel model) {
        if (1 == page) {
            mList.clear();
        }
        mShopDongtaiDetailModel = model;
        if (1 == mShopDongtaiDetailModel.getList().getShop_dongtaiarr().getType()) {
            initImageHeader();
        } else {
            initVideoHeader();
        }
        // Each top comment is added as type 1, followed by its children copied into new type-2
        // rows. Each copied row gets the child's time, content and nick, and takes the parent's
        // nick as surpporter. For example, comment A with two replies becomes three rows: A, then
        // two replies carrying A's nick.
        for (ShopDongtaiDetailModel.list.dongtai_commentlist outterModel:mShopDongtaiDetailModel.getList().getDongtai_commentlist()) {
            outterModel.setItemType(1);
            mList.add(outterModel);
            for (ShopDongtaiDetailModel.list.dongtai_commentlist.child innerModel:outterModel.getChild()) {
                ShopDongtaiDetailModel.list.dongtai_commentlist commentList = new ShopDongtaiDetailModel.list.dongtai_commentlist();
                commentList.setItemType(2);
                commentList.setAddtime(innerModel.getAddtime());
                commentList.setContent(innerModel.getContent());
                commentList.setNick(innerModel.getNick());
                commentList.setSurpporter(outterModel.getNick());
                mList.add(commentList);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removing all headers before adding two at fixed indexes keeps later pages from stacking
     * duplicate headers.
     */
    private void initVideoHeader() {
        ShopDongtaiDetailModel.list.shop_dongtaiarr shopArr = mShopDongtaiDetailModel.getList().getShop_dongtaiarr();
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(headerVideo, 0);
        mAdapter.addHeaderView(headerTwo, 1);
        GlideUtils.loadCustomerViewHolder(this, shopArr.getLogo(), mCivImageVideo);
        mTvNameVideo.setText(shopArr.getName());
        mTvTimeVideo.setText(shopArr.getAddtime());
        mTvCommentVideo.setText(shopArr.getSum());
        mTvContentVideo.setText(shopArr.getContent());

        ViewGroup.LayoutParams params2 = jcVideoPlayerStandard.getLayoutParams();
        // Applies a height derived by AppUtils.returnHeight from 490 to the player's layout
        // params.
        params2.height = AppUtils.returnHeight(490, this);
        // Loads the video URL in normal (non-fullscreen) layout with an empty title, and puts the
        // cover image into the player's thumbnail.
        jcVideoPlayerStandard.setUp(shopArr.getResource(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
        GlideUtils.loadViewHolder(this, shopArr.getCover(), jcVideoPlayerStandard.thumbImageView);
    }

    /**
     * Same header swap as the video case; the post's pictures are laid into the flow layout by the
     * presenter.
     */
    private void initImageHeader() {
        ShopDongtaiDetailModel.list.shop_dongtaiarr shopArr = mShopDongtaiDetailModel.getList().getShop_dongtaiarr();
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(headerImage, 0);
        mAdapter.addHeaderView(headerTwo, 1);
        GlideUtils.loadCustomerViewHolder(this, shopArr.getLogo(), mCivImage);
        mTvName.setText(shopArr.getName());
        mTvTime.setText(shopArr.getAddtime());
        mTvComment.setText(shopArr.getSum());
        mTvContent.setText(shopArr.getContent());
        mPresenter.doInitHeaderImage(mFlowLayout, shopArr.getPicarr());
    }

    /**
     * Called after a successful publish. It clears reply mode and the input, then reloads page 1
     * so the new comment appears at its place in the list.
     */
    @Override
    public void onPubCommunity() {
        page=1;
        re_id="";
        // Clearing the text also fires afterTextChanged, which resets re_id and the hint as well.
        mEtComment.setText("");
        AppUtils.closeKeyboard(this,mEtComment);
        mEtComment.setHint(getResources().getString(R.string.input_comment_hint));
        mPresenter.doShopDongtaiDetail(getIntent().getExtras().getString("msg"),page);
    }

    /**
     * An empty order number does nothing. Otherwise the payment screen opens with the order number
     * and with TAG set to AccountWorksActivity's simple name.
     */
    @Override
    public void onTuiguangsd(String orderno) {
        if (!TextUtils.isEmpty(orderno)) {
            bundle.putString(BaseActivity.TAG, AccountWorksActivity.class.getSimpleName().toString());
            bundle.putString("msg", orderno);
            IntentUtils.gotoActivity(this, AllPayActivity.class, bundle);
        }
    }

    /**
     * Replaces the presenter built in initView.
     */
    @Override
    public void setPresenter(ShopDynamicDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    /**
     * Dismisses only when showing, so a second call does nothing.
     */
    @Override
    public void hideLoading() {
        if(mProgress.isShowing()){
            mProgress.dismiss();
        }
    }

    /**
     * Messages are dropped when the inherited toastUtils is null.
     */
    @Override
    public void showMessage(String message) {
       if(null!=toastUtils){
           toastUtils.show(message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Releases every video player so playback does not continue once the screen is left.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Reply tap: position is used as an index into mList. The tapped row's sdc_id becomes the
     * reply target, and the hint shows "reply:" followed by its nick.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ico_tv_reply:
                re_id = mList.get(position).getSdc_id();
                mEtComment.setHint(TextUtils.concat(getResources().getString(R.string.reply), ":", mList.get(position).getNick()));
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Emptying the input cancels reply mode and restores the default hint, so later text posts as
     * a top-level comment.
     */
    @Override
    public void afterTextChanged(Editable editable) {
       if (TextUtils.isEmpty(editable.toString())) {
            re_id="";
            mEtComment.setHint(getResources().getString(R.string.input_comment_hint));
        }

    }

    /**
     * On each touch-down, hides the soft keyboard when AppUtils.isShouldHideInput reports the
     * touch should hide it for the focused view. The event is then dispatched normally. Other
     * actions go straight to the window and fall back to onTouchEvent when nothing consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (AppUtils.isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }
}
