/*
 * Shows a paged feed of community posts under a header holding a banner and a grid of post types,
 * and lets the user filter by type, open a post or start a new one. Every load goes through the
 * presenter's doCommunityList with the region code, the chosen type id and the page number.
 * Results come back in onCommunityListSuccess, which resets the lists when page is 1 and appends
 * to them otherwise. The page and cotype_id fields are the shared state: refresh, resume and a
 * type tap set page to 1, while load-more raises it only when the last result says more pages
 * exist. The one bundle field carries the extras for every screen this activity opens.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.CommunityListAdapter;
import com.obrato.laoqiaotou.adapter.CommunityListHeaderHorAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.CommunityListContract;
import com.obrato.laoqiaotou.mvp.model.CommunityBannerlist;
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;
import com.obrato.laoqiaotou.mvp.model.ServiceCommentDetailModel;
import com.obrato.laoqiaotou.mvp.presenter.CommunityListPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CommunityListContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Tag handed to the presenter together with this view when the presenter is built in initView.
     */
    public static final String TASK_ID = "COMMUNITYLIST_TASK_ID";
    private SVProgressHUD mProgress;
    private CommunityListContract.Presenter mPresenter;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Rows shown by mAdapter; onCommunityListSuccess clears it only for page 1, so later pages
     * accumulate in order.
     */
    private List<CommunityListModel.list> mList = new ArrayList<>();
    /**
     * Post types shown in the header grid and also handed to the posting screen; refilled from
     * each page-1 result.
     */
    private List<CommunityListModel.typeList> mTypeList = new ArrayList<>();
    private CommunityListAdapter mAdapter = null;
    private LinearLayout mLlPosting;
    /**
     * One Bundle reused for every navigation, so its "msg" key holds whatever the last launch put
     * there.
     */
    private Bundle bundle;
    /**
     * Starts empty and is sent as-is with every request until a tap on a header type replaces it.
     */
    private String cotype_id = "";
    private int page = 1;

    private TitleView mTitleView;
    private View headerImage;
    private RecyclerView mHorizontalRecyclerView;
    private CommunityListHeaderHorAdapter mHorAdapter;
    private ConvenientBanner mBanner;
    /**
     * Last result received; load-more reads its is_last flag and does nothing before the first
     * response arrives.
     */
    private CommunityListModel mCommunityListModel;
    private ArrayList<String> imageUrls = new ArrayList<>();// 图片数据源
    /**
     * Post ids kept parallel to imageUrls, index for index, so a banner tap at position n opens
     * the post behind image n.
     */
    private ArrayList<Integer> ids = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_community_list;
    }

    @Override
    public void initView(View parentView) {

        bundle = new Bundle();
        mProgress = new SVProgressHUD(this);
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.mffb);

        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mLlPosting = (LinearLayout) parentView.findViewById(R.id.acl_ll_posting);
        mLlPosting.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommunityListAdapter(R.layout.item_community_list, mList, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        mPresenter = new CommunityListPresenter(TASK_ID, this);
        // Issues the first page-1 request; the header inflated below is attached to the adapter
        // only when a page-1 result arrives.
        mPresenter.doCommunityList(BaseApplication.getAdCode(), cotype_id, page);
        // Inflated against the list's parent for its layout params but not attached here;
        // onCommunityListSuccess adds it to the adapter.
        headerImage = LayoutInflater.from(this).inflate(R.layout.header_community_list, (ViewGroup) mRecyclerView.getParent(), false);
        initHeader(headerImage);
    }

    private void initHeader(View view) {
        mHorizontalRecyclerView = (RecyclerView) view.findViewById(R.id.hcl_recyclerview);
        mBanner = (ConvenientBanner) view.findViewById(R.id.convenientbanner);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Type items are laid out five per row.
        mHorizontalRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mHorAdapter = new CommunityListHeaderHorAdapter(R.layout.item_header_community_list, mTypeList, this);
        mHorizontalRecyclerView.setAdapter(mHorAdapter);
        // Taps on a feed row open that post; taps on a child view inside a type cell switch the
        // filter.
        mAdapter.setOnItemClickListener(this);
        mHorAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.acl_ll_posting:
                // The whole type list goes to the posting screen as a Serializable under "msg".
                bundle.putSerializable("msg", (Serializable) mTypeList);
                IntentUtils.gotoActivity(this, PubCommunityActivity.class, bundle);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests page 1 again with the current type filter each time the screen comes to the
        // front.
        page = 1;
        mPresenter.doCommunityList(BaseApplication.getAdCode(), cotype_id, page);

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off for the 1.5 s delay so a scroll-triggered load does not raise
        // page while a refresh is pending.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.doCommunityList(BaseApplication.getAdCode(), cotype_id, page);
                // The spinner is cleared as soon as the request is sent, not when its result comes
                // back.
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
                // Nothing happens until at least one result has arrived, since is_last is unknown
                // before then.
                if (mCommunityListModel != null) {
                    if (!mCommunityListModel.is_last()) {
                        // For example, with page 2 loaded and is_last false, page becomes 3 and
                        // page 3 is requested with the same region and type.
                        page = page + 1;
                        mPresenter.doCommunityList(BaseApplication.getAdCode(), cotype_id, page);
                        mAdapter.loadMoreComplete();
                        mAdapter.notifyDataSetChanged();

                    } else {
                        // Tells the adapter the feed has ended, so it stops asking for more.
                        mAdapter.loadMoreEnd();

                    }
                }
            }
        }, 100);
    }

    @Override
    public void onCommunityListSuccess(CommunityListModel model) {
        mCommunityListModel = model;
        // Page 1 replaces everything: rows, types and the header; any later page only appends to
        // mList.
        if (1 == page) {
            mList.clear();
            mTypeList.clear();
            // Removing all headers before adding keeps the header from appearing twice when page 1
            // loads again.
            mAdapter.removeAllHeaderView();
            mAdapter.addHeaderView(headerImage);
            mTypeList.addAll(mCommunityListModel.getTypeList());
            mHorAdapter.notifyDataSetChanged();
            // A first page, also the one reloaded on resume, pages on afresh even where load-more
            // had ended.
            mAdapter.setEnableLoadMore(false);
            mAdapter.setEnableLoadMore(true);

        }

        mList.addAll(mCommunityListModel.getList());
        mAdapter.notifyDataSetChanged();
        // The banner is rebuilt only when the result carries banner entries; otherwise the
        // previous images stay.
        if (model.getCommunity_bannerList().size() > 0) {
            initImage(model.getCommunity_bannerList());

        }

    }

    @Override
    public void onCommunityBannerlist(CommunityBannerlist model) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Broadcasts an action string through EventBusUtils when the screen is destroyed.
        EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REDTISHI");
    }

    @Override
    public void onServiceCommentDetailSuccess(ServiceCommentDetailModel model) {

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
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // toastUtils comes from BaseActivity; the message is dropped while it is null.
        if (toastUtils != null) {
            toastUtils.show(message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped post's co_id as a string under "msg" to the detail screen.
        bundle.putString("msg", mList.get(position).getCo_id());
        IntentUtils.gotoActivity(this, CommentDetailActivity.class, bundle);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Switching type restarts at page 1 so the result replaces the list rather than appending
        // to it.
        page = 1;
        cotype_id = mTypeList.get(position).getCotype_id();
        mPresenter.doCommunityList(BaseApplication.getAdCode(), cotype_id, page);


    }

    private void initImage(List<CommunityListModel.community_bannerList> model) {
        // 按屏幕宽度设置 16:9 的轮播图高度
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels, integer division
        // dropping the .5.
        layoutParams.height = AppUtils.getScreenWidth(this) * 9 / 16;

        // Both lists are cleared together so their indexes stay aligned.
        imageUrls.clear();
        ids.clear();

        if (model.size() != 0) {
            for (CommunityListModel.community_bannerList list : model) {
                imageUrls.add(list.getCb_pic());
                // co_id is parsed as an integer; a non-numeric id throws NumberFormatException
                // here.
                ids.add(Integer.valueOf(list.getCo_id()));
            }
        }

        //刷新图片地址
        if (imageUrls.size() != 0) {
            // With no images, the banner keeps its previous pages.
            initBanner(mBanner, imageUrls);

        }

    }

    private void initBanner(ConvenientBanner mBanner, ArrayList<String> imageUrls) {

        // The library builds one LocalImageHolderView per page and feeds it the entries of
        // imageUrls.
        mBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, imageUrls)
                .setPageIndicator(new int[]{R.mipmap.ic_home_banneb, R.mipmap.ic_home_bannea})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(2000)        //自动翻页
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // An id of 0 opens nothing; any other id goes to the detail screen as a
                        // string under "msg".
                        if (0 != ids.get(position)) {
                            bundle.putString("msg", String.valueOf(ids.get(position)));
                            IntentUtils.gotoActivity(CommunityListActivity.this, CommentDetailActivity.class, bundle);
                        }

                    }
                })
                .setCanLoop(true);
    }

    /**
     * Inner, non-static class so UpdateUI can read the activity's imageUrls field directly.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // CENTER draws the image at its own size without scaling it.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {

            // Reads imageUrls by position rather than using data; setPages was given this same
            // list, so the positions match.
            GlideUtils.loadViewHolder(context, imageUrls.get(position), imageView);
        }
    }

}
