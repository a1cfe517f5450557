/*
 * Shows one service's details, fetched by the ID in the launching intent's "msg" extra, and lets
 * the user open the provider, collect the service, chat, view coupon details and buy a number of
 * coupons through a bottom popup. initView binds the views and asks the presenter for the details.
 * onShopServiceDetailNewSuccess stores the model that the click handlers, both popups and
 * switchFragments read afterwards, so those actions wait for it to arrive. mCouponList is shared
 * by the on-page coupon list and the appointment popup, and popition marks the chosen entry in it.
 * One shared Bundle carries extras to every launched screen, and both popups dim the window, which
 * onDismiss restores.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.AuthHorizontalAdapter;
import com.obrato.laoqiaotou.adapter.GuideViewPagerAdapter;
import com.obrato.laoqiaotou.adapter.ServiceDetailsAdapter;
import com.obrato.laoqiaotou.adapter.ServiceDetailsPopAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.chatui.ui.ChatActivity;
import com.obrato.laoqiaotou.fragment.AllCommentNewFragment;
import com.obrato.laoqiaotou.fragment.ScreenshotCommentNewFragment;
import com.obrato.laoqiaotou.mvp.contract.ClassifyContract;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.CouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.mvp.model.OrdernoModel;
import com.obrato.laoqiaotou.mvp.model.ShopCouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailNewModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.mvp.presenter.ClassifyPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.CustomPopupWindow;
import com.obrato.laoqiaotou.utils.EaseLoginUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.CenterDrawableTextView;
import com.obrato.laoqiaotou.widget.CustomToast;
import com.obrato.laoqiaotou.widget.FullyGridLayoutManager;
import com.obrato.laoqiaotou.widget.FullyLinearLayoutManager;
import com.obrato.laoqiaotou.widget.RatingBar;
import com.obrato.laoqiaotou.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Acts as the presenter's view and as the single listener for authorization-strip item clicks,
 * coupon-list child clicks, coupon-detail pager page changes and popup dismissal, so each of those
 * callbacks below reads and writes the same activity fields.
 */
public class ServiceDetailsNewActivity extends BaseActivity implements ClassifyContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, ViewPager.OnPageChangeListener, CustomPopupWindow.OnDismissListener {

    /**
     * Passed to the ClassifyPresenter constructor in initView together with this view.
     */
    private static final String TASK_ID = "DARENINTRODUCTION_TASK_ID";
    /**
     * Shown and hidden through showLoading and hideLoading, and also dismissed directly when a
     * coupon purchase succeeds.
     */
    private SVProgressHUD mProgress = null;
    private ConvenientBanner mConvenientBanner;
    private CircleImageView mCivShop;
    private TextView mTvShopName;
    private TextView mTvShopPinfen;
    private RatingBar mRbShop;
    private RecyclerView mHorRecyclerView;
    private TextView mTvTitle;
    private TextView mTvDetail;
    private TextView mTvPrice;
    private TextView mTvPopNum;
    private TextView mTvTradeNumber;
    /**
     * One Bundle instance is reused for every screen launched from here, and each comment
     * fragment gets a copy of it as arguments. Keys such as "msg" and TAG are overwritten on each use, and any key
     * not overwritten stays set for the next target.
     */
    private Bundle bundle = null;
    private ServiceDetailsAdapter mAdapter;
    private AllCommentNewFragment mAllCommentFragment;
    private ClassifyContract.Presenter mPresenter;
    private RecyclerView mRecyclerView, mPopRecyclerview;
    private TextView mTvCommentNumber;
    private ScreenshotCommentNewFragment mScreenshotCommentFragment;
    private FragmentManager mFragmentManager;
    /**
     * The array order fixes the tab indexes used everywhere: index 0 is the all-comments tab and
     * index 1 the screenshots tab, matching the cases in switchFragments.
     */
    private static final int[] mRbGroups = {R.id.asd_rb_all_comment, R.id.asd_rb_screenshots};
    private View mParentView;
    private TitleView mTitleView;
    /**
     * Stays null until the detail callback runs; the click handlers and switchFragments check it
     * before use.
     */
    private ShopServiceDetailNewModel mShopServiceDetailModel;
    private ImageView mIvOtherService;
    private TextView mTvAppointment;
    private LinearLayout mLlAllComment;
    private PopupWindow popupWindow;
    private ImageView mIvCollect;
    private ImageView mIvHx;
    private AuthHorizontalAdapter horAdapter;
    /**
     * Backs horAdapter and is refilled in place on each detail result, so the adapter keeps the
     * same list reference and only needs notifyDataSetChanged.
     */
    private ArrayList<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<>();
    private CenterDrawableTextView mTvHzf;
    private CenterDrawableTextView mTvJdf;
    private CenterDrawableTextView mTvXzf;
    /**
     * The same list object is handed to ServiceDetailsAdapter and ServiceDetailsPopAdapter, and it
     * is cleared and refilled rather than replaced, so both adapters see the current coupons.
     */
    private ArrayList<ShopServiceDetailNewModel.couponList> mCouponList = new ArrayList<>();
    private ImageView mIvDelete;
    private TextView mTvPopPrice, mTvSure, mTvPopTitle, mTvTotalPrice;
    private ImageView mIvPopReduce, mIvPopAdd;
    private ImageView mIvPopImg;
    private ImageView mIvPopDelete;
    private CenterDrawableTextView mTvGqt;
    private CenterDrawableTextView mTvSst;
    private TextView mTvPriceRight;
    private TextView mTvPriceLeft;
    /**
     * Both popups are rebuilt on every show, so these fields and the popup child-view fields
     * always refer to the most recent instance.
     */
    private CustomPopupWindow newPopupWindow, mCouponDetailPop;
    /**
     * Index into mCouponList of the coupon chosen in the appointment popup; updatPopViews resets
     * it to 0 and a coupon tap sets it to that item's position.
     */
    private int popition = 0;
    private ViewPager viewPager;
    /**
     * Holds the two pages of the coupon detail pager; cleared and refilled each time that popup is
     * built.
     */
    private ArrayList<View> views = new ArrayList<>();
    private GuideViewPagerAdapter vpAdapter;
    /**
     * One indicator dot per pager page; exactly one is enabled, the one at currentIndex.
     */
    private ImageView[] points;
    private int currentIndex;
    private TextView mTvServiceName;
    private ImageView mIvServiceLogo;

    @Override
    public int bindLayout() {
        return R.layout.activity_service_details_new;
    }

    /**
     * Binds views, wires listeners and sends the detail request. The launching intent must carry
     * extras, because getExtras() is dereferenced directly when the "msg" service ID is read.
     */
    @Override
    public void initView(View parentView) {
        mParentView = parentView;
        mProgress = new SVProgressHUD(this);
        bundle = new Bundle();
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.fwxq);
        mConvenientBanner = (ConvenientBanner) parentView.findViewById(R.id.as_convenientbanner);
        mCivShop = (CircleImageView) parentView.findViewById(R.id.as_circleimageview);
        mTvShopName = (TextView) parentView.findViewById(R.id.as_tv_shop_name);
        mTvShopPinfen = (TextView) parentView.findViewById(R.id.as_tv_pinfen);
        mRbShop = (RatingBar) parentView.findViewById(R.id.as_ratingbar);
        mTvTitle = (TextView) parentView.findViewById(R.id.as_tv_title);
        mHorRecyclerView = (RecyclerView) parentView.findViewById(R.id.horizontal_recyclerView);
        mTvDetail = (TextView) parentView.findViewById(R.id.as_tv_detail);
        mTvPrice = (TextView) parentView.findViewById(R.id.asd_tv_price);
        mTvTradeNumber = (TextView) parentView.findViewById(R.id.asd_tv_trade_number);
        mTvCommentNumber = (TextView) parentView.findViewById(R.id.asd_tv_comment_number);
        mIvOtherService = (ImageView) parentView.findViewById(R.id.asd_tv_other_service);
        mIvCollect = (ImageView) parentView.findViewById(R.id.asd_iv_collect);
        mIvHx = (ImageView) parentView.findViewById(R.id.asd_iv_hx);
        mTvXzf = (CenterDrawableTextView) parentView.findViewById(R.id.asdn_tv_xzf);
        mTvJdf = (CenterDrawableTextView) parentView.findViewById(R.id.asdn_tv_jdf);
        mTvHzf = (CenterDrawableTextView) parentView.findViewById(R.id.asdn_tv_hzf);
        mTvAppointment = (TextView) parentView.findViewById(R.id.asd_tv_appointment);
        mLlAllComment = (LinearLayout) parentView.findViewById(R.id.asd_ll_all_comment);
        // Fixes the horizontal authorization strip's height to the value AppUtils.returnHeight
        // computes from 55 before the layout manager is attached.
        ViewGroup.LayoutParams layoutParams = mHorRecyclerView.getLayoutParams();
        layoutParams.height = AppUtils.returnHeight(55, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built over mAuthList while it is still empty; the detail callback fills
        // it later.
        horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, this);
        mHorRecyclerView.setAdapter(horAdapter);
        horAdapter.setOnItemClickListener(this);
        mFragmentManager = getSupportFragmentManager();
        // Each tab button gets its own OnRadioClickListener, which keeps the checked state in step
        // with the shown fragment by hand.
        for (int i = 0; i < mRbGroups.length; i++) {
            parentView.findViewById(mRbGroups[i]).setOnClickListener(new OnRadioClickListener());
        }
        mIvOtherService.setOnClickListener(this);
        mTvAppointment.setOnClickListener(this);
        mLlAllComment.setOnClickListener(this);
        // The presenter is created before the request below, which depends on it.
        mPresenter = new ClassifyPresenter(TASK_ID, this);
        // A logged-in user's ID goes with the request, and an empty string is sent otherwise.
        if (BaseApplication.getLoginModel() != null) {
            mPresenter.doShopServiceDetailNew(getIntent().getExtras().getString("msg"), BaseApplication.getLoginModel().getUser_id());
        } else {
            mPresenter.doShopServiceDetailNew(getIntent().getExtras().getString("msg"), "");
        }
        mCivShop.setOnClickListener(this);
        mIvCollect.setOnClickListener(this);
        mIvHx.setOnClickListener(this);
        // Only located here; its layout manager and adapter are set in the detail callback because
        // list versus grid depends on the returned coupon_style.
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.asdn_recyclerview);
    }

    /**
     * Handles clicks for every view that has this activity as its listener, including the delete,
     * minus, plus and confirm views inside the popups, switching on the view ID.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // 生活服务商详情
            case R.id.as_circleimageview:
                if (mShopServiceDetailModel != null) {
                    if (mShopServiceDetailModel.getShoparr() != null) {
                        // The footprint is saved on a background runnable and navigation continues
                        // at once without waiting. The footprint takes its ID from servicearr,
                        // while the screen opened below receives the shoparr ID.
                        FactoryUtils.runOnAsync(new Runnable() {
                            @Override
                            public void run() {
                                DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(mShopServiceDetailModel.getServicearr().getS_id(), mShopServiceDetailModel.getShoparr().getLogo(), mShopServiceDetailModel.getShoparr().getName()), "serviceprovider");
                            }
                        });
                        // Overwrites "msg" in the shared bundle; other keys left by earlier
                        // launches travel along too.
                        bundle.putString("msg", mShopServiceDetailModel.getShoparr().getS_id());
                        IntentUtils.gotoActivity(this, ShopDetailNewActivity.class, bundle);
                    }
                }
                break;
            // 全部评论
            case R.id.asd_ll_all_comment:
                // Forwards the original intent extras, so the comment screen receives the same
                // "msg" service ID this screen was opened with.
                IntentUtils.gotoActivity(this, ServiceCommentDetailActivity.class, getIntent().getExtras());
                break;
            // 生活服务商详情
            case R.id.asd_tv_other_service:
                if (mShopServiceDetailModel != null) {
                    FactoryUtils.runOnAsync(new Runnable() {
                        @Override
                        public void run() {
                            DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(mShopServiceDetailModel.getServicearr().getS_id(), mShopServiceDetailModel.getShoparr().getLogo(), mShopServiceDetailModel.getShoparr().getName()), "serviceprovider");
                        }
                    });
                    // This path sends the servicearr s_id, unlike the avatar path above, which
                    // sends the shoparr s_id.
                    bundle.putString("msg", mShopServiceDetailModel.getServicearr().getS_id());
                    IntentUtils.gotoActivity(this, ShopDetailNewActivity.class, bundle);
                }
                break;
            // 预约
            case R.id.asd_tv_appointment:
                showPopWindow();
                break;
            // 收藏
            case R.id.asd_iv_collect:

                // Collecting requires login; otherwise it passes the literal type 2 and the
                // service ID from the intent, and the result arrives in onCollectSuccess.
                if (BaseApplication.getLoginModel() == null) {
                    IntentUtils.gotoActivity(this, LoginActivity.class);
                } else {
                    mPresenter.doCollect(String.valueOf(2), getIntent().getExtras().getString("msg"));
                }
                break;
            // 环信
            case R.id.asd_iv_hx:
                if (mShopServiceDetailModel != null) {
                    // Chat opens only when the provider has a non-empty hx ID. If chat login is
                    // not active, EaseLoginUtils.login() is called instead and the chat is not
                    // opened on this tap.
                    if (!TextUtils.isEmpty(mShopServiceDetailModel.getShoparr().getHx())) {
                        if (EaseLoginUtils.isLogin()) {
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("userId", mShopServiceDetailModel.getShoparr().getHx());
                            startActivity(intent);
                        } else {
                            EaseLoginUtils.login();
                        }
                    }
                }
                break;
            // 优惠券详情关闭
            case R.id.lucdo_iv_delete:
                mCouponDetailPop.dismiss();
                break;
            // 预约选择删除
            case R.id.wap_iv_delete:
                newPopupWindow.dismiss();
                break;
            // 减
            case R.id.wap_iv_reduce:
                // The size check keeps popition inside mCouponList, and the quantity never drops
                // below 1. Example: coupon_money "12.5" and quantity 3 become quantity 2 and
                // "¥25.00".
                if (mCouponList.size() > popition) {
                    int number = Integer.parseInt(mTvPopNum.getText().toString());
                    if (number != 1) {
                        mTvPopNum.setText(String.valueOf(--number));
                        double totalPrice = Double.parseDouble(mCouponList.get(popition).getCoupon_money()) * number;
                        mTvTotalPrice.setText(TextUtils.concat("¥", String.format("%.2f", totalPrice)));
                    }
                }
                break;
            // 加
            case R.id.wap_iv_add:
                // Has no upper limit. Example: coupon_money "12.5" and quantity 1 become quantity
                // 2 and "¥25.00". With no coupons, only a toast is shown and the number is
                // unchanged.
                if (mCouponList.size() > popition) {
                    int number = Integer.parseInt(mTvPopNum.getText().toString());
                    mTvPopNum.setText(String.valueOf(++number));
                    double totalPrice = Double.parseDouble(mCouponList.get(popition).getCoupon_money()) * number;
                    mTvTotalPrice.setText(TextUtils.concat("¥", String.format("%.2f", totalPrice)));
                } else {
                    toastUtils.show("没有更多优惠劵", Toast.LENGTH_SHORT);
                }
                break;
            // 确定生成订单
            case R.id.wap_tv_sure:
                // Buying requires login. The popup closes before the request, and the coupon ID
                // sent is the chosen coupon's, or "0" when the list is empty, with the trimmed
                // quantity text.
                if (BaseApplication.getLoginModel() == null) {
                    IntentUtils.gotoActivity(this, LoginActivity.class);
                } else {
                    newPopupWindow.dismiss();
                    if (mCouponList.size() > 0) {
                        mPresenter.buyCoupon(String.valueOf(mCouponList.get(popition).getCoupon_id()), mTvPopNum.getText().toString().trim());
                    } else {
                        mPresenter.buyCoupon(String.valueOf(0), mTvPopNum.getText().toString().trim());
                    }

                }
                break;
        }
    }

    /**
     * 预约
     */
    private void showPopWindow() {
        // Builds a new bottom popup on each tap. Outside taps do not close it, so only the delete
        // view or a purchase dismisses it.
        newPopupWindow = new CustomPopupWindow.Builder()
                .setContext(this)
                .setContentView(R.layout.widget_appointment_pop_new)
                .setwidth(LinearLayout.LayoutParams.MATCH_PARENT)
                .setheight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(false)
                .setAnimationStyle(R.style.popuStyle)
                .builder()
                .showAtLocation(R.layout.activity_service_details, Gravity.BOTTOM, 0, 0);
        mIvPopDelete = (ImageView) newPopupWindow.getItemView(R.id.wap_iv_delete);
        mIvPopImg = (ImageView) newPopupWindow.getItemView(R.id.wap_iv_image);
        mIvPopReduce = (ImageView) newPopupWindow.getItemView(R.id.wap_iv_reduce);
        mIvPopAdd = (ImageView) newPopupWindow.getItemView(R.id.wap_iv_add);
        mTvPopTitle = (TextView) newPopupWindow.getItemView(R.id.pjc_tv_title);
        mTvPopNum = (TextView) newPopupWindow.getItemView(R.id.wap_tv_number);
        mTvSure = (TextView) newPopupWindow.getItemView(R.id.wap_tv_sure);
        mTvPopPrice = (TextView) newPopupWindow.getItemView(R.id.pjc_tv_price);
        mTvTotalPrice = (TextView) newPopupWindow.getItemView(R.id.wap_tv_totalPrice);
        mPopRecyclerview = (RecyclerView) newPopupWindow.getItemView(R.id.wappn_recyclerview);
        // These listeners route the popup's taps into widgetClick.
        mIvPopDelete.setOnClickListener(this);
        mIvPopReduce.setOnClickListener(this);
        mIvPopAdd.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        // Dims the activity to half alpha; onDismiss, registered just below, restores full alpha
        // when the popup closes.
        AppUtils.setBackgroundAlpha(0.5f, ServiceDetailsNewActivity.this);
        newPopupWindow.setmOnDismissListener(this);
        // The popup's content is filled only when coupons exist, since updatPopViews reads the
        // first coupon.
        if (mCouponList.size() > 0) {
            updatPopViews();
        }
    }

    /**
     * 刷新预约界面
     */
    private void updatPopViews() {
        // Every opening resets the selection to the first coupon and the quantity to 1, whatever
        // was chosen before.
        popition = 0;
        mTvPopNum.setText(String.valueOf(1));
        // The total is coupon_money times the quantity, shown with two decimals. Example: "30"
        // times 1 gives "¥30.00".
        double totalPrice = Double.parseDouble(mCouponList.get(0).getCoupon_money()) * Integer.parseInt(mTvPopNum.getText().toString());
        mTvTotalPrice.setText(TextUtils.concat("¥", String.format("%.2f", totalPrice)));
        // Only the first service picture is shown, and only if there is at least one.
        if (mShopServiceDetailModel.getServicearr().getPicarr().length > 0) {
            GlideUtils.loadViewHolder(this, mShopServiceDetailModel.getServicearr().getPicarr()[0], mIvPopImg);
        }
        mTvPopTitle.setText(mShopServiceDetailModel.getServicearr().getTitle());
        mTvPopPrice.setText(mShopServiceDetailModel.getServicearr().getPrice_detail());
        // Coupons are laid out in a vertical grid of three columns.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mPopRecyclerview.setLayoutManager(manager);
        // Clears every isChoose flag and then sets the first one, so exactly one coupon is marked
        // when the adapter draws.
        for (ShopServiceDetailNewModel.couponList couponList : mCouponList) {
            couponList.setIsChoose(false);
        }
        mCouponList.get(0).setIsChoose(true);
        ServiceDetailsPopAdapter adapter = new ServiceDetailsPopAdapter(R.layout.item_user_coupon_inner, mCouponList, this);
        mPopRecyclerview.setAdapter(adapter);
        // A tap on a coupon's parent view moves popition, re-marks the single chosen coupon,
        // redraws the grid and reprices with the current quantity. Example: quantity 2 and
        // coupon_money "15" show "¥30.00".
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                switch (view.getId()) {
                    // 选择优惠卷
                    case R.id.iuci_ll_parent:
                        popition = position;
                        for (ShopServiceDetailNewModel.couponList couponList : mCouponList) {
                            couponList.setIsChoose(false);
                        }
                        mCouponList.get(position).setIsChoose(true);
                        adapter1.notifyDataSetChanged();
                        double totalPrice = Double.parseDouble(mCouponList.get(position).getCoupon_money()) * Integer.parseInt(mTvPopNum.getText().toString());
                        mTvTotalPrice.setText(TextUtils.concat("¥", String.format("%.2f", totalPrice)));
                        break;
                }
            }
        });
    }

    /**
     * Required by ClassifyContract.View; this screen does nothing with this result.
     */
    @Override
    public void onGetTypeSuccess(GetTypeModel model) {

    }

    @Override
    public void onShopServiceDetailSuccess(ShopServiceDetailModel model) {

    }

    /**
     * An is_collect of 1 means the service is now collected and sets the ic_yh_iscb icon. Any
     * other value shows the cancel message and the ic_yh_isca icon.
     */
    @Override
    public void onCollectSuccess(int is_collect) {
        CustomToast toast = CustomToast.createToast();
        if (1 == is_collect) {
            toast.showToast(this, R.mipmap.ic_successful, getResources().getString(R.string.collect_success));
            mIvCollect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_yh_iscb));
        } else {
            toast.showToast(this, R.mipmap.ic_successful, getResources().getString(R.string.cancel_collect));
            mIvCollect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_yh_isca));
        }
    }

    @Override
    public void onSetOderSuccess(String so_id) {
        // Dismisses popupWindow only if it exists and is showing, then clears the reference.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
        // Sends the order ID under "msg" and "0" under TAG to the location screen through the
        // shared bundle.
        bundle.putString("msg", so_id);
        bundle.putString(TAG, String.valueOf(0));
        IntentUtils.gotoActivity(this, ServiceLocationActivity.class, bundle);
    }

    @Override
    public void onShopServiceDetailNewSuccess(ShopServiceDetailNewModel model) {
        // Assigned before the null check, so a null result also clears any model stored earlier.
        mShopServiceDetailModel = model;
        if (model != null) {
            // An is_collect of 0 shows the uncollected icon; any other value shows the collected
            // one.
            if (model.getServicearr().getIs_collect() == 0) {
                mIvCollect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_yh_isca));
            } else {
                mIvCollect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_yh_iscb));
            }
            // Makes the banner square by setting its height to the screen width before the
            // presenter fills it.
            ViewGroup.LayoutParams layoutParams = mConvenientBanner.getLayoutParams();
            layoutParams.height = AppUtils.getScreenWidth(this);
            mPresenter.initHeaderView2(mConvenientBanner, mShopServiceDetailModel);
            ShopServiceDetailNewModel.shoparr shoparr = mShopServiceDetailModel.getShoparr();
            GlideUtils.loadCustomerViewHolder(this, shoparr.getLogo(), mCivShop);
            mTvShopName.setText(shoparr.getName());
            mTvShopPinfen.setText(shoparr.getPingfen());
            // The rating string is parsed as a float for the star bar, so a non-numeric pingfen
            // throws NumberFormatException.
            mRbShop.setStar(Float.parseFloat(shoparr.getPingfen()));

            ShopServiceDetailNewModel.servicearr servicearr = mShopServiceDetailModel.getServicearr();
            // Records the provider's hx ID, name and logo in the chat database whenever details
            // load.
            BaseApplication.getChatDBHelper().insertOrUpdateItem(shoparr.getHx(), shoparr.getName(), "", shoparr.getLogo(), shoparr.getName(), "");
            mTvTitle.setText(servicearr.getTitle());
            // Numbers the detail lines without a trailing newline. Example: ["A","B"] becomes
            // "1.A\n2.B".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < servicearr.getDetailarr().length; i++) {
                builder.append(i + 1);
                builder.append(".");
                builder.append(servicearr.getDetailarr()[i]);
                if (i != servicearr.getDetailarr().length - 1) {
                    builder.append("\n");
                }
            }
            mTvDetail.setText(builder.toString());

            // Copies four fields of each returned authlist entry into
            // ShoplistModel.shoplist.authlist objects, because horAdapter was built over that
            // type.
            mAuthList.clear();
            for (ShopServiceDetailNewModel.authlist authlist : mShopServiceDetailModel.getAuthlist()) {
                ShoplistModel.shoplist.authlist authModel = new ShoplistModel.shoplist.authlist();
                authModel.setAt_id(authlist.getAt_id());
                authModel.setPic(authlist.getPic());
                authModel.setPic1(authlist.getPic1());
                authModel.setRemark(authlist.getRemark());
                mAuthList.add(authModel);
            }
            horAdapter.notifyDataSetChanged();
            mTvPrice.setText(servicearr.getPrice_detail());
            // Builds HTML so Html.fromHtml renders the sales count in a colored font after the
            // fixed label.
            String tradeNumber = (String) TextUtils.concat("共交易  ", "<font color='#FF6839'>", servicearr.getSales(), "</font>");
            mTvTradeNumber.setText(Html.fromHtml(tradeNumber));
            // Each of the three payment flags picks ic_yh_tuib when it equals 1 and ic_yh_tuia
            // otherwise.
            if (servicearr.getPay_pre() == 1) {
                AppUtils.setDrawableLeft(this, R.mipmap.ic_yh_tuib, mTvXzf);
            } else {
                AppUtils.setDrawableLeft(this, R.mipmap.ic_yh_tuia, mTvXzf);
            }
            if (servicearr.getPay_on() == 1) {
                AppUtils.setDrawableLeft(this, R.mipmap.ic_yh_tuib, mTvJdf);
            } else {
                AppUtils.setDrawableLeft(this, R.mipmap.ic_yh_tuia, mTvJdf);
            }
            if (servicearr.getPay_last() == 1) {
                AppUtils.setDrawableLeft(this, R.mipmap.ic_yh_tuib, mTvHzf);
            } else {
                AppUtils.setDrawableLeft(this, R.mipmap.ic_yh_tuia, mTvHzf);
            }

            // Refilled in place so the popup adapter and the list adapter keep sharing the same
            // list object.
            mCouponList.clear();
            mCouponList.addAll(mShopServiceDetailModel.getCouponList());
            // A coupon_style of 0 gives a vertical list with the list item layout and mode 0. Any
            // other value gives a three-column grid with the grid layout and mode 1. A new adapter
            // is created on every result.
            if (model.getServicearr().getCoupon_style() == 0) {

                FullyLinearLayoutManager linearLayoutManager2 = new FullyLinearLayoutManager(this);
                linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(linearLayoutManager2);
                mAdapter = new ServiceDetailsAdapter(R.layout.item_service_deatil_list, mCouponList, this, 0);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 3);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                mAdapter = new ServiceDetailsAdapter(R.layout.item_service_deatil_gride, mCouponList, this, 1);
                mRecyclerView.setAdapter(mAdapter);
            }

            // Coupon child clicks go to onItemChildClick, which fetches that coupon's details.
            mAdapter.setOnItemChildClickListener(this);
            // Example: haoping "98" and count "10" render the label, a colored "98%", five
            // non-breaking spaces, then "10" and the trailing text.
            String commentNumber = (String) TextUtils.concat("好评度", "<font color='#FF6839'>", mShopServiceDetailModel.getHaoping(), "%</font>", "&#160;&#160;&#160;&#160;&#160;", mShopServiceDetailModel.getCount(), "人评论");
            mTvCommentNumber.setText(Html.fromHtml(commentNumber));
            /**
             * 选择第一个Fragment
             */
            switchFragments(0);
            // changeView checks the first tab and calls switchFragments(0) again. The fragment
            // already exists by then, so that second transaction only hides and shows it.
            changeView(0);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Coupons whose ID is 0 are ignored; any other ID requests details, which arrive in
        // onCouponDetailSuccess.
        if (mCouponList.get(position).getCoupon_id() != 0)
            mPresenter.couponDetail(String.valueOf(mCouponList.get(position).getCoupon_id()));
    }

    @Override
    public void onCouponDetailSuccess(CouponDetailModel model) {
        // The detail popup appears only for a non-null model.
        if (model != null) {
            showNonUserPop(model);
        }
    }

    @Override
    public void onBuyCouponSuccess(OrdernoModel model) {
        // Closes the appointment popup and the progress HUD before checking the result.
        newPopupWindow.dismiss();
        AppUtils.dismissSvProgressHud(mProgress);
        if (model != null) {
            // Opens the payment screen only for a non-empty order number, passing this class's
            // simple name under TAG and the order number under "msg".
            if (!TextUtils.isEmpty(model.getOrderno())) {
                bundle.putString(TAG, ServiceDetailsNewActivity.class.getSimpleName().toString());
                bundle.putString("msg", model.getOrderno());
                IntentUtils.gotoActivity(this, AllPayActivity.class, bundle);
            }
        }
    }

    @Override
    public void onShopCouponDetailSuccess(ShopCouponDetailModel model) {

    }

    /**
     * 展示未登录的优惠劵详情
     */
    private void showNonUserPop(CouponDetailModel model) {
        // Builds a new centered popup; unlike the appointment popup, an outside tap closes it.
        mCouponDetailPop = new CustomPopupWindow.Builder().setContext(this).setContentView(R.layout.layout_service_coupon_detail_one).setwidth(LinearLayout.LayoutParams.WRAP_CONTENT).setheight(LinearLayout.LayoutParams.WRAP_CONTENT).setFouse(true).setOutSideCancel(true).setAnimationStyle(R.style.popuStyle).builder().showAtLocation(R.layout.activity_service_details_new, Gravity.CENTER, 0, 0);
        mTvPriceLeft = (TextView) mCouponDetailPop.getItemView(R.id.lucdo_tv_price_left);
        mTvPriceRight = (TextView) mCouponDetailPop.getItemView(R.id.lucdo_tv_price_right);
        mTvSst = (CenterDrawableTextView) mCouponDetailPop.getItemView(R.id.lscdo_tv_sst);
        mTvGqt = (CenterDrawableTextView) mCouponDetailPop.getItemView(R.id.lscdo_tv_gqt);
        viewPager = (ViewPager) mCouponDetailPop.getItemView(R.id.viewpager);
        mIvServiceLogo = (ImageView) mCouponDetailPop.getItemView(R.id.lucdo_iv_service_logo);
        mTvServiceName = (TextView) mCouponDetailPop.getItemView(R.id.lucdo_iv_serivce_name);
        mIvDelete = (ImageView) mCouponDetailPop.getItemView(R.id.lucdo_iv_delete);
        mIvDelete.setOnClickListener(this);
        CouponDetailModel.couponArr usercouponArr = model.getCouponArr();
        mTvPriceLeft.setText(usercouponArr.getCoupon_money());
        mTvPriceRight.setText(TextUtils.concat("¥", usercouponArr.getCoupon_price()));
        // ORs in the strike-through flag so the paint's existing flags are kept while the original
        // price is crossed out.
        mTvPriceRight.getPaint().setFlags(mTvPriceRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Status 0 selects ic_yh_tuia and 1 selects ic_yh_tuib for each of the two coupon terms.
        setDrawableLeft(mTvSst, usercouponArr.getCoupon_suishi());
        setDrawableLeft(mTvGqt, usercouponArr.getCoupon_guoqi());
        View view2, view3;
        // The two pager pages are inflated without a parent here and handed to the pager adapter
        // below.
        view2 = LayoutInflater.from(this).inflate(R.layout.user_coupon_detail_poptwo, null);
        TextView tvRules = (TextView) view2.findViewById(R.id.ucdp_tv_gz);
        StringBuilder builder = new StringBuilder();
        // The heading comes first, then each rule on its own numbered line. Example: ["x","y"]
        // gives heading, "\n1.x", "\n2.y".
        builder.append("通用现金券使用规则");
        for (int i = 0; i < usercouponArr.getRuleArr().length; i++) {
            builder.append("\n");
            builder.append(i + 1);
            builder.append(".");
            builder.append(usercouponArr.getRuleArr()[i]);
        }
        tvRules.setText(builder.toString());
        GlideUtils.loadViewHolder(this, usercouponArr.getServicepic(), mIvServiceLogo);
        mTvServiceName.setText(usercouponArr.getServicetitle());
        view3 = LayoutInflater.from(this).inflate(R.layout.user_coupon_detail_popthree, null);
        ImageView shopLogo = (ImageView) view3.findViewById(R.id.lucdo_iv_shop_logo);
        TextView shopName = (TextView) view3.findViewById(R.id.lucdo_tv_shop_name);
        GlideUtils.loadCustomerViewHolder(this, usercouponArr.getShoplogo(), shopLogo);
        shopName.setText(usercouponArr.getShopname());
        AppUtils.setBackgroundAlpha(0.5f, this);
        mCouponDetailPop.setmOnDismissListener(this);
        /**
         * 初始化底部点点
         */
        views.clear();
        // views is a reused field; the clear before these adds keeps it at two pages, which also
        // sets the dot count in initPoint.
        views.add(view2);
        views.add(view3);
        vpAdapter = new GuideViewPagerAdapter(views);
        viewPager.setAdapter(vpAdapter);
        // Page changes reach onPageSelected, which moves the enabled dot.
        viewPager.setOnPageChangeListener(this);
        // Must run after views is filled, because the dot array is sized from views.size().
        initPoint(mCouponDetailPop);
    }

    /**
     * 底部点点
     */
    private void initPoint(CustomPopupWindow customPopupWindow) {
        // The layout_dot container must have at least as many ImageView children as there are
        // pages, because the dots are read by child index. All start disabled, and the first is
        // then enabled as the current page.
        LinearLayout linearLayout = (LinearLayout) customPopupWindow.getItemView(R.id.layout_dot);
        points = new ImageView[views.size()];
        //循环取得小点图片
        for (int i = 0; i < views.size(); i++) {
            points[i] = (ImageView) linearLayout.getChildAt(i);
            //默认都设为灰色
            points[i].setEnabled(false);
            //给每个小点设置位置标记
            points[i].setTag(i);
        }
        //设置当前默认的位置
        currentIndex = 0;
        //设置为白色，即选中状态
        points[currentIndex].setEnabled(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //设置底部小点选中状态
        setCurDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置底部小点选中状态
     *
     * @param positon
     */
    private void setCurDot(int positon) {
        // Ignores out-of-range positions and the page already current. Example: moving from 0 to 1
        // enables points[1], disables points[0] and sets currentIndex to 1.
        if (positon < 0 || positon > views.size() - 1 || currentIndex == positon) {
            return;
        }
        points[positon].setEnabled(true);
        points[currentIndex].setEnabled(false);
        currentIndex = positon;
    }

    /**
     * 根据状态设置左侧图标
     *
     * @param status
     */
    private void setDrawableLeft(CenterDrawableTextView view, int status) {
        // Maps status 0 to ic_yh_tuia and status 1 to ic_yh_tuib.
        Drawable drawable = null;
        switch (status) {
            case 0:
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_yh_tuia);
                break;
            case 1:
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_yh_tuib);
                break;
        }
        // Bounds are set from the drawable's minimum size because setCompoundDrawables draws using
        // the bounds already on the drawable.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Checks only the button at index, unchecks the rest and shows the fragment for that index.
     */
    private void changeView(int index) {
        for (int i = 0; i < mRbGroups.length; i++) {
            if (i == index) {
                ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(true);
                switchFragments(i);
            } else {
                ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(false);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Puts the remark under TAG and the pic1 string array under "msg", replacing whatever
        // value "msg" held in the shared bundle.
        bundle.putString(TAG, mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(this, AuthDetailActivity.class, bundle);
    }

    @Override
    public void onDismiss() {
        // Shared by both popups; restores the window to full alpha after either one closes.
        AppUtils.setBackgroundAlpha(1f, this);
    }

    /**
     * Keeps exactly one tab checked: the tapped one is checked and its fragment shown, and every
     * other tab button is unchecked.
     */
    class OnRadioClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            for (int j = 0; j < mRbGroups.length; j++) {
                if (view.getId() == mRbGroups[j]) {
                    ((RadioButton) view).setChecked(true);
                    /**
                     * 选择个Fragment
                     */
                    switchFragments(j);
                } else {
                    ((RadioButton) mParentView.findViewById(mRbGroups[j])).setChecked(false);
                }

            }
        }
    }

    /**
     * 选择Fragment
     *
     * @param index
     */
    private void switchFragments(int index) {
        // Does nothing before details arrive, so taps on the tabs before then change only the
        // checked state.
        if (mShopServiceDetailModel == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Hiding both fragments first leaves only the chosen one visible after this transaction.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // Each fragment is created once, with the comment list and its tab index as
                // arguments; later switches only show it again.
                if (mAllCommentFragment == null) {
                    mAllCommentFragment = new AllCommentNewFragment();
                    bundle.putSerializable("msg", (Serializable) mShopServiceDetailModel.getCommentlist());
                    bundle.putInt(TAG, 0);
                    // A copy is used, so later writes to the shared bundle do not change these
                    // arguments; the copy also carries any other keys already in the bundle.
                    mAllCommentFragment.setArguments(new Bundle(bundle));
                    transaction.add(R.id.atc_fl_replace, mAllCommentFragment);
                } else {
                    transaction.show(mAllCommentFragment);
                }
                break;
            case 1:
                if (mScreenshotCommentFragment == null) {
                    mScreenshotCommentFragment = new ScreenshotCommentNewFragment();
                    bundle.putSerializable("msg", (Serializable) mShopServiceDetailModel.getCommentlist());
                    bundle.putInt(TAG, 1);
                    mScreenshotCommentFragment.setArguments(new Bundle(bundle));
                    transaction.add(R.id.atc_fl_replace, mScreenshotCommentFragment);
                } else {
                    transaction.show(mScreenshotCommentFragment);
                }
                break;
        }
        // Commits even after the activity state has been saved, accepting that the change may be
        // lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有的Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mAllCommentFragment != null) {
            transaction.hide(mAllCommentFragment);
        }
        if (mScreenshotCommentFragment != null) {
            transaction.hide(mScreenshotCommentFragment);
        }
    }

    @Override
    public void setPresenter(ClassifyContract.Presenter presenter) {
        // Replaces the presenter created in initView with the one supplied.
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Dismisses only when the HUD is showing.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
        // Shows every message as a toast, and closes the screen when the message contains one
        // specific keyword.
        if (message.contains("下架")) {
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        // Supplies this activity to code that needs an Activity from the view.
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the appointment and coupon detail popups so their windows do not outlive the activity.
        if (newPopupWindow != null) {
            newPopupWindow.dismiss();
        }
        if (mCouponDetailPop != null) {
            mCouponDetailPop.dismiss();
        }
    }

}
