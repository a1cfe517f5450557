/*
 * Shows one shop's detail page. initView builds a vertical list and inflates a header and three
 * footer views, then asks the presenter for the shop whose id is in the "msg" extra. When
 * onShopDetailSuccess receives the model, it fills the service list, the header and the
 * authentication badge strip, then attaches footers in a fixed order: buy entry, referrer
 * carousel, latest dynamic. Clicks from widgetClick and the adapter callbacks pass ids to other
 * screens through one shared Bundle field. QR-code and collect requests go through the presenter
 * and come back through onGetshopewmSuccess and onCollectSuccess.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
 * Description：店铺详情
 */
public class ShopDetailNewActivity extends BaseActivity implements ShopDetailContract.View,
        ShopDetailAdapter.onRecyclreViewChildItemInterface, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Passed to the ShopDetailPresenter constructor together with this view.
     */
    private static final String TASK_ID = "SHOPDETAIL_TASK_ID";
    private ImageView mIvQrCode;
    private ImageView mIvCollect;
    /**
     * Created in initView and driven by the presenter through showLoading and hideLoading.
     */
    private SVProgressHUD mProgress = null;

    // 头部
    private View headerOne;
    private View footViewOne;
    private View footViewTwo;
    private View footViewBuy;
    private CircleImageView mCivHeader;
    private TextView mTvTitleHeader;
    private TextView mTvAddress;
    private TextView mTvScore;
    private RatingBar mRbScore;
    private TextView mTvDistance;
    private RecyclerView horRecyclerView;
    private AuthHorizontalAdapter horHeadAdapter;
    /**
     * Services from the model are appended here; this list backs mAdapter, which is built in
     * onShopDetailSuccess.
     */
    private List<ShopDetailModel.servicelist> mList = new ArrayList<>();
    private MarqueeTextView mTvAnnoucement;
    private TextView mTvQainGou;

    private RecyclerView mRecyclerView;
    /**
     * One list shared by horHeadAdapter and ShopDetailAdapter, filled by converting the model's
     * auth entries; onItemClick indexes it by the tapped position.
     */
    private List<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<>();

    private ShopDetailContract.Presenter mPresenter;
    private ShopDetailAdapter mAdapter = null;
    private ImageView mIvBack;
    private RecyclerView mHorRecyclerView;
    private TextView mTvTime;
    private TextView mTvContent;
    private TextView mTvMoreDynamic;
    /**
     * Backs mHorAdapter in the referrer footer; onItemChildClick indexes it by position.
     */
    private List<ShopDetailModel.referrerlist> mReferrerList = new ArrayList<>();
    private ShopDetailHorAdapter mHorAdapter = null;
    /**
     * Reused by every navigation click, so keys put by one click stay for later ones. For example,
     * after a referrer tap sets "data" to "1", a later service tap only overwrites "msg" and still
     * carries "data".
     */
    private Bundle bundle = null;
    private LinearLayout mLlFootVideo;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private FlowLayout mFlFootView;
    /**
     * Holds either the QR-code dialog or the announcement dialog, whichever was opened last, so
     * that onDestroy can dismiss it.
     */
    private AlertDialog qrCodeDialog; //二维码对话框
    /**
     * Null until onShopDetailSuccess runs; the QR-code and announcement paths return early while
     * it is null.
     */
    private ShopDetailModel mShopDetailModel;
    /**
     * Reused image URL list that imageBrower clears and refills before each viewer launch.
     */
    private ArrayList<String> urlString = new ArrayList<>(); // 图片列表
    /**
     * Set to 1 when the "data" extra is present and 0 otherwise; 1 makes onShopDetailSuccess
     * attach the buy footer first.
     */
    private Integer type;
    private TextView tvOk;
    private ImageView mIvHx;  // 环信

    @Override
    public int bindLayout() {
        return R.layout.activity_shopdetail;
    }

    @Override
    public void initView(View parentView) {
        bundle = new Bundle();

        mProgress = new SVProgressHUD(this);

        mIvBack = parentView.findViewById(R.id.atc_iv_back);
        mIvQrCode = parentView.findViewById(R.id.as_iv_qr_code);
        mIvCollect = parentView.findViewById(R.id.as_iv_menu);
        mRecyclerView = parentView.findViewById(R.id.recyclerView);
        mIvHx = parentView.findViewById(R.id.as_iv_huanxin);

        // These views use the activity itself as their listener, and its widgetClick switch
        // handles their ids.
        mIvBack.setOnClickListener(this);
        mIvQrCode.setOnClickListener(this);
        mIvCollect.setOnClickListener(this);

        // The presenter must exist before the doShopDetail request at the end of this method.
        mPresenter = new ShopDetailPresenter(TASK_ID, this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        // Inflated against the list's parent with attachToRoot false, so the parent supplies
        // layout params without adding the view. It is added as the adapter header only once data
        // arrives.
        headerOne = LayoutInflater.from(this).inflate(R.layout.header_shop_detail_one, (ViewGroup) mRecyclerView.getParent(), false);

        mCivHeader = headerOne.findViewById(R.id.isc_civ_img);
        mTvTitleHeader = headerOne.findViewById(R.id.is_tv_title);
        mTvAddress = headerOne.findViewById(R.id.is_tv_address);
        mTvScore = headerOne.findViewById(R.id.is_tv_pinfen);
        mRbScore = headerOne.findViewById(R.id.is_ratingbar);
        mTvDistance = headerOne.findViewById(R.id.is_tv_distance);

        horRecyclerView = headerOne.findViewById(R.id.horizontal_recyclerView);
        ViewGroup.LayoutParams layoutParams = horRecyclerView.getLayoutParams();
        // Changes the existing params object in place, so the height applies without calling
        // setLayoutParams.
        layoutParams.height = AppUtils.returnHeight(55, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);
        // Shares mAuthList with this adapter, so filling the list in onShopDetailSuccess and
        // calling notifyDataSetChanged updates the badges.
        horHeadAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, this);
        horRecyclerView.setAdapter(horHeadAdapter);
        horHeadAdapter.setOnItemClickListener(this);

        mTvAnnoucement = headerOne.findViewById(R.id.hsdo_announcement);

        mTvQainGou = headerOne.findViewById(R.id.hsdo_tv_snapped_up);

        mCivHeader.setOnClickListener(this);
        mTvAnnoucement.setOnClickListener(this);
        //传入 data 时 type 为 1，显示购买入口
        if (getIntent().getExtras().getString("data") != null) {
            type = 1;
        } else {
            type = 0;
        }

        // Each footer is inflated here but attached to the adapter only in onShopDetailSuccess,
        // depending on what the model contains.
        footViewBuy = LayoutInflater.from(this).inflate(R.layout.item_shop_zone_buy, (ViewGroup) mRecyclerView.getParent(), false);

        tvOk = footViewBuy.findViewById(R.id.tv_ok);

        tvOk.setOnClickListener(this);

        footViewOne = LayoutInflater.from(this).inflate(R.layout.footview_shop_home_one, (ViewGroup) mRecyclerView.getParent(), false);

        mHorRecyclerView = footViewOne.findViewById(R.id.hcl_recyclerview);

        footViewTwo = LayoutInflater.from(this).inflate(R.layout.footview_shop_home_two, (ViewGroup) mRecyclerView.getParent(), false);

        mTvTime = footViewTwo.findViewById(R.id.fs_tv_time);
        mTvContent = footViewTwo.findViewById(R.id.isi_tv_content);
        mTvMoreDynamic = footViewTwo.findViewById(R.id.fs_tv_more_dynamic);
        mFlFootView = footViewTwo.findViewById(R.id.isi_flowlayout);

        jcVideoPlayerStandard = footViewTwo.findViewById(R.id.isv_video);
        mLlFootVideo = footViewTwo.findViewById(R.id.fsi_ll_video);

        mTvMoreDynamic.setOnClickListener(this);

        ViewGroup.LayoutParams horLayoutParams = mHorRecyclerView.getLayoutParams();
        // Sets the referrer carousel height from the value 292 through AppUtils.returnHeight, in
        // the same way as the badge strip.
        horLayoutParams.height = AppUtils.returnHeight(292, this);

        LinearLayoutManager horLinearLayoutManager = new LinearLayoutManager(this);
        horLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorRecyclerView.setLayoutManager(horLinearLayoutManager);
        // Shares mReferrerList, which is filled only when the model has referrers; child clicks go
        // to onItemChildClick.
        mHorAdapter = new ShopDetailHorAdapter(R.layout.item_header_community_list, mReferrerList, this);
        mHorRecyclerView.setAdapter(mHorAdapter);
        mHorAdapter.setOnItemChildClickListener(this);

        // 调用网络请求数据
        mPresenter.doShopDetail(getIntent().getExtras().getString("msg"));

    }

    @Override
    public void widgetClick(View v) {
        // All ids handled here belong to views that were registered with this activity as their
        // listener.
        switch (v.getId()) {
            case R.id.tv_ok:
                // Uses the dynamic's s_id when the model has a dynamic, and the "msg" extra
                // otherwise. Integer.parseInt needs that id to be a decimal integer string and
                // throws NumberFormatException if it is not.
                bundle.putInt("msg",Integer.parseInt(mShopDetailModel.getDongtaiarr() != null ? mShopDetailModel.getDongtaiarr().getS_id() : getIntent().getExtras().getString("msg")));
                bundle.putString("data","");
                IntentUtils.gotoActivity(this,ShopCouponActivity.class,bundle);
                break;
            case R.id.atc_iv_back:
                finish();
                break;
            //二维码
            case R.id.as_iv_qr_code:
                // The QR code string comes back through onGetshopewmSuccess, which opens the
                // dialog.
                mPresenter.doGetshopewm(getIntent().getExtras().getString("msg"));
                break;
            //收藏
            case R.id.as_iv_menu:
                if (BaseApplication.getLoginModel() == null) { //如果没有登录
                    IntentUtils.gotoActivity(ShopDetailNewActivity.this, LoginActivity.class);
                    return;
                }
                // The collect state that comes back through onCollectSuccess decides which icon
                // and toast are shown.
                mPresenter.doCollect(String.valueOf(1), getIntent().getExtras().getString("msg"));
                break;
            //店铺动态
            case R.id.fs_tv_more_dynamic:
                // This text view is in footViewTwo, which is attached only when getDongtaiarr() is
                // non-null, so the dynamic exists whenever this view can be tapped.
                bundle.putString("msg", mShopDetailModel.getDongtaiarr().getS_id());
                bundle.putString("data", "");
                bundle.putString(TAG, getResources().getString(R.string.dynamic_works));
                IntentUtils.gotoActivity(this, ShopDynamicActivity.class, bundle);
                break;
            //达人介绍
            case R.id.isc_civ_img:
                // Forwards this activity's own extras unchanged, so the introduction screen gets
                // the same "msg" and "data".
                IntentUtils.gotoActivity(this, DaRenIntroductionActivity.class,getIntent().getExtras());
                break;
            case R.id.hsdo_announcement:
                // Returns before the model loads or when the notice is empty, so no empty dialog
                // opens; the dialog is kept so onDestroy can dismiss it.
                if (mShopDetailModel == null) return;
                String content = mShopDetailModel.getShoparr().getNotice();
                if (TextUtils.isEmpty(content)) return;
                qrCodeDialog = new DateTimePickDialogUtil(this).showAnnoucement(mShopDetailModel.getShoparr().getNotice());
                break;
        }
    }

    @Override
    public void onShopDetailSuccess(ShopDetailModel model) {
        // Runs once the presenter delivers data and builds everything that depends on the model.
        this.mShopDetailModel = model;

        // Appends rather than replaces, so the services are added to whatever mList already holds.
        mList.addAll(mShopDetailModel.getServicelist());
        // Built here rather than in initView because it needs the shop style and the model; it
        // shares mAuthList and uses this activity as its context.
        mAdapter = new ShopDetailAdapter(R.layout.item_recyclerview, mList, this, mAuthList, 0,
                mShopDetailModel.getShoparr().getStyle(),mShopDetailModel);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmChildClickInterface(this);

        // 环信
        MoveControler.Controls(this, mIvHx, mShopDetailModel.getShoparr().getHx());

        // An is_collect of 0 shows the ic_yh_sca icon and any other value shows ic_yh_scb, the
        // same mapping that onCollectSuccess uses.
        if (mShopDetailModel.getShoparr().getIs_collect() == 0) {
            mIvCollect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_yh_sca));
        } else {
            mIvCollect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_yh_scb));
        }

        // Copies each ShopDetailModel auth entry into the ShoplistModel authlist type held by
        // mAuthList and both adapters.
        for (ShopDetailModel.authList authlist : mShopDetailModel.getAuthList()) {
            ShoplistModel.shoplist.authlist authModel = new ShoplistModel.shoplist.authlist();
            authModel.setAt_id(authlist.getAt_id());
            authModel.setOrders(authlist.getOrders());
            authModel.setPic(authlist.getPic());
            authModel.setPic1(authlist.getPic1());
            authModel.setRemark(authlist.getRemark());
            mAuthList.add(authModel);
        }
        horHeadAdapter.notifyDataSetChanged();

        // 入驻年份头标
        AppUtils.addEntryYearHeader(this,mShopDetailModel.getShoparr().getEnteryear(),horHeadAdapter);

        // The header is added only after the adapter is set, so it appears above the service rows.
        mAdapter.addHeaderView(headerOne);

        initHeaderViewData();

        // The index for the next footer. Each attached footer increments it, which keeps the order
        // buy, referrers, dynamic. For example, with type 1, no referrers and a dynamic, the buy
        // footer goes to 0 and footViewTwo to 1.
        int i = 0;
        if (type == 1) {
            mAdapter.addFooterView(footViewBuy, i);
            i++;
        }

        // Calls size() on the list directly, so the model must supply a non-null referrer list.
        if (mShopDetailModel.getReferrerlist().size() > 0) {
            mAdapter.addFooterView(footViewOne, i);
            mReferrerList.addAll(mShopDetailModel.getReferrerlist());
            mHorAdapter.notifyDataSetChanged();
            i++;
        }
        ShopDetailModel.dongtaiarr dongtaiarr = mShopDetailModel.getDongtaiarr();

        // Both branches attach footViewTwo exactly when dongtaiarr is non-null, so whether it is
        // attached depends only on the dynamic.
        if (mShopDetailModel.getReferrerlist().size() > 0) {
            if (dongtaiarr != null) {
                mAdapter.addFooterView(footViewTwo, i);
                initFootViewImageData(dongtaiarr);
            }
        } else {
            if (dongtaiarr != null) {
                mAdapter.addFooterView(footViewTwo, i);
                initFootViewImageData(dongtaiarr);
            }
        }

    }


    @Override
    public void onShopSnapServiceSuccess(ShopSnapServiceModel model) {

    }

    @Override
    public void onGetshopewmSuccess(String ewm) {
        // Returns until the shop model has loaded, because the dialog also needs the shop data.
        if (mShopDetailModel == null) return;
        qrCodeDialog = new DateTimePickDialogUtil(this).qrDialog(ewm, mShopDetailModel.getShoparr());
    }

    @Override
    public void onCollectSuccess(int is_collect) {
        //收藏 / 取消收藏
        CustomToast toast = CustomToast.createToast();
        // A value of 1 means the shop is now collected and gets the filled icon; any other value
        // is treated as not collected.
        if (1 == is_collect) {
            toast.showToast(this, R.mipmap.ic_successful, getResources().getString(R.string.collect_success));
            mIvCollect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_yh_scb));
        } else {
            toast.showToast(this, R.mipmap.ic_successful, getResources().getString(R.string.cancel_collect));
            mIvCollect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_yh_sca));
        }
    }

    //填充店铺动态View
    private void initFootViewImageData(ShopDetailModel.dongtaiarr dongtaiarrModel) {
        // Fills the dynamic footer. Its type selects either the image grid or the video player,
        // and the other one is hidden.
        mTvTime.setText(dongtaiarrModel.getAddtime());
        mTvContent.setText(dongtaiarrModel.getContent());
        // Type 1 means images: each URL in picarr becomes a square tile through updateNowTags with
        // sizing mode 1.
        if (1 == mShopDetailModel.getDongtaiarr().getType()) {  // 是图片
            mFlFootView.setVisibility(View.VISIBLE);
            mLlFootVideo.setVisibility(View.GONE);
            updateNowTags(mFlFootView, dongtaiarrModel.getPicarr(), 1);
        } else {    // 是视频
            mLlFootVideo.setVisibility(View.VISIBLE);
            mFlFootView.setVisibility(View.GONE);

            ViewGroup.LayoutParams params2 = jcVideoPlayerStandard.getLayoutParams();
            // The player height comes from the value 490 through AppUtils.returnHeight; the cover
            // image is loaded into the player's thumbnail view.
            params2.height = AppUtils.returnHeight(490, this);
            jcVideoPlayerStandard.setUp(dongtaiarrModel.getResource(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");

            // load cover
            GlideUtils.loadViewHolder(this, dongtaiarrModel.getCover(), jcVideoPlayerStandard.thumbImageView);
        }
    }

    //    受到数据后，更新头部View
    private void initHeaderViewData() {
        // Fills the header views from the shop block of the model; every value read here comes
        // from getShoparr().
        ShopDetailModel.shoparr shopModel = mShopDetailModel.getShoparr();
        GlideUtils.loadCustomerViewHolder(this, shopModel.getLogo(), mCivHeader);
        mTvTitleHeader.setText(shopModel.getName());
        // Joins region and address directly, with no separator between them.
        mTvAddress.setText(TextUtils.concat(shopModel.getRegion_desc(), shopModel.getAddress()));
        mTvScore.setText(shopModel.getPingfen());
        // Float.parseFloat throws NumberFormatException if the score string is not numeric.
        mRbScore.setStar(Float.parseFloat(shopModel.getPingfen()));
        // Divides the distance by 1000 before adding the "km" suffix; a distance of "2350" gives
        // 2.35 and is formatted by keepADemicalOfDouble2 between "离你" and "km". Double.parseDouble
        // needs a numeric string.
        mTvDistance.setText(TextUtils.concat("离你", AppUtils.keepADemicalOfDouble2(Double.parseDouble(shopModel.getDistance()) / 1000), "km"));
        mTvAnnoucement.setText(shopModel.getNotice());
        // Stores the shop as a chat contact keyed by its hx value, with its name and logo.
        BaseApplication.getChatDBHelper().insertOrUpdateItem(shopModel.getHx(), shopModel.getName(), "", shopModel.getLogo(), shopModel.getName(), "");
        // The pageviews value is shown in the snapped-up text view.
        mTvQainGou.setText(shopModel.getPageviews());

        String[] itemString = new String[mShopDetailModel.getAuthList().size()];

        for (int i = 0; i < mShopDetailModel.getAuthList().size(); i++) {
            itemString[i] = mShopDetailModel.getAuthList().get(i).getPic();
        }
    }

    @Override
    public void setPresenter(ShopDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        // Passes the presenter's message to the progress HUD created in initView.
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Checks isShowing so that a hide call without an earlier show does nothing.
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


    private void updateNowTags(ViewGroup vgTags, String[] pic, int type) {
        // Clears the old tiles first, so repeated fills do not stack images.
        vgTags.removeAllViews();
        for (int i = 0; i < pic.length; i++) {
            String tag = pic[i];
            addView(vgTags, tag, i, pic, type);
        }
    }

    private ImageView addView(ViewGroup vg, String tag, final int position, final String[] pic, int type) {
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_small);
        // The wrapper's onTouchEvent returns true, so touches on the wrapper that the image does
        // not claim are consumed here instead of passing up to the list.
        LinearLayout llPage = new LinearLayout(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return true;
            }
        };
        llPage.setOrientation(LinearLayout.VERTICAL);
        llPage.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(this, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams mlp;
        // Mode 0 sets tile width to (screen width - 50dp) / 3 with a fixed height. Mode 1 makes
        // square tiles of (screen width - 29dp) / 3; for example, a 1080px screen at density 3
        // gives (1080 - 87) / 3 = 331px.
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
        imageView.setTag(tag);
        // CENTER draws the image at its own size, without scaling it to fit the tile.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideUtils.loadViewHolder(this, tag, imageView);

        llPage.addView(imageView);

        vg.addView(llPage);
        // The position and the URL array are captured final, so the viewer opens at the tapped
        // image within the same set.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBrower(position, pic);
            }
        });
        return imageView;
    }


    /**
     * 打开图片查看器
     */
    private void imageBrower(int position, String[] urls2) {
        // A local Bundle shadows the field, so the viewer receives only the URL list and the
        // index, not the keys left by earlier clicks.
        Bundle bundle = new Bundle();

        // Clears and refills the field list so it holds only this set of URLs, in order.
        urlString.clear();
        for (String url : urls2) {
            urlString.add(url);
        }

        bundle.putSerializable("image_urls", urlString);// 图片路经
        bundle.putInt("image_index", position);// 当前图片的索引
        IntentUtils.gotoActivity(this, ImagePagerActivity.class, bundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still open so its window does not outlive the activity.
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
            qrCodeDialog = null;
        }
    }

    @Override
    public void onChildItemClick(final ShopDetailModel.servicelist.shop_servicelist shop_servicelist, int position) {
        // The footprint is saved through FactoryUtils.runOnAsync, and navigation goes ahead
        // without waiting for the save.
        FactoryUtils.runOnAsync(new Runnable() {
            @Override
            public void run() {
                //保存浏览足迹
                DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(shop_servicelist.getSs_id(),shop_servicelist.getLogo(),shop_servicelist.getTitle()), "service");
            }
        });
        // Uses the shared bundle, so keys set by earlier clicks go to the service screen along
        // with "msg".
        bundle.putString("msg", shop_servicelist.getSs_id());
        IntentUtils.gotoActivity(ShopDetailNewActivity.this, ServiceDetailsNewActivity.class, bundle);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mAuthList; the remark and the pic1 array are passed to the auth
        // detail screen.
        bundle.putString(TAG, mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(ShopDetailNewActivity.this, AuthDetailActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens another instance of this activity for the referred shop. Setting "data" to "1"
        // makes the new instance set type to 1 and attach the buy footer.
        bundle.putString("msg",mReferrerList.get(position).getS_id());
        bundle.putString("data","1");
        IntentUtils.gotoActivity(this,ShopDetailNewActivity.class,bundle);
    }

}
