/*
 * Shows a shop's home page as one vertical list of services. Above the list is a header with shop
 * details and certification images, and below it are up to two footers: suggested team members and
 * the latest post. initView inflates the header and footer views once, connects three
 * RecyclerViews to adapters that hold the field lists by reference, and then asks the presenter
 * for the home data. The presenter answers through onHomeSuccess, which refills those lists in
 * place and reattaches the header and footers. The same load runs again after a reconnect event if
 * nothing has loaded yet, and after any screen launched for a result returns RESULT_OK; clicks
 * open other screens through one shared bundle, or request a QR code that is shown in a dialog.
 */
package com.obrato.laoqiaotou.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.AuthHorizontalAdapter;
import com.obrato.laoqiaotou.adapter.ShopDetailAdapter;
import com.obrato.laoqiaotou.adapter.ShopDetailHorAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.HomeShopContract;
import com.obrato.laoqiaotou.mvp.model.DcjOrderModel;
import com.obrato.laoqiaotou.mvp.model.ShopDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.mvp.presenter.HomeShopPresenter;
import com.obrato.laoqiaotou.ui.AccountWorksActivity;
import com.obrato.laoqiaotou.ui.AddTeamActivity;
import com.obrato.laoqiaotou.ui.AuthDetailActivity;
import com.obrato.laoqiaotou.ui.EditorialAnnouncementActivity;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.ui.ServiceDetailsNewShopActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.DateTimePickDialogUtil;
import com.obrato.laoqiaotou.utils.EaseLogin;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.MoveControler;
import com.obrato.laoqiaotou.widget.CustomToast;
import com.obrato.laoqiaotou.widget.FlowLayout;
import com.obrato.laoqiaotou.widget.MarqueeTextView;
import com.obrato.laoqiaotou.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺首页
 */
public class HomePageShopFragment extends BaseFragment implements HomeShopContract.View,
        ShopDetailAdapter.onRecyclreViewChildItemInterface,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Request codes for startActivityForResult. onActivityResult checks only the result code, so
     * RESULT_OK from any of these screens triggers the same reload.
     */
    private static final int CODE_ADDTEAM = 100;
    private static final int CODE_PENDING_ORDER = 101;
    private static final int CODE_ANNOUCEMENT = 102;
    private static final int CODE_ACCOUNTWORK = 103;
    private HomeShopContract.Presenter mPresenter;
    /**
     * Passed to HomeShopPresenter when it is created in initView.
     */
    private static final String TASK_ID = "SHOPDETAIL_TASK_ID";  //任务ID
    private SVProgressHUD mProgress = null;               //数据加载框
    private RecyclerView mRecyclerView;                   //服务布局RecyclerView
    /**
     * mList, mAuthList and mReferrerList are given to adapters when those adapters are built, so
     * they are refilled with clear and addAll rather than replaced. A newly assigned list would
     * not be seen by an adapter that still holds the old one.
     */
    private List<ShopDetailModel.servicelist> mList = new ArrayList<>();  //服务数据集合
    private List<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<>();  //认证图片集合
    private ShopDetailAdapter mAdapter = null;            //服务列表适配器
    private View headerOne;  //头VIew
    private RecyclerView horRecyclerView;  //水平RecyclerView
    private View footViewOne; //底view
    private View footViewTwo;
    private CircleImageView mCivHeader;
    private TextView mTvTitleHeader, mTvAddress, mTvScore, mTvOneTitle, mTvNewDynamic,
            mTvTime, mTvContent, mTvMoreDynamic, mTvQainGou;
    private MarqueeTextView mTvAnnoucement;
    private ShopDetailModel mShopDetailModel;
    /**
     * Set true by the first successful load and never reset. The reconnect handler reads it so
     * that it does not reload once data has arrived.
     */
    private boolean mHomeLoaded = false;
    private FlowLayout mFlFootView;   //底view
    private RatingBar mRbScore;
    private AuthHorizontalAdapter horHeadAdapter;
    private RecyclerView mHorRecyclerView;
    private List<ShopDetailModel.referrerlist> mReferrerList = new ArrayList<>();
    private ShopDetailHorAdapter mHorAdapter = null;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private LinearLayout mLlFootVideo;
    private ImageView mIvAddTeam,mIvAnounceMent,mIvQrCode,mIvHx;
    /**
     * A single bundle is used for every screen launched from this fragment. Each click handler
     * puts its own keys into it just before the launch.
     */
    private Bundle bundle = null;
    private AlertDialog qrCodeDialog;

    @Override
    public int bindLayout() {
        return R.layout.fragment_homepage_shop_new;
    }

    @Override
    public void initView(View parentView) {
        // Created before ShopDetailAdapter because the adapter receives this instance.
        // onHomeSuccess later assigns the loaded model to the field.
        mShopDetailModel = new ShopDetailModel();
        EaseLogin.login();
        // Paired with unRegisterEventBus in onDestroy, so reconnect events arrive only while the
        // fragment is alive.
        EventBusUtils.registerEventBus(this);
        CustomToast toast = CustomToast.createToast();
        toast.showToast(context, R.mipmap.ic_shop, context.getResources().getString(R.string.business_model));

        bundle = new Bundle();
        mProgress = new SVProgressHUD(context);
        mIvQrCode = (ImageView) parentView.findViewById(R.id.as_iv_qr_code);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mIvHx = (ImageView) parentView.findViewById(R.id.as_iv_huanxin);
        mIvQrCode.setOnClickListener(this);
        // The presenter gets this fragment as its view. setPresenter can later replace it.
        mPresenter = new HomeShopPresenter(TASK_ID, this);
        // 服务列表
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // mAuthList here is the same instance given to horHeadAdapter below, so one refill in
        // onHomeSuccess feeds both adapters.
        mAdapter = new ShopDetailAdapter(R.layout.item_recyclerview, mList, context, mAuthList, 1, 0, mShopDetailModel);
        mRecyclerView.setAdapter(mAdapter);
        //头部VIew绑定
        headerOne = LayoutInflater.from(context).inflate(R.layout.header_shop_detail_one, (ViewGroup) mRecyclerView.getParent(), false);
        mCivHeader = (CircleImageView) headerOne.findViewById(R.id.isc_civ_img);
        mTvTitleHeader = (TextView) headerOne.findViewById(R.id.is_tv_title);
        mTvAddress = (TextView) headerOne.findViewById(R.id.is_tv_address);
        mTvScore = (TextView) headerOne.findViewById(R.id.is_tv_pinfen);
        mRbScore = (RatingBar) headerOne.findViewById(R.id.is_ratingbar);
        horRecyclerView = (RecyclerView) headerOne.findViewById(R.id.horizontal_recyclerView);
        mIvAnounceMent = (ImageView) headerOne.findViewById(R.id.hsdo_iv_announcement);
        mIvAnounceMent.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = horRecyclerView.getLayoutParams();
        layoutParams.height = AppUtils.returnHeight(55, context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(linearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);
        horHeadAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, context);
        horRecyclerView.setAdapter(horHeadAdapter);
        // Taps on certification images go to onItemClick.
        horHeadAdapter.setOnItemClickListener(this);
        mTvAnnoucement = (MarqueeTextView) headerOne.findViewById(R.id.hsdo_announcement);
        mTvQainGou = (TextView) headerOne.findViewById(R.id.hsdo_tv_snapped_up);

        //底view绑定
        footViewOne = LayoutInflater.from(context).inflate(R.layout.footview_shop_home_one, (ViewGroup) mRecyclerView.getParent(), false);
        mHorRecyclerView = (RecyclerView) footViewOne.findViewById(R.id.hcl_recyclerview);
        mTvOneTitle = (TextView) footViewOne.findViewById(R.id.fsho_tv_title);
        mIvAddTeam = (ImageView) footViewOne.findViewById(R.id.fsi_iv_add_team);
        mTvOneTitle.setText(context.getResources().getString(R.string.i_surgetst_team));
        mIvAddTeam.setVisibility(View.VISIBLE);
        mIvAddTeam.setOnClickListener(this);
        footViewTwo = LayoutInflater.from(context).inflate(R.layout.footview_shop_home_two, (ViewGroup) mRecyclerView.getParent(), false);
        mTvNewDynamic = (TextView) footViewTwo.findViewById(R.id.fsht_tv_new_dynamic);
        mTvTime = (TextView) footViewTwo.findViewById(R.id.fs_tv_time);
        mTvContent = (TextView) footViewTwo.findViewById(R.id.isi_tv_content);
        mTvMoreDynamic = (TextView) footViewTwo.findViewById(R.id.fs_tv_more_dynamic);
        mFlFootView = (FlowLayout) footViewTwo.findViewById(R.id.isi_flowlayout);
        jcVideoPlayerStandard = (JCVideoPlayerStandard) footViewTwo.findViewById(R.id.isv_video);
        mLlFootVideo = (LinearLayout) footViewTwo.findViewById(R.id.fsi_ll_video);
        mTvMoreDynamic.setOnClickListener(this);
        mTvNewDynamic.setText(context.getResources().getString(R.string.my_new_dynamic));
        ViewGroup.LayoutParams layoutParams1 = mHorRecyclerView.getLayoutParams();
        layoutParams1.height = AppUtils.returnHeight(292, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(layoutManager.HORIZONTAL);
        mHorRecyclerView.setLayoutManager(layoutManager);
        mHorAdapter = new ShopDetailHorAdapter(R.layout.item_header_community_list, mReferrerList, context);
        mHorRecyclerView.setAdapter(mHorAdapter);
        // The first load starts only after every view and adapter above exists, because
        // onHomeSuccess writes into all of them.
        mPresenter.doHome();
        mAdapter.setmChildClickInterface(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onEventMainThread(String msg) {
        super.onEventMainThread(msg);
        // The reconnection event is matched by exact string. A reload is issued only when no shop
        // data has loaded yet.
        if (TextUtils.equals("com.android.hrnet.action.INTERNET_RECONNECTIONDED", msg)) {
            if (!mHomeLoaded) mPresenter.doHome();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.as_iv_qr_code:
                // No image is built here. The presenter returns the QR data through
                // onGetshopewmSuccess, which opens the dialog.
                mPresenter.doGetshopewm();
                break;
            case R.id.fs_tv_more_dynamic:
                // The more-posts screen gets the logged-in shop's id under "msg" and an empty
                // "data" value.
                bundle.putString("msg", BaseApplication.getLoginShopModel().getS_id());
                bundle.putString("data", "");
                gotoActivity(context, AccountWorksActivity.class, bundle, CODE_ACCOUNTWORK);
                break;
            case R.id.fsi_iv_add_team:
                gotoActivity(context, AddTeamActivity.class, bundle, CODE_ADDTEAM);
                break;
            case R.id.hsdo_iv_announcement:
                gotoActivity(context, EditorialAnnouncementActivity.class, bundle, CODE_ANNOUCEMENT);
                break;

        }
    }

    /**
     * Launches for a result so that onActivityResult can reload on return. The cast requires the
     * fragment's context to be an Activity, which is needed to set the transition animation.
     */
    private void gotoActivity(Context context, Class<?> gotoClass, Bundle bundle2, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, gotoClass);
        intent.putExtras(bundle2);
        startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(R.anim.enter_exit, R.anim.enter_enter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any result other than RESULT_OK, including a cancel,
        // leaves the page as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                mPresenter.doHome();
                break;
        }
    }

    @Override
    public void onHomeSuccess(ShopDetailModel dto) {
        // Every list is cleared and every header and footer is detached before refilling. Without
        // this, a repeated load from a reconnect or a RESULT_OK would add rows to the old data and
        // stack duplicate headers.
        mShopDetailModel = dto;
        mHomeLoaded = true;
        mAuthList.clear();
        mReferrerList.clear();
        mList.clear();
        mAdapter.removeAllHeaderView();
        mAdapter.removeAllFooterView();
        mList.addAll(mShopDetailModel.getServicelist());
        mAdapter.notifyDataSetChanged();
        MoveControler.Controls((Activity) context, mIvHx, "");
        // Each certification entry is copied field by field into a ShoplistModel item because
        // mAuthList, which both adapters share, is typed to that class.
        for (ShopDetailModel.authList authlist1 : mShopDetailModel.getAuthList()) {
            ShoplistModel.shoplist.authlist model = new ShoplistModel.shoplist.authlist();
            model.setAt_id(authlist1.getAt_id());
            model.setOrders(authlist1.getOrders());
            model.setPic(authlist1.getPic());
            model.setPic1(authlist1.getPic1());
            model.setRemark(authlist1.getRemark());
            mAuthList.add(model);
        }
        horHeadAdapter.notifyDataSetChanged();
        // Runs after the copy so the entry-year item goes into the already refilled horizontal
        // adapter.
        AppUtils.addEntryYearHeader(context, mShopDetailModel.getShoparr().getEnteryear(), horHeadAdapter);
        mAdapter.addHeaderView(headerOne);
        // The header is attached first and then filled from the shop record of the new model.
        initHeaderViewData();
        // footViewOne is always attached at index 0, and only its referrer strip depends on the
        // data. With zero referrers the title and add-team button still show, but the strip is
        // GONE.
        if (mShopDetailModel.getReferrerlist().size() > 0) {
            mHorRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.addFooterView(footViewOne,0);
            mReferrerList.addAll(mShopDetailModel.getReferrerlist());
            mHorAdapter.notifyDataSetChanged();
        } else {
            mAdapter.addFooterView(footViewOne,0);
            mHorRecyclerView.setVisibility(View.GONE);
        }
        // footViewTwo goes in at index 1, below the team footer, and only when the latest-post
        // object is present.
        ShopDetailModel.dongtaiarr dongtaiarr = mShopDetailModel.getDongtaiarr();
        if (dongtaiarr != null) {
            mAdapter.addFooterView(footViewTwo,1);
            initFootViewImageData(dongtaiarr);
        }
    }

    @Override
    public void onGetshopewmSuccess(String dto) {
        // The dialog is kept in a field so onDestroy can dismiss it if it is still open.
        if (mShopDetailModel != null)
            qrCodeDialog = new DateTimePickDialogUtil((Activity) context).qrDialog(dto, mShopDetailModel.getShoparr());
    }

    @Override
    public void onDcjOrderSuccess(DcjOrderModel dto) {

    }

    @Override
    public void onShoporderCjSuccess() {

    }


    private void initFootViewImageData(ShopDetailModel.dongtaiarr dongtaiarr1) {
        // A post of type 1 shows its pictures in the flow layout. Any other type shows the video
        // player instead, so only one of the two is ever visible.
        mTvTime.setText(dongtaiarr1.getAddtime());
        mTvContent.setText(dongtaiarr1.getContent());
        // Reads the same post object that onHomeSuccess passed in as the parameter.
        if (1 == mShopDetailModel.getDongtaiarr().getType()) {
            mFlFootView.setVisibility(View.VISIBLE);
            mLlFootVideo.setVisibility(View.GONE);
            updateNowTags(mFlFootView, dongtaiarr1.getPicarr(), 1);
        } else {
            mLlFootVideo.setVisibility(View.VISIBLE);
            mFlFootView.setVisibility(View.GONE);
            ViewGroup.LayoutParams params2 = jcVideoPlayerStandard.getLayoutParams();
            params2.height = AppUtils.returnHeight(490, context);
            // The player is given the post's resource address, the normal screen layout and an
            // empty title. Glide then loads the cover into its thumbnail.
            jcVideoPlayerStandard.setUp(dongtaiarr1.getResource(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
            GlideUtils.loadViewHolder(context, dongtaiarr1.getCover(), jcVideoPlayerStandard.thumbImageView);
        }
    }


    private void initHeaderViewData() {
        ShopDetailModel.shoparr shoparr = mShopDetailModel.getShoparr();
        GlideUtils.loadCustomerViewHolder(context, shoparr.getLogo(), mCivHeader);
        mTvTitleHeader.setText(shoparr.getName());
        // Region text and street address are joined with no separator between them.
        mTvAddress.setText(TextUtils.concat(shoparr.getRegion_desc(), shoparr.getAddress()));
        mTvScore.setText(shoparr.getPingfen());
        // The star bar and the score text come from the same score string. The string is parsed to
        // a float for the stars.
        mRbScore.setStar(Float.parseFloat(shoparr.getPingfen()));
        mTvAnnoucement.setText(shoparr.getNotice());
        mTvQainGou.setText(shoparr.getPageviews());
        String[] itemString = new String[mShopDetailModel.getAuthList().size()];
        for (int i = 0; i < mShopDetailModel.getAuthList().size(); i++) {
            itemString[i] = mShopDetailModel.getAuthList().get(i).getPic();
        }
    }

    @Override
    public void setPresenter(HomeShopContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 加载对话框
     *
     * @param msg 加载提示内容
     */
    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    /**
     * 隐藏对话框
     */
    @Override
    public void hideLoading() {
        // Dismisses only when the HUD is showing, so calling hideLoading repeatedly does nothing
        // extra.
        if (mProgress.isShowing()) mProgress.dismiss();
    }

    /**
     * 提示信息
     *
     * @param message 提示内容
     */
    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }


    private void updateNowTags(final ViewGroup vgTags, String[] pic, int type) {
        // Old images are removed first so a reload does not add a second set. Each address then
        // becomes one image that carries its index in the array.
        vgTags.removeAllViews();
        for (int i = 0; i < pic.length; i++) {
            final String tag = pic[i];
            addView(vgTags, tag, i, pic, type);
        }
    }

    private ImageView addView(ViewGroup vg, String tag, final int position, final String[] pic, final int type) {
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_small);
        // 容器拦截触摸事件
        LinearLayout llPage = new LinearLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return true;
            }
        };
        llPage.setOrientation(LinearLayout.VERTICAL);
        llPage.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context, null);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams mlp = null;
        // Three images fit per row. For type 1 on a screen 1080 px wide, if dp2px returns 87, each
        // side is (1080 - 87) / 3 = 331 px, giving a square cell. Only type 1 is passed in from
        // updateNowTags.
        if (type == 0) {
            int value = (dm.widthPixels - AppUtils.dp2px(50, context)) / 3;
            mlp = new LinearLayout.LayoutParams(value, AppUtils.px2dp(110, context));
            mlp.setMargins(2, 0, 0, 0);
        } else {
            int value = (dm.widthPixels - AppUtils.dp2px(29, context)) / 3;
            mlp = new LinearLayout.LayoutParams(value, value);
            mlp.setMargins(0, padding, padding, padding);
        }
        imageView.setLayoutParams(mlp);
        // The tag holds the image's address, which is also the source Glide loads.
        imageView.setTag(tag);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideUtils.loadViewHolder(context, tag, imageView);
        llPage.addView(imageView);
        vg.addView(llPage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index and the whole array are captured so the viewer opens on the tapped
                // picture with its siblings available.
                imageBrower(position, pic);
            }
        });
        return imageView;
    }

    /**
     * Reused for every viewer launch. It is put into the shared bundle as a Serializable.
     */
    private ArrayList<String> urlString = new ArrayList<>();

    private void imageBrower(int position, String[] pic) {
        // Cleared first so the viewer gets only the current post's pictures, not those from
        // earlier taps.
        urlString.clear();
        for (String str : pic) {
            urlString.add(str);
        }
        bundle.putSerializable("image_urls", urlString);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(context, ImagePagerActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The QR dialog is dismissed if still showing, because a dialog left open as its Activity
        // is destroyed leaks its window. The field is then cleared.
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
            qrCodeDialog = null;
        }
        EventBusUtils.unRegisterEventBus(this);
    }

    /**
     * 跳转服务详情
     */
    @Override
    public void onChildItemClick(ShopDetailModel.servicelist.shop_servicelist shop_servicelist, int position) {
        // The tapped service's ss_id is passed under "msg" to the service detail screen.
        bundle.putString("msg", shop_servicelist.getSs_id());
        IntentUtils.gotoActivity(context, ServiceDetailsNewShopActivity.class, bundle);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used directly as an index into mAuthList. The remark goes under
        // BaseActivity.TAG and that entry's picture array goes under "msg".
        bundle.putString(BaseActivity.TAG, mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(context, AuthDetailActivity.class, bundle);
    }

}
