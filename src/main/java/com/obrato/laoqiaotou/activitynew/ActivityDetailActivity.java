/*
 * Shows one activity's details above a paged list of its xinde posts, and lets a logged-in user
 * reply to a post. initView builds the list and its header, then initData asks the presenter for a
 * page, using the activity id from the intent's "msg" extra. The presenter answers in
 * onGetActivityDetailDone: page 1 replaces the list and fills the header, and later pages are
 * appended. Pull-to-refresh resets the page to 1, and load-more raises it until the last response
 * reports is_last. A reply's target post id arrives through an EventBus event and is sent with the
 * comment text from tv_ok.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ActivityDetailAdapter;
import com.obrato.laoqiaotou.adapter.ActivityDetailHorAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ActivityContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.ActivityDetailModel;
import com.obrato.laoqiaotou.mvp.model.ActivityTypeListModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.GetActivityListModel;
import com.obrato.laoqiaotou.mvp.model.MyActivityListModel;
import com.obrato.laoqiaotou.mvp.params.ActivitySignUpParams;
import com.obrato.laoqiaotou.mvp.params.ActivityXindeComment;
import com.obrato.laoqiaotou.mvp.presenter.ActivityPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.ActivityDetailWindow;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityDetailActivity extends BaseActivity implements ActivityContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * onEventMainThread compares an event's tag with this value; a match carries the target post's
     * id and name for the next reply.
     */
    public static final String ACTION_UPDATE_DATA = "com.android.hrnet.action.ACTION_UPDATE_DATA";
    @BindView(R.id.aal_iv_back)
    ImageView mIvBack;
    @BindView(R.id.aal_tv_wdhd)
    TextView mTvWdhd;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    ImageView ivFb;

    /**
     * One-based page sent with each request; the value 1 also tells onGetActivityDetailDone to
     * replace the list and rebuild the header.
     */
    private int page = 1;
    private ActivityContract.Presenter mPresenter;
    private ActivityDetailAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; it is changed in place and followed by notifyDataSetChanged
     * so the adapter sees each change.
     */
    private List<ActivityDetailModel.activity_xindeList> mList = new ArrayList<>();
    private View mHeaderView;
    private ConvenientBanner mBanner;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private TextView mTvtitle, mTvTime, mTvAddress, mTvDetail, mTvBmrs, mTvSqbm;
    private RecyclerView mHorRecyclerView;
    /**
     * Banner URLs; LocalImageHolderView reads this field directly, so it must stay the same list
     * object that initBanner passes to the banner.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Latest response: load-more checks its is_last flag, and the sign-up button reads the
     * activity id from it.
     */
    private ActivityDetailModel model;
    private ActivityDetailHorAdapter mHorAdapter;//header horizontal recyclerview
    /**
     * Post the next comment replies to; it stays 0 until a matching event sets it.
     */
    private int axId;
    /**
     * Static, so its value is shared by every instance and the last initData call sets it.
     */
    public static int activityId;

    public static int getActivityId() {
        return activityId;
    }

    public static void setActivityId(int activityId) {
        ActivityDetailActivity.activityId = activityId;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_activity_detail;
    }

    @Override
    public void initView(View parentView) {
        // The presenter is built with this view; setPresenter may later replace it.
        mPresenter = new ActivityPresenter(this);
        mIvBack.setOnClickListener(this);
        mTvWdhd.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ActivityDetailAdapter(R.layout.item_activity_detail_img, this, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is tied to this RecyclerView, so onLoadMoreRequested fires as the list nears
        // its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Inflated with no parent, so the layout attributes on the header's XML root are not
        // applied. Its views are looked up here and filled later by initHeaderData.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_activity_detail, null);
        mBanner = (ConvenientBanner) mHeaderView.findViewById(R.id.ihi_convenientbanner);
        jcVideoPlayerStandard = (JCVideoPlayerStandard) mHeaderView.findViewById(R.id.hhv_video);
        mTvtitle = (TextView) mHeaderView.findViewById(R.id.had_tv_title);
        mTvTime = (TextView) mHeaderView.findViewById(R.id.had_tv_time);
        mTvAddress = (TextView) mHeaderView.findViewById(R.id.had_tv_address);
        mTvDetail = (TextView) mHeaderView.findViewById(R.id.had_tv_describtion);
        mTvBmrs = (TextView) mHeaderView.findViewById(R.id.had_tv_bmrs);
        mTvSqbm = (TextView) mHeaderView.findViewById(R.id.had_tv_bmsq);
        mHorRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.hcl_recyclerview);
        ivFb = (ImageView) mHeaderView.findViewById(R.id.iv_fb);
        // The header is added before any data arrives and stays in place on refresh, because only
        // its contents are updated.
        mAdapter.addHeaderView(mHeaderView);
        mTvSqbm.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        ivFb.setOnClickListener(this);
        // page is still 1 here, so the first response replaces the list and builds the header.
        initData();
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        // Calls the base handler first so its own event handling still runs.
        super.onEventMainThread(eventBusModel);
        if (ACTION_UPDATE_DATA.equals(eventBusModel.getTag())) {
            etComment.setHint("回复" + eventBusModel.getMsg());
            // Throws NumberFormatException if the event data is not an integer string.
            axId = Integer.parseInt(eventBusModel.getData());
        }
    }

    private void initData() {
        // With no extras, nothing is requested and activityId keeps its previous value.
        if (null != getIntent().getExtras()) {
            // A guest sends no request, yet activityId below is still set.
            if (null != BaseApplication.getLoginModel()) {
                ActivitySignUpParams params = new ActivitySignUpParams();
                params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                params.setToken(BaseApplication.getLoginModel().getToken());
                // Bundle.getInt returns 0 when "msg" is missing.
                params.setActivity_id(getIntent().getExtras().getInt("msg"));
                params.setPage(page);
                params.setPage_size(10);
                mPresenter.getActivityDetail(params);
            }
            setActivityId(getIntent().getExtras().getInt("msg"));
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.aal_iv_back:
                finish();
                break;
            case R.id.aal_tv_wdhd:
                // Guests get a login prompt toast instead of their activity list.
                if (null == BaseApplication.getLoginModel()) {
                    toastUtils.show(R.string.nhwdl);
                } else {
                    IntentUtils.gotoActivity(this, MyActivityListActivity.class);
                }
                break;
            case R.id.tv_ok:
                if (null == BaseApplication.getLoginModel()) {
                    toastUtils.show(R.string.nhwdl);
                    break;
                }
                // An empty comment is ignored without feedback. If no reply event has arrived,
                // axId is still 0.
                if (!TextUtils.isEmpty(etComment.getText().toString())) {
                    ActivityXindeComment activityXindeComment = new ActivityXindeComment();
                    activityXindeComment.setAx_id(axId);
                    activityXindeComment.setAxc_content(etComment.getText().toString());
                    activityXindeComment.setToken(BaseApplication.getLoginModel().getToken());
                    // The login model keeps the user id as a string, while the comment params take
                    // an int.
                    activityXindeComment.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                    mPresenter.pubActivityXindeComment(activityXindeComment);
                }
                break;
            case R.id.had_tv_bmsq:
                // Does nothing until a detail response with activity data has arrived.
                if (null != model && null != model.getActivityarr()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("data", model.getActivityarr().getActivity_id());
                    IntentUtils.gotoActivity(this, ApplicationRegistrationActivity.class, bundle);
                }
                break;
            case R.id.iv_fb:
                // Takes the id from the launch intent, not from the loaded model, and shows the
                // popup below the tapped icon.
                ActivityDetailWindow activityDetailWindow = new ActivityDetailWindow(this, getIntent().getExtras().getInt("msg"));
                activityDetailWindow.showAsDropDown(v);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // backPress returns false when the player does not handle Back itself, and only then does
        // the activity handle it.
        if (JCVideoPlayerStandard.backPress() == false) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video when the screen leaves the foreground, so playback stops.
        JCVideoPlayerStandard.releaseAllVideos();
    }


    @Override
    public void showError(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
        // Closes the progress indicator so a failed request does not leave it spinning.
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void setPresenter(ActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * This screen only asks for detail and posts comments, so this and the next three callbacks of
     * the shared contract stay empty.
     */
    @Override
    public void onGetActivityTypeListDone(PageListModel<List<ActivityTypeListModel>> typeListPage) {

    }

    @Override
    public void onGetActivityListDone(PageListModel<List<GetActivityListModel>> activityListPage) {

    }

    @Override
    public void onGetMyActivityListDone(PageListModel<List<MyActivityListModel>> myActivityListPage) {

    }

    @Override
    public void onActivitySignUpDone(String response) {

    }

    /**
     * Example: page 1 brings 10 posts, so the list is cleared and then holds 10, and the header is
     * drawn. Page 2 then brings 4 more, and the list grows to 14 with the header untouched. If a
     * response has no post list, nothing changes, not even the header.
     */
    @Override
    public void onGetActivityDetailDone(ActivityDetailModel detailModel) {
        AppUtils.dismissSvProgressHud(mProgress);
        this.model = detailModel;
        if (1 == this.page && null != model && null != model.getActivity_xindeList()) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (model.getActivity_xindeList().size() > 0) {
                mList.addAll(model.getActivity_xindeList());
                mAdapter.notifyDataSetChanged();
            }
            initHeaderData();
        } else if (null != model && null != model.getActivity_xindeList()) {
            mList.addAll(model.getActivity_xindeList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPubActivityXindeCommentDone(String response) {
        // Shows the server's reply text; the post list is not reloaded, so the new comment appears
        // only after a refresh.
        toastUtils.show(response, Toast.LENGTH_SHORT);
        AppUtils.dismissSvProgressHud(mProgress);
    }

    private void initHeaderData() {
        if (null != model) {
            ActivityDetailModel.activityarr arr = model.getActivityarr();
            if (null != arr) {
                // An empty video name selects the image banner; otherwise the video player is
                // shown and the banner is hidden.
                if (TextUtils.isEmpty(arr.getActivity_videoame())) {
                    mBanner.setVisibility(View.VISIBLE);
                    jcVideoPlayerStandard.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = mBanner.getLayoutParams();
                    // Makes the banner 16:9 across the screen width. Integer math on a 1080 px
                    // width gives 1080*9/16 = 607.
                    params.height = AppUtils.getScreenWidth(this) * 9 / 16;
                    imageUrls.clear();
                    // Copies the picture array into the existing list instead of assigning a new
                    // one, so the holder views keep reading the same object.
                    if (0 != arr.getActivity_picarr().length) {
                        Collections.addAll(imageUrls, arr.getActivity_picarr());
                    }
                    // With no pictures the banner stays visible but is never set up.
                    if (0 != imageUrls.size()) {
                        initBanner(mBanner, imageUrls);
                    }
                } else {
                    jcVideoPlayerStandard.setVisibility(View.VISIBLE);
                    mBanner.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = jcVideoPlayerStandard.getLayoutParams();
                    params.height = AppUtils.returnHeight(490, this);
                    // The player shows a thumbnail loaded from activity_pic until playback starts.
                    jcVideoPlayerStandard.setUp(arr.getActivity_videoame(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
                    GlideUtils.loadViewHolder(this, arr.getActivity_pic(), jcVideoPlayerStandard.thumbImageView);
                }
                mTvtitle.setText(arr.getActivity_title());
                // The font tag renders the time range in gray after the label, and the address
                // line below does the same.
                String time = "活动时间: <font color=\"#808080\">" + arr.getActivity_starttime() + " 至 " + arr.getActivity_endtime() + "</font>";
                String address = "活动地点: <font color=\"#808080\">" + arr.getActivity_address() + "</font>";
                mTvTime.setText(Html.fromHtml(time));
                mTvAddress.setText(Html.fromHtml(address));
                mTvDetail.setText(arr.getActivity_detail());
                String bmrs = "已报名人数<font color=\"#FF6839\">" + String.valueOf(arr.getSign_up_count()) + "</font>人            参加人数<font color=\"#FF6839\">" + String.valueOf(arr.getJoin_count()) + "</font>人";
                mTvBmrs.setText(Html.fromHtml(bmrs));
                // The sign-up button shows only when sign_up equals 1.
                if (1 == arr.getSign_up()) {
                    mTvSqbm.setVisibility(View.VISIBLE);
                } else {
                    mTvSqbm.setVisibility(View.GONE);
                }
                List<ActivityDetailModel.activityarr.sign_upList> sign_upList = arr.getSign_upList();
                // The horizontal sign-up list appears only when it has entries; each page-1 load
                // builds a new adapter for it.
                if (null != sign_upList && 0 < sign_upList.size()) {
                    mHorRecyclerView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = mHorRecyclerView.getLayoutParams();
                    params.height = AppUtils.returnHeight(292, this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mHorRecyclerView.setLayoutManager(linearLayoutManager);
                    mHorAdapter = new ActivityDetailHorAdapter(R.layout.item_header_community_list, sign_upList, this);
                    mHorRecyclerView.setAdapter(mHorAdapter);
                } else {
                    mHorRecyclerView.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Sets up the banner pages, places the indicator at the right, turns pages every 3000 ms and
     * lets them wrap from last to first.
     */
    private void initBanner(ConvenientBanner banner, final ArrayList<String> mImageUrls) {
        banner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, mImageUrls)
                .setPageIndicator(new int[]{R.mipmap.ic_circle_default, R.mipmap.ic_circle_pressec})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(3000)
                .setCanLoop(true);
    }

    /**
     * Inner non-static holder so it can read the outer imageUrls field; one holder backs each
     * banner page's ImageView.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // CENTER draws the image at its own size, centered, and crops it if it is larger than
            // the view.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The image comes from the outer imageUrls, not from the data argument, so the size
            // check guards against a position beyond that list.
            if (imageUrls.size() > position)
                GlideUtils.loadViewHolder(context, imageUrls.get(position), imageView);
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while refreshing so a page increment cannot overlap the reset.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1500 ms after the pull. The spinner stops right after the request is sent,
                // before its response arrives.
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
        // Runs after 100 ms. Only a response without is_last sends the next page; otherwise the
        // footer shows that no more data exists.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != model) {
                    if (!model.isIs_last()) {
                        page++;
                        initData();
                        // Loading is marked complete as soon as the request is sent, and the new
                        // items are appended when onGetActivityDetailDone runs.
                        mAdapter.loadMoreComplete();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }

            }
        }, 100);
    }
}
