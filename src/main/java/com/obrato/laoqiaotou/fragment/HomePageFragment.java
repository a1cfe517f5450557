/*
 * Home screen: a vertical list of category rows, topped by a banner header (video player or image
 * carousel) and a second header with shortcuts and two ad tiles. Loading goes through doData,
 * which sends the home request for the region code held in BaseApplication plus two region-id
 * requests. doData runs from initView when a code is already known, after the location-success
 * event and after the red-tip event. onDoHomeSuccess rebuilds the headers and rows from scratch
 * each time and keeps the model in mHomeModel, which the ad-tile clicks and the reconnect handler
 * read. One Bundle field is reused for every launch, so extras put by one navigation stay in it
 * for later ones. A region picked in the picker returns through onActivityResult, which stores the
 * district and code, sends a refresh event and reloads.
 */
package com.obrato.laoqiaotou.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.Zxing.MipcaActivityCapture;
import com.obrato.laoqiaotou.activitynew.BulletinboardDetailActivity;
import com.obrato.laoqiaotou.activitynew.MainLocalShopActivity;
import com.obrato.laoqiaotou.adapter.HomeFragmentAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.HomePageContract;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.HomeModel;
import com.obrato.laoqiaotou.mvp.model.IconIsShow;
import com.obrato.laoqiaotou.mvp.model.IndexPlatformredArrModel;
import com.obrato.laoqiaotou.mvp.model.RedtishiModel;
import com.obrato.laoqiaotou.mvp.presenter.HomePagePresenter;
import com.obrato.laoqiaotou.ui.CommunityListActivity;
import com.obrato.laoqiaotou.ui.FindRedActivity;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.ui.MessageActivity;
import com.obrato.laoqiaotou.ui.RedEnvelopeActivity;
import com.obrato.laoqiaotou.ui.RegionAddressActivity;
import com.obrato.laoqiaotou.ui.SearchGroupActivity;
import com.obrato.laoqiaotou.ui.SearchServiceActivity;
import com.obrato.laoqiaotou.ui.SearchShopZoneActivity;
import com.obrato.laoqiaotou.ui.ShakeActivity;
import com.obrato.laoqiaotou.ui.ShopDetailNewActivity;
import com.obrato.laoqiaotou.ui.ShopDynamicActivity;
import com.obrato.laoqiaotou.ui.VideoPlayerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EaseLoginUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment implements HomePageContract.View , BaseQuickAdapter.OnItemChildClickListener{
    private HomePageContract.Presenter mPresenter;
    private LinearLayout mLlTitleParent;
    private TextView mTvLocation;
    private TextView mTvSearch;
    private ImageView mIvScanner;
    private ImageView mIvMessage;
    private ImageView mIvCommunity;
    private ImageView ivRed;
    private RecyclerView mRecyclerView;
    private HomeFragmentAdapter homeAdapter;
    /**
     * Backing list shared with homeAdapter. onDoHomeSuccess clears and refills it, and
     * onItemChildClick indexes it by position, so it must stay the same list object the adapter
     * holds.
     */
    private List<HomeModel.typelist> mList = new ArrayList<>();
    /**
     * The three header views are inflated once in initView. After removeAllHeaderView they are
     * added again on every home response.
     */
    private View headerImage;
    private ConvenientBanner mBanner;
    private View headerVideo;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private View header2;
    private RelativeLayout mRlBdsc;
    private RelativeLayout mRlBdtg;
    private RelativeLayout mRlBdsq;
    private ImageView mIvOne;
    private TextView mTvOne;
    private ImageView mIvTwo;
    private TextView mTvTwo;
    private ImageView mIvQhb;
    /**
     * Request code linking the region-picker launch in widgetClick to its branch in
     * onActivityResult.
     */
    private static final int REGION_CODE_HOMEPAGE = 201;
    private Bundle bundle = null;
    private View mViewPoint;
    private static final String TASK_ID ="HOMEPAGE_TASK_ID";
    /**
     * Null until a home response arrives. The reconnect handler uses null to decide whether to
     * request home data again, and doGuangGao does nothing while it is null.
     */
    private HomeModel mHomeModel;

    @Override
    public int bindLayout() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        // Registered here and unregistered in onDestroy, so the event handlers below work for the
        // whole life of the fragment.
        EventBusUtils.registerEventBus(this);
        mLlTitleParent = view.findViewById(R.id.fh_ll_title);
        ViewGroup.LayoutParams layoutParams = mLlTitleParent.getLayoutParams();
        // The title bar height is scaled from a design height of 130 by AppUtils.returnHeight.
        layoutParams.height = AppUtils.returnHeight(130, context);
        mTvLocation = view.findViewById(R.id.fh_tv_location);
        mTvSearch = view.findViewById(R.id.fh_tv_search);
        mIvScanner = view.findViewById(R.id.fh_iv_scanner);
        mIvMessage = view.findViewById(R.id.fh_iv_message);
        mIvCommunity = view.findViewById(R.id.fh_iv_community);
        mViewPoint = view.findViewById(R.id.fh_view_red_point);
        ivRed = view.findViewById(R.id.iv_red);
        mRecyclerView = view.findViewById(R.id.fh_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        ivRed.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mIvScanner.setOnClickListener(this);
        mIvMessage.setOnClickListener(this);
        mIvCommunity.setOnClickListener(this);
        // The presenter must exist before the doData call at the end of initView, which uses it.
        mPresenter = new HomePagePresenter(TASK_ID,this);
        //默认设置
        homeAdapter = new HomeFragmentAdapter(R.layout.item_home_frgment, mList, context);
        mRecyclerView.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(this);
        //Header1 图片
        headerImage = LayoutInflater.from(context).inflate(R.layout.header_home_image, (ViewGroup) mRecyclerView.getParent(), false);
        mBanner = headerImage.findViewById(R.id.ihi_convenientbanner);
        //Header1 视频
        headerVideo = LayoutInflater.from(context).inflate(R.layout.header_home_video, (ViewGroup) mRecyclerView.getParent(), false);
        jcVideoPlayerStandard = headerVideo.findViewById(R.id.hhv_video);
        //Header2
        header2 = LayoutInflater.from(context).inflate(R.layout.header_home2, (ViewGroup) mRecyclerView.getParent(), false);
        mRlBdsc = header2.findViewById(R.id.hh_rl_bdsc);
        mRlBdtg = header2.findViewById(R.id.hh_rl_bdtg);
        mRlBdsq = header2.findViewById(R.id.hh_rl_bdsq);
        mIvOne = header2.findViewById(R.id.hh_iv_image_one);
        mTvOne = header2.findViewById(R.id.hh_tv_text_one);
        mIvTwo = header2.findViewById(R.id.hh_iv_image_two);
        mTvTwo = header2.findViewById(R.id.hh_tv_text_two);
        mIvQhb = header2.findViewById(R.id.hh_iv_qhb);
        mRlBdsc.setOnClickListener(this);
        mRlBdtg.setOnClickListener(this);
        mRlBdsq.setOnClickListener(this);
        mIvOne.setOnClickListener(this);
        mIvTwo.setOnClickListener(this);
        mIvQhb.setOnClickListener(this);
        // Loads at once only when a region code is already known. Otherwise the first load waits
        // for the location-success event handled in onEventMainThread(String).
        if (!TextUtils.isEmpty(BaseApplication.getAdCode())) {
            doData();
        }
    }


    @Override
    public void doBusiness(Context mContext) {

    }
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if ("com.android.hrnet.action.ACTION_REFRESH".equals(action)) {

        }
    }
    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        //扫一扫参数
        if (TextUtils.equals(HomePageFragment.class.getSimpleName().toString(),eventBusModel.getTag())){
            if (!TextUtils.isEmpty(eventBusModel.getMsg())){
                bundle.putString("msg",eventBusModel.getMsg());
                bundle.putString("data","1");
                IntentUtils.gotoActivity(context, ShopDetailNewActivity.class,bundle);
            }
           //社区
        }else  if (TextUtils.equals("com.android.hrnet.action.ACTION_REDTISHI",eventBusModel.getTag())){
            RedtishiModel redtishiModel = (RedtishiModel) eventBusModel.getObject();
            if (redtishiModel.getShequ()==1){
                mViewPoint.setVisibility(View.VISIBLE);
            }else {
                mViewPoint.setVisibility(View.GONE);
            }
            doData();
        }
    }

    @Override
    public void onEventMainThread(String eventType) {
        super.onEventMainThread(eventType);
        if (TextUtils.equals("action_location_successful",eventType)) {
            //定位成功
            doData();
        } else if (TextUtils.equals("com.android.hrnet.action.INTERNET_RECONNECTIONDED",eventType)){
            if (!TextUtils.isEmpty(BaseApplication.getDistrict())) {
                mTvLocation.setText(BaseApplication.getDistrict());
            }
            if (!TextUtils.isEmpty(BaseApplication.getAdCode()) && mHomeModel==null) {
                mPresenter.doHome(BaseApplication.getAdCode());
            }
        }else if (TextUtils.equals(HomePageFragment.class.getSimpleName().toString(),eventType)){
            mViewPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the location label, then sends up to three presenter requests for the current
     * region code.
     */
    private void doData() {
        if (!TextUtils.isEmpty(BaseApplication.getDistrict())) {
            mTvLocation.setText(BaseApplication.getDistrict());
        }
        // doHome is guarded by an emptiness check. The two requests below parse the ad code with
        // Integer.parseInt and are skipped when the code is empty or non-numeric.
        if (!TextUtils.isEmpty(BaseApplication.getAdCode())) {
            mPresenter.doHome(BaseApplication.getAdCode());
        }
        // For a code of "330102" both requests carry region 330102. If the first parseInt throws,
        // the second request is never built, so the two are sent together or not at all.
        try {
            ExchangeRuleParams exchangeRuleParams = new ExchangeRuleParams();
            exchangeRuleParams.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
            mPresenter.getIndexPlatformredArr(exchangeRuleParams);
            IconIsShow iconIsShow = new IconIsShow();
            iconIsShow.setNb_type(7);
            iconIsShow.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
            mPresenter.getIconisshow(iconIsShow);
        } catch (NumberFormatException e) {
            // no numeric region code yet
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.fh_tv_location:
                // Started for a result, so the chosen region returns to onActivityResult under
                // REGION_CODE_HOMEPAGE.
                gotoActivityForResult(context, RegionAddressActivity.class, REGION_CODE_HOMEPAGE);
                break;
            case R.id.fh_tv_search:
                IntentUtils.gotoActivity(context, SearchServiceActivity.class);
                break;
            case R.id.fh_iv_scanner:
                // Same tag check as in onEventMainThread: the capture screen must send this tag
                // back for the result to be handled here.
                bundle.putString(BaseActivity.TAG,HomePageFragment.class.getSimpleName().toString());
                IntentUtils.gotoActivity(context, MipcaActivityCapture.class,bundle);
                break;
            case R.id.fh_iv_message:
                // Messages need both the app login and the chat login. With no login model the
                // user goes to LoginActivity. With one, an open chat session opens messages;
                // otherwise EaseLoginUtils.login is called and this tap opens nothing.
                if (BaseApplication.getLoginModel()==null){
                    IntentUtils.gotoActivity(context,LoginActivity.class);
                }else {
                    if (EaseLoginUtils.isLogin()) {
                        IntentUtils.gotoActivity(getActivity(), MessageActivity.class);
                    } else {
                        EaseLoginUtils.login();
                    }
                }
                break;
            case R.id.fh_iv_community:
                if (BaseApplication.getLoginModel()==null){
                    IntentUtils.gotoActivity(context,LoginActivity.class);
                }else {
                    IntentUtils.gotoActivity(context, CommunityListActivity.class);
                }
                break;
            case R.id.iv_red:
                IntentUtils.gotoActivity(context, RedEnvelopeActivity.class);
                break;
            case R.id.hh_rl_bdsc:
                //本地商城
                IntentUtils.gotoActivity(context, MainLocalShopActivity.class);
                break;
            case R.id.hh_rl_bdtg:
                IntentUtils.gotoActivity(context, SearchGroupActivity.class);
                break;
            case R.id.hh_rl_bdsq:
                IntentUtils.gotoActivity(context, SearchShopZoneActivity.class);
                break;
            // The two ad tiles map to indexes 0 and 1 of the ad list from the last home response.
            case R.id.hh_iv_image_one:
                doGuangGao(0);
                break;
            case R.id.hh_iv_image_two:
                doGuangGao(1);
                break;
            case R.id.hh_iv_qhb:
                // The red-envelope grab entry sends users who are not logged in to LoginActivity
                // first.
                if (BaseApplication.getLoginModel()==null){
                    IntentUtils.gotoActivity(getActivity(),LoginActivity.class);
                }else {
                    IntentUtils.gotoActivity(getActivity(), FindRedActivity.class);
                }
                break;
        }
    }

    /**
     * Opens the ad at index tag. Style 1 opens the bulletin detail with tag 4 and the ad id; any
     * other style plays the ad file as a video. Example: tag 1 with a one-item list fails the
     * index check, and nothing opens.
     */
    private void doGuangGao(int tag) {
        if (mHomeModel!=null){
            List<HomeModel.indexadlist> indexadlist = mHomeModel.getIndexadlist();
            if (indexadlist!=null && indexadlist.size() >= 1 && tag < indexadlist.size())   {
                HomeModel.indexadlist indexadlist1 = indexadlist.get(tag);
                if (indexadlist1!=null){
                    if (indexadlist1.getIndex_ad_style()==1) {
                        bundle.putString("data",getResources().getString(R.string.twxq));
                        bundle.putInt("tag",4);
                        // msg is put as an int here and replaces any String stored under msg by
                        // earlier launches through the shared bundle.
                        bundle.putInt("msg",indexadlist1.getIndex_ad_id());
                        IntentUtils.gotoActivity(context, BulletinboardDetailActivity.class,bundle);
                    }else {
                        bundle.putString("path",indexadlist1.getIndex_ad_filename());
                        IntentUtils.gotoActivity(context, VideoPlayerActivity.class,bundle);
                    }
                }
            }
        }
    }

    /**
     * 有返回的跳转
     */
    public void gotoActivityForResult(Context context, Class<?> gotoClass, int code) {
        // The fragment's own startActivityForResult is used so the result reaches this fragment's
        // onActivityResult. The cast below requires context to be an Activity.
        Intent intent = new Intent();
        intent.setClass(context, gotoClass);
        startActivityForResult(intent, code);
        ((Activity) context).overridePendingTransition(R.anim.enter_exit,
                R.anim.enter_enter);
    }

    @Override
    public void setPresenter(HomePageContract.Presenter presenter) {
            mPresenter =presenter;
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message,Toast.LENGTH_SHORT);
    }


    @Override
    public void onDoHomeSuccess(HomeModel homeModel) {
        // The model is stored first because initHeader2 reads mHomeModel. Headers, footers and
        // rows are all cleared before rebuilding, so repeated responses never stack duplicate
        // headers.
        mHomeModel = homeModel;
        homeAdapter.removeAllFooterView();
        homeAdapter.removeAllHeaderView();
        mList.clear();
        if (homeModel!=null) {
            // The first banner's style picks the header: 1 selects the video player, any other
            // value the image carousel. An empty banner list adds no banner header, only header2.
            if (homeModel.getBannerlist().size() > 0) {
                if (1==homeModel.getBannerlist().get(0).getStyle()){
                    //视频
                   initVideo(homeModel);
                }else {
                    //图片
                    initImage(homeModel);

                }
            }
            // The banner header, when present, is added before header2 and so comes ahead of it in
            // the adapter's headers.
            initHeader2();
            mList.addAll(homeModel.getTypelist());
            homeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onIndexPlatformredArr(IndexPlatformredArrModel indexPlatformredArrModel) {
        if (indexPlatformredArrModel!= null){
            // An is_show of exactly 1 shows the red-envelope icon; any other value hides it. A
            // null model leaves the icon as it was.
            if (indexPlatformredArrModel.getPlatform_redarr().getIs_show() != 1){
                ivRed.setVisibility(View.GONE);
            }else {
                ivRed.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onIconisshow(IconIsShow iconIsShow) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            // position indexes mList directly. The content area opens category dynamics with an
            // empty msg, the type id as data and the name as the tag.
            case R.id.ihf_ll_content:
                bundle.putString("msg","");
                bundle.putString("data",mList.get(position).getType_id());
                bundle.putString(BaseActivity.TAG,mList.get(position).getName());
                IntentUtils.gotoActivity(context, ShopDynamicActivity.class,bundle);
                break;
            case R.id.ihf_iv_hongbao:
                // The red-envelope icon in a row opens ShakeActivity with the row's name as msg
                // and its type id as data.
                bundle.putString("msg",mList.get(position).getName());
                bundle.putString("data",mList.get(position).getType_id());
                IntentUtils.gotoActivity(context, ShakeActivity.class,bundle);
                break;
        }
    }

    private void initHeader2() {
        homeAdapter.addHeaderView(header2);
        List<HomeModel.indexadlist> indexadlist = mHomeModel.getIndexadlist();
        // Both ad tiles are filled only when at least two ads exist. With fewer, the reused tile
        // views keep the image and title they last showed.
        if (indexadlist!=null && indexadlist.size() >= 2  )   {
            GlideUtils.loadViewHolder(context, indexadlist.get(0).getIndex_ad_pic(),mIvOne);
            GlideUtils.loadViewHolder(context, indexadlist.get(1).getIndex_ad_pic(),mIvTwo);
            mTvOne.setText(indexadlist.get(0).getIndex_ad_title());
            mTvTwo.setText(indexadlist.get(1).getIndex_ad_title());
        }
    }

    private void initImage(HomeModel homeModel) {
        // 轮播图高度按 16:9 设置
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        // On a 1080-pixel-wide screen this gives 1080*9/16 = 607 after integer division. The
        // carousel's pages are then filled by the presenter's initHeaderView.
        layoutParams.height = AppUtils.getScreenWidth(context)*9/16;
        homeAdapter.addHeaderView(headerImage);
        mPresenter.initHeaderView(mBanner,homeModel);
    }

    private void initVideo(HomeModel homeModel) {
        ViewGroup.LayoutParams layoutParams1 = jcVideoPlayerStandard.getLayoutParams();
        // The player height is scaled from a design height of 490. Only the first banner's source
        // and picture are used, with an empty title.
        layoutParams1.height = AppUtils.returnHeight(490,context);
        homeAdapter.addHeaderView(headerVideo);
        jcVideoPlayerStandard.setUp(
                homeModel.getBannerlist().get(0).getSource()
                , JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
        GlideUtils.loadViewHolder(context, homeModel.getBannerlist().get(0).getPic(), jcVideoPlayerStandard.thumbImageView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all JCVideoPlayer playback, including the header video, whenever the fragment is
        // paused.
        JCVideoPlayer.releaseAllVideos();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBusUtils.unRegisterEventBus(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The label and stored district change only for a
        // non-empty name, while the code is always stored from the data extra before the reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REGION_CODE_HOMEPAGE:
                    if (!TextUtils.isEmpty(data.getStringExtra(BaseActivity.TAG))) {
                        mTvLocation.setText(data.getStringExtra(BaseActivity.TAG));
                        BaseApplication.setDistrict(data.getStringExtra(BaseActivity.TAG));
                    }
                    //地区编码
                    BaseApplication.setAdCode(data.getStringExtra("data"));
                    //刷新数据
                    EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REDTISHI");
                    // The new code is loaded directly through doHome. The label and both region-id
                    // requests are left to the refresh event sent above.
                    mPresenter.doHome(BaseApplication.getAdCode());
                    break;
                default:
                    break;
            }
        }
    }
}
