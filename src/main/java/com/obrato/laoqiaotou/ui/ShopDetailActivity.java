/*
 * Shows one shop's detail page, keyed by the shop id passed in the "msg" intent extra, which is
 * reused for the detail, QR-code and collect requests. initView builds every view and adapter up
 * front, then asks ShopDetailPresenter for the details. Its reply arrives in onShopDetailSuccess,
 * which fills a single vertical RecyclerView: a header with the shop's profile and auth badges,
 * the service list, and up to two footers for referred shops and the latest dynamic post. Header,
 * footer and menu-popup taps come back to this activity, which opens other screens through a
 * single shared Bundle or starts chat and phone intents.
 */
package com.obrato.laoqiaotou.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.chatui.ui.ChatActivity;
import com.obrato.laoqiaotou.mvp.contract.ShopDetailContract;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.mvp.model.ShopDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.mvp.presenter.ShopDetailPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.DateTimePickDialogUtil;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.CustomToast;
import com.obrato.laoqiaotou.widget.FlowLayout;
import com.obrato.laoqiaotou.widget.MarqueeTextView;
import com.obrato.laoqiaotou.widget.MyMenuPopWindow;
import com.obrato.laoqiaotou.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺详情
 */
public class ShopDetailActivity extends BaseActivity implements ShopDetailContract.View, ShopDetailAdapter.onRecyclreViewChildItemInterface, MyMenuPopWindow.textviewOneInterface, MyMenuPopWindow.textviewThreeInterface, MyMenuPopWindow.textviewTwoInterface, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Header-bar buttons; initView registers this activity as their click listener, and
     * widgetClick matches their ids.
     */
    private ImageView mIvBack;
    private ImageView mIvQrCode;
    private ImageView mIvMenu;
    private RecyclerView mRecyclerView;


    /**
     * Created in initView with TASK_ID and this view; setPresenter can replace it.
     */
    private ShopDetailContract.Presenter mPresenter;
    private SVProgressHUD mProgress = null;

    /**
     * Backing list of the main adapter; onShopDetailSuccess appends to it and nothing here clears
     * it.
     */
    private List<ShopDetailModel.servicelist> mList = new ArrayList<>();
    /**
     * One list instance shared by horHeadAdapter and ShopDetailAdapter, so entries copied into it
     * show in both once they are notified.
     */
    private List<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<>();
    private ShopDetailAdapter mAdapter = null;

    // Header部分头像信息
    private View headerOne;
    private CircleImageView mCivHeader;
    private TextView mTvTitleHeader;
    private TextView mTvAddress;
    private TextView mTvScore;
    private RatingBar mRbScore;
    private TextView mTvDistance;
    private AuthHorizontalAdapter horHeadAdapter; //权重头像适配
    private RecyclerView horRecyclerView; //权重头像
    private MarqueeTextView mTvAnnoucement;
    private TextView mTvQainGou;
    /**
     * Rebuilt on every menu tap and kept so tvOneClickListener can dismiss the one currently
     * showing.
     */
    private MyMenuPopWindow popWindow;

    /**
     * Null until onShopDetailSuccess runs; handlers that can fire before then check it first.
     */
    private ShopDetailModel mShopDetailModel;

    //Footview 部分
    private View footViewOne;
    private RecyclerView mHorRecyclerView;
    private View footViewTwo;
    private TextView mTvTime;
    private TextView mTvContent;
    private FlowLayout mFlFootView;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private LinearLayout mLlFootVideo;
    private TextView mTvMoreDynamic;
    /**
     * Backing list of mHorAdapter; filled only when the response has referrers.
     */
    private List<ShopDetailModel.referrerlist> mReferrerList = new ArrayList<>();
    private ShopDetailHorAdapter mHorAdapter = null;

    /**
     * Passed to the presenter when it is constructed in initView.
     */
    private static final String TASK_ID = "SHOPDETAIL_TASK_ID";
    /**
     * One Bundle reused for every screen opened from here, so a key put for one navigation stays
     * in it for later ones unless overwritten.
     */
    private Bundle bundle = null;
    /**
     * Holds whichever dialog was shown last, announcement or QR code, so onDestroy can close it.
     */
    private AlertDialog qrCodeDialog;
    /**
     * Set to the popup entry that was tapped to collect the shop.
     */
    private TextView mTvCollect;


    @Override
    public int bindLayout() {
        return R.layout.activity_shopdetail;
    }

    @Override
    public void initView(View parentView) {

        bundle = new Bundle();
        mProgress = new SVProgressHUD(this);
        mIvBack = (ImageView) parentView.findViewById(R.id.atc_iv_back);
        mIvQrCode = (ImageView) parentView.findViewById(R.id.as_iv_qr_code);
        mIvMenu = (ImageView) parentView.findViewById(R.id.as_iv_menu);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);

        mIvBack.setOnClickListener(this);
        mIvQrCode.setOnClickListener(this);
        mIvMenu.setOnClickListener(this);

        // Built before any view callback can reach mPresenter; the request at the end of initView
        // depends on it.
        mPresenter = new ShopDetailPresenter(TASK_ID, this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        //Header部分初始化
        headerOne = LayoutInflater.from(this).inflate(R.layout.header_shop_detail_one, (ViewGroup) mRecyclerView.getParent(), false);
        mCivHeader = (CircleImageView) headerOne.findViewById(R.id.isc_civ_img);
        mTvTitleHeader = (TextView) headerOne.findViewById(R.id.is_tv_title);
        mTvAddress = (TextView) headerOne.findViewById(R.id.is_tv_address);
        mTvScore = (TextView) headerOne.findViewById(R.id.is_tv_pinfen);
        mRbScore = (RatingBar) headerOne.findViewById(R.id.is_ratingbar);
        mTvDistance = (TextView) headerOne.findViewById(R.id.is_tv_distance);
        horRecyclerView = (RecyclerView) headerOne.findViewById(R.id.horizontal_recyclerView);
        // The badge row gets a fixed height from AppUtils.returnHeight(55) before its layout
        // manager is set.
        ViewGroup.LayoutParams layoutParams = horRecyclerView.getLayoutParams();
        layoutParams.height = AppUtils.returnHeight(55, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts over the still-empty mAuthList; it shows badges only after
        // onShopDetailSuccess copies them in and notifies.
        horHeadAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, this);
        horRecyclerView.setAdapter(horHeadAdapter);
        horHeadAdapter.setOnItemClickListener(this);
        mTvAnnoucement = (MarqueeTextView) headerOne.findViewById(R.id.hsdo_announcement);
        mTvQainGou = (TextView) headerOne.findViewById(R.id.hsdo_tv_snapped_up);
        mTvQainGou.setOnClickListener(this);
        mCivHeader.setOnClickListener(this);
        mTvAnnoucement.setOnClickListener(this);

        //Footview部分初始化
        footViewOne = LayoutInflater.from(this).inflate(R.layout.footview_shop_home_one, (ViewGroup) mRecyclerView.getParent(), false);
        mHorRecyclerView = (RecyclerView) footViewOne.findViewById(R.id.hcl_recyclerview);

        footViewTwo = LayoutInflater.from(this).inflate(R.layout.footview_shop_home_two, (ViewGroup) mRecyclerView.getParent(), false);
        mTvTime = (TextView) footViewTwo.findViewById(R.id.fs_tv_time);
        mTvContent = (TextView) footViewTwo.findViewById(R.id.isi_tv_content);
        mTvMoreDynamic = (TextView) footViewTwo.findViewById(R.id.fs_tv_more_dynamic);
        mFlFootView = (FlowLayout) footViewTwo.findViewById(R.id.isi_flowlayout);
        jcVideoPlayerStandard = (JCVideoPlayerStandard) footViewTwo.findViewById(R.id.isv_video);
        mLlFootVideo = (LinearLayout) footViewTwo.findViewById(R.id.fsi_ll_video);
        mTvMoreDynamic.setOnClickListener(this);

        // The referrer strip gets a fixed height from AppUtils.returnHeight(292).
        ViewGroup.LayoutParams layoutParams1 = mHorRecyclerView.getLayoutParams();
        layoutParams1.height = AppUtils.returnHeight(292, this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorRecyclerView.setLayoutManager(linearLayoutManager1);
        mHorAdapter = new ShopDetailHorAdapter(R.layout.item_header_community_list, mReferrerList, this);
        mHorRecyclerView.setAdapter(mHorAdapter);
        // Child clicks inside referrer items are handled by onItemChildClick.
        mHorAdapter.setOnItemChildClickListener(this);

        //执行请求
        mPresenter.doShopDetail(getIntent().getExtras().getString("msg"));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.atc_iv_back:
                finish();
                break;
            case R.id.as_iv_qr_code:
                // Asks for the shop's QR code; the presenter returns it through
                // onGetshopewmSuccess.
                mPresenter.doGetshopewm(getIntent().getExtras().getString("msg"));
                break;
            case R.id.as_iv_menu:
                // A fresh popup each time; its first entry is made visible and labelled, and all
                // three entries call back into this activity.
                popWindow = new MyMenuPopWindow(this);
                popWindow.setOneViewVisible(View.VISIBLE);
                popWindow.setOneText("收藏他");
                popWindow.showAsDropDown(mIvMenu);
                popWindow.setmOneInterface(this);
                popWindow.setmTwoInterface(this);
                popWindow.setmThreeInterface(this);
                break;
            case R.id.fs_tv_more_dynamic:
                // This view lives in footViewTwo, which is attached only when the dynamic object
                // is non-null, so its s_id is set; "data" is empty and TAG carries the page title.
                bundle.putString("msg", mShopDetailModel.getDongtaiarr().getS_id());
                bundle.putString("data", "");
                bundle.putString(TAG, getResources().getString(R.string.dynamic_works));
                IntentUtils.gotoActivity(this, ShopDynamicActivity.class, bundle);
                break;
            case R.id.isc_civ_img:
                // Forwards this activity's own extras unchanged, so the next screen gets the same
                // "msg" shop id.
                IntentUtils.gotoActivity(this, DaRenIntroductionActivity.class, getIntent().getExtras());
                break;
            case R.id.hsdo_announcement:
                // Checks that the model is loaded and the notice is non-empty, so a tap before the
                // response arrives, or on an empty notice, shows nothing.
                if (mShopDetailModel != null && !TextUtils.isEmpty(mShopDetailModel.getShoparr().getNotice())) {
                    qrCodeDialog = new DateTimePickDialogUtil(this).showAnnoucement(mShopDetailModel.getShoparr().getNotice());
                }
                break;
            case R.id.hsdo_tv_snapped_up:
                // No null check is needed, because this view sits in headerOne, which is attached
                // only after mShopDetailModel is assigned.
                bundle.putString("msg", mShopDetailModel.getShoparr().getS_id());
                IntentUtils.gotoActivity(this, SnappedUpActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onShopDetailSuccess(ShopDetailModel model) {
        // Stored first because initHeaderViewData and initFootViewImageData read the field rather
        // than a parameter.
        mShopDetailModel = model;

        mList.addAll(mShopDetailModel.getServicelist());

        // Receives mAuthList while it is still empty; the loop below fills the same instance, so
        // the adapter sees the badges too.
        mAdapter = new ShopDetailAdapter(R.layout.item_recyclerview, mList, this, mAuthList,
                                        0, mShopDetailModel.getShoparr().getStyle(), mShopDetailModel);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmChildClickInterface(this);

        // Copies each auth entry into the ShoplistModel type that both badge adapters take, field
        // by field.
        for (ShopDetailModel.authList authItem : mShopDetailModel.getAuthList()) {
            ShoplistModel.shoplist.authlist authModel = new ShoplistModel.shoplist.authlist();
            authModel.setAt_id(authItem.getAt_id());
            authModel.setOrders(authItem.getOrders());
            authModel.setPic(authItem.getPic());
            authModel.setPic1(authItem.getPic1());
            authModel.setRemark(authItem.getRemark());
            mAuthList.add(authModel);
        }

        horHeadAdapter.notifyDataSetChanged();
        AppUtils.addEntryYearHeader(this, mShopDetailModel.getShoparr().getEnteryear(), horHeadAdapter);
        // The header is attached first and then filled by initHeaderViewData.
        mAdapter.addHeaderView(headerOne);
        initHeaderViewData();

        // Referrers get footer slot 0 and their list is filled after the footer is attached,
        // followed by a notify.
        if (mShopDetailModel.getReferrerlist().size() > 0) {
            mAdapter.addFooterView(footViewOne, 0);
            mReferrerList.addAll(mShopDetailModel.getReferrerlist());
            mHorAdapter.notifyDataSetChanged();
        }

        ShopDetailModel.dongtaiarr dongtaiarr = mShopDetailModel.getDongtaiarr();
        // Footer positions depend on what exists. With referrers and a dynamic, footViewOne is at
        // 0 and footViewTwo at 1. With only a dynamic, footViewTwo takes 0. With only referrers,
        // just footViewOne is shown.
        if (mShopDetailModel.getReferrerlist().size() > 0) {
            if (dongtaiarr != null) {
                mAdapter.addFooterView(footViewTwo, 1);
                initFootViewImageData(dongtaiarr);
            }
        } else if (dongtaiarr != null){
            mAdapter.addFooterView(footViewTwo, 0);
            initFootViewImageData(dongtaiarr);
        }
    }

    @Override
    public void onShopSnapServiceSuccess(ShopSnapServiceModel model) {

    }

    @Override
    public void onGetshopewmSuccess(String ewm) {
        // The dialog also renders shop info, so it is shown only once the detail model has loaded.
        if (mShopDetailModel != null) {
            qrCodeDialog = new DateTimePickDialogUtil(this).qrDialog(ewm, mShopDetailModel.getShoparr());
        }
    }

    @Override
    public void onCollectSuccess(int is_collect) {
        CustomToast toast = CustomToast.createToast();
        // Only 1 counts as collected; any other value shows the cancel message, with the same
        // success icon either way.
        if (1 == is_collect) {
            toast.showToast(this, R.mipmap.ic_successful, getResources().getString(R.string.collect_success));
        } else {
            toast.showToast(this, R.mipmap.ic_successful, getResources().getString(R.string.cancel_collect));
        }
    }

    /**
     * The post type decides the layout: type 1 shows its pictures in the flow layout, and any
     * other type hides that and shows the video player instead. The type is read from the model's
     * own dynamic object, which is the one passed in.
     */
    private void initFootViewImageData(ShopDetailModel.dongtaiarr dongtaiarr) {
        mTvTime.setText(dongtaiarr.getAddtime());
        mTvContent.setText(dongtaiarr.getContent());
        if (1 == mShopDetailModel.getDongtaiarr().getType()) {
            mFlFootView.setVisibility(View.VISIBLE);
            mLlFootVideo.setVisibility(View.GONE);
            updateNowTags(mFlFootView, dongtaiarr.getPicarr(), 1);
        } else {
            mLlFootVideo.setVisibility(View.VISIBLE);
            mFlFootView.setVisibility(View.GONE);
            ViewGroup.LayoutParams params2 = jcVideoPlayerStandard.getLayoutParams();
            // The player's height is fixed from AppUtils.returnHeight(490) before setUp.
            params2.height = AppUtils.returnHeight(490, this);
            // Plays the resource URL in the normal screen layout with an empty title; the cover
            // image is loaded into the player's thumbnail.
            jcVideoPlayerStandard.setUp(dongtaiarr.getResource(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
            GlideUtils.loadViewHolder(this, dongtaiarr.getCover(), jcVideoPlayerStandard.thumbImageView);
        }
    }

    private void initHeaderViewData() {
        ShopDetailModel.shoparr shopInfo = mShopDetailModel.getShoparr();
        GlideUtils.loadCustomerViewHolder(this, shopInfo.getLogo(), mCivHeader);
        mTvTitleHeader.setText(shopInfo.getName());
        mTvAddress.setText(TextUtils.concat(shopInfo.getRegion_desc(), shopInfo.getAddress()));
        mTvScore.setText(shopInfo.getPingfen());
        // pingfen must parse as a float, or Float.parseFloat throws NumberFormatException; the
        // same string drives both the score text and the stars.
        mRbScore.setStar(Float.parseFloat(shopInfo.getPingfen()));
        // The distance string is divided by 1000 and suffixed with km, so "2350" becomes 2.35
        // before keepADemicalOfDouble2 formats it.
        mTvDistance.setText(TextUtils.concat("离你", AppUtils.keepADemicalOfDouble2(Double.parseDouble(shopInfo.getDistance()) / 1000), "km"));
        mTvAnnoucement.setText(shopInfo.getNotice());

        //将商铺信息装进数据库
        BaseApplication.getChatDBHelper().insertOrUpdateItem(shopInfo.getHx(), shopInfo.getName(), "", shopInfo.getLogo(), shopInfo.getName(), "");

        mTvQainGou.setText(TextUtils.concat(shopInfo.getQianggou(), "个抢购>"));

        String[] itemString = new String[mShopDetailModel.getAuthList().size()];
        for (int i=0; i<mShopDetailModel.getAuthList().size(); i++) {
            itemString[i] = mShopDetailModel.getAuthList().get(i).getPic();
        }
    }

    @Override
    public void setPresenter(ShopDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Dismisses only when showing, so extra calls do nothing.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 添加标签
     */
    private void updateNowTags(ViewGroup vgTags, String[] pic, int type) {
        // Clears earlier children first, so refilling the flow layout replaces images instead of
        // stacking them.
        vgTags.removeAllViews();
        for (int i=0; i<pic.length; i++) {
            String tag = pic[i];
            addView(vgTags, tag, i, pic, type);
        }
    }

    /**
     * 添加每一个图片
     */
    private ImageView addView(ViewGroup vg, String tag, int position, String[] pic, int type) {
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_small);
        // Each image sits in a vertical wrapper whose onTouchEvent returns true, so the wrapper
        // claims every touch event that reaches it.
        LinearLayout llPage = new LinearLayout(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return true;
            }
        };
        llPage.setOrientation(LinearLayout.VERTICAL);
        llPage.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(this, null);
        LinearLayout.LayoutParams mlp;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Type 0 makes a width of (screen width minus 50dp) / 3 with a fixed height. Any other
        // type makes a square of (screen width minus 29dp) / 3: on a 1080px screen where dp2px(29)
        // gives 87, that is (1080 - 87) / 3 = 331px.
        if (type == 0) {
            int value = (dm.widthPixels - AppUtils.dp2px(50, this)) / 3;
            mlp = new LinearLayout.LayoutParams(value, AppUtils.px2dp(110, this));
            mlp.setMargins(2, 0, 0, 0);
        } else {
            int value = (dm.widthPixels - AppUtils.dp2px(29, this)) / 3;
            mlp = new LinearLayout.LayoutParams(value, value);
            mlp.setMargins(0, padding, padding, padding);
        }

        imageView.setLayoutParams(mlp);
        // The URL is kept as the view's tag and also handed to Glide to load.
        imageView.setTag(tag);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideUtils.loadViewHolder(this, tag, imageView);
        llPage.addView(imageView);
        vg.addView(llPage);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return imageView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing when the activity is destroyed, so its window is not left
        // attached to a finished activity.
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
            qrCodeDialog = null;
        }
    }

    /**
     * 服务Item点击回调
     */
    @Override
    public void onChildItemClick(final ShopDetailModel.servicelist.shop_servicelist shopService, int position) {
        // Writes the footprint under "service" on a background thread through
        // FactoryUtils.runOnAsync, while navigation below goes ahead at once.
        FactoryUtils.runOnAsync(new Runnable() {
            @Override
            public void run() {
                DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(shopService.getSs_id(), shopService.getLogo(), shopService.getTitle()), "service");
            }
        });
        bundle.putString("msg", shopService.getSs_id());
        IntentUtils.gotoActivity(this, ServiceDetailsNewActivity.class, bundle);
    }

    @Override
    public void tvOneClickListener(View view) {
        // The popup is closed before acting; a user who is not logged in goes to LoginActivity,
        // and otherwise the collect request is sent with "1" and the intent's shop id.
        mTvCollect = (TextView) view;
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        if (BaseApplication.getLoginModel() == null) {
            IntentUtils.gotoActivity(this, LoginActivity.class);
        } else {
            mPresenter.doCollect(String.valueOf(1), getIntent().getExtras().getString("msg"));
        }
    }

    @Override
    public void tvTwoClickListener() {
        // Does nothing until the detail model has loaded, since the chat target comes from it.
        if (mShopDetailModel == null) return;
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("userId", mShopDetailModel.getShoparr().getHx());
        startActivity(intent);
    }

    @Override
    public void tvThreeClickListener() {
        if (mShopDetailModel == null) return;
        // Calls only when a mobile number exists and CALL_PHONE is already granted; otherwise the
        // tap has no effect, because no permission request is made here.
        if (!TextUtils.isEmpty(mShopDetailModel.getShoparr().getMobile())) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mShopDetailModel.getShoparr().getMobile()));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mAuthList, which mirrors the badge adapter's data; the remark goes
        // under TAG and the pic1 array under "msg".
        bundle.putString(TAG, mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(this, AuthDetailActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the referred shop by its s_id with "data" set to "1", overwriting any earlier
        // value of that key in the shared bundle.
        bundle.putString("msg", mReferrerList.get(position).getS_id());
        bundle.putString("data", "1");
        IntentUtils.gotoActivity(this, ShopDetailNewActivity.class, bundle);
    }
}
