/*
 * Shows one service's detail page. It asks the presenter for the service whose id comes in the
 * intent, then fills the banner, shop header, numbered service items, authorization badges,
 * payment icons, a coupon list and a two-tab comment area from the returned model. Data flows from
 * the request in initView into onShopServiceDetailNewSuccess, which stores the model in
 * mShopServiceDetailModel; the shop click and fragment switching read that stored model
 * afterwards. Tapping a coupon child view with a nonzero id sends a second request, and its answer
 * in onShopCouponDetailSuccess opens a centered popup with a two-page pager and dot indicator. The
 * popup dims the window while shown, and onDismiss restores it.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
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
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.CenterDrawableTextView;
import com.obrato.laoqiaotou.widget.FullyGridLayoutManager;
import com.obrato.laoqiaotou.widget.FullyLinearLayoutManager;
import com.obrato.laoqiaotou.widget.RatingBar;
import com.obrato.laoqiaotou.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @desc 服务详情
 */
public class ServiceDetailsNewShopActivity extends BaseActivity implements ClassifyContract.View,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, ViewPager.OnPageChangeListener, CustomPopupWindow.OnDismissListener {
    private TitleView mTitleView;
    private ConvenientBanner mConvenientBanner;
    private CircleImageView mCivShop;
    private TextView mTvShopName, mTvShopPinfen, mTvTitle, mTvDetail,
            mTvPrice, mTvTradeNumber, mTvCommentNumber;
    private LinearLayout mLlAllComment;
    private RatingBar mRbShop;
    private View mParentView;
    private AuthHorizontalAdapter horAdapter;
    private RecyclerView mHorRecyclerView, mRecyclerView;
    private ServiceDetailsAdapter mAdapter;
    private CenterDrawableTextView mTvXzf, mTvJdf, mTvHzf;

    private FragmentManager mFragmentManager;
    /**
     * Index i in this array is also the fragment index used by switchFragments: 0 for the
     * all-comments tab and 1 for the screenshot tab. The click listener and changeView both walk
     * it in that order.
     */
    private static final int[] mRbGroups = {R.id.asd_rb_all_comment, R.id.asd_rb_screenshots};
    private AllCommentNewFragment mAllCommentFragment;
    private ScreenshotCommentNewFragment mScreenshotCommentFragment;


    /**
     * Last detail response. It is null until onShopServiceDetailNewSuccess runs, and the shop
     * click, footprint save and fragment creation all read it afterwards.
     */
    private ShopServiceDetailNewModel mShopServiceDetailModel;
    private SVProgressHUD mProgress = null;
    /**
     * Tag handed to the ClassifyPresenter constructor in initView.
     */
    private static final String TASK_ID = "DARENINTRODUCTION_TASK_ID";
    private ClassifyContract.Presenter mPresenter;
    private Bundle bundle = null;
    /**
     * Backing list for horAdapter. It holds copies converted from the service model's
     * authorization entries, so it is refilled in place rather than replaced.
     */
    private ArrayList<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<>();
    /**
     * Backing list for mAdapter, refilled from the model on each detail load; onItemChildClick
     * indexes it by adapter position.
     */
    private ArrayList<ShopServiceDetailNewModel.couponList> mCouponList = new ArrayList<>();

    //优惠券展示弹窗
    private CustomPopupWindow mCouponDetailPop;
    private ViewPager viewPager;
    private GuideViewPagerAdapter vpAdapter;
    /**
     * Pager pages built in showNonUserPop. points is sized from this list in initPoint, and
     * currentIndex is the dot that is currently enabled.
     */
    private ArrayList<View> views = new ArrayList<>();
    private ImageView[] points;
    private int currentIndex;
    private CenterDrawableTextView mTvSst, mTvGqt;
    private ImageView mIvServiceLogo, mIvDelete;
    private TextView mTvPriceLeft, mTvPriceRight, mTvServiceName, mTvSyNumber, mTvYhzk, mTvYsje, mTvSsje;

    @Override
    public int bindLayout() {
        return R.layout.activity_service_details_new_shop;
    }

    @Override
    public void initView(View view) {
        // Kept so changeView and the radio listener can look up the tab buttons later by id.
        mParentView = view;
        mProgress = new SVProgressHUD(this);
        // This one bundle is reused for every outgoing intent, so keys set by one caller are
        // still present for the next.
        bundle = new Bundle();
        mTitleView = view.findViewById(R.id.titleview);
        mTitleView.setTitle("服务详情");
        mConvenientBanner = view.findViewById(R.id.as_convenientbanner);
        mCivShop = view.findViewById(R.id.as_circleimageview);
        mTvShopName = view.findViewById(R.id.as_tv_shop_name);
        mTvShopPinfen = view.findViewById(R.id.as_tv_pinfen);
        mRbShop = view.findViewById(R.id.as_ratingbar);
        mTvTitle = view.findViewById(R.id.as_tv_title);
        mHorRecyclerView = view.findViewById(R.id.horizontal_recyclerView);
        mTvDetail = view.findViewById(R.id.as_tv_detail);
        mTvPrice = view.findViewById(R.id.asd_tv_price);
        mTvTradeNumber = view.findViewById(R.id.asd_tv_trade_number);
        mTvCommentNumber = view.findViewById(R.id.asd_tv_comment_number);
        mLlAllComment = view.findViewById(R.id.asd_ll_all_comment);

        mTvXzf = view.findViewById(R.id.asdn_tv_xzf);
        mTvJdf = view.findViewById(R.id.asdn_tv_jdf);
        mTvHzf = view.findViewById(R.id.asdn_tv_hzf);
        //授权
        ViewGroup.LayoutParams layoutParams = mHorRecyclerView.getLayoutParams();
        // The strip's height is set from 55 through AppUtils.returnHeight before the layout
        // manager and adapter are attached.
        layoutParams.height = AppUtils.returnHeight(55, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorRecyclerView.setLayoutManager(manager);
        // The adapter starts over the empty mAuthList and only shows badges once the detail
        // response has refilled it.
        horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, this);
        mHorRecyclerView.setAdapter(horAdapter);
        horAdapter.setOnItemClickListener(this);

        mFragmentManager = getSupportFragmentManager();
        // Each tab button gets its own listener, and checked state is set by hand in
        // OnRadioClickListener for every id in mRbGroups.
        for (int i = 0; i < mRbGroups.length; i++) {
            view.findViewById(mRbGroups[i]).setOnClickListener(new OnRadioClickListener());
        }
        //查看全部评价
        mLlAllComment.setOnClickListener(this);
        // The presenter has to exist before the request on the next line; this class handles the
        // result in onShopServiceDetailNewSuccess.
        mPresenter = new ClassifyPresenter(TASK_ID, this);
        // The launching intent must carry extras holding a "msg" string, since getExtras() is
        // dereferenced directly. The second argument is passed empty.
        mPresenter.doShopServiceDetailNew(getIntent().getExtras().getString("msg"), "");

        mCivShop.setOnClickListener(this);
        mRecyclerView = view.findViewById(R.id.asdn_recyclerview);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.as_circleimageview:
                // Does nothing until a detail response with shop data has been stored.
                if (mShopServiceDetailModel != null && mShopServiceDetailModel.getShoparr() != null) {
                    // The footprint write is handed to FactoryUtils.runOnAsync, so the navigation
                    // below does not wait for it.
                    FactoryUtils.runOnAsync(new Runnable() {
                        @Override
                        public void run() {
                            // The footprint pairs the service's s_id with the shop's logo and
                            // name, stored under "serviceprovider".
                            DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(mShopServiceDetailModel.getServicearr().getS_id(), mShopServiceDetailModel.getShoparr().getLogo(), mShopServiceDetailModel.getShoparr().getName()), "serviceprovider");
                        }
                    });
                    // The shop's own s_id goes under "msg" for ShopDetailNewActivity, with "data"
                    // set to "1".
                    bundle.putString("msg", mShopServiceDetailModel.getShoparr().getS_id());
                    bundle.putString("data", "1");
                    IntentUtils.gotoActivity(ServiceDetailsNewShopActivity.this, ShopDetailNewActivity.class, bundle);
                }
                break;
            case R.id.asd_ll_all_comment:
                // Forwards this activity's incoming extras unchanged, so the comment screen
                // receives the same "msg" value.
                IntentUtils.gotoActivity(ServiceDetailsNewShopActivity.this, ServiceCommentDetailActivity.class, getIntent().getExtras());
                break;
            case R.id.lucdo_iv_delete:
                // Only the delete icon inside the coupon popup gets this listener, and
                // showNonUserPop wires it, so mCouponDetailPop is already set when this runs.
                mCouponDetailPop.dismiss();
                break;
        }
    }

    @Override
    public void onGetTypeSuccess(GetTypeModel typeModel) {
    }

    @Override
    public void onShopServiceDetailSuccess(ShopServiceDetailModel model) {

    }

    @Override
    public void onCollectSuccess(int state) {
    }

    @Override
    public void onSetOderSuccess(String orderId) {
    }

    @Override
    public void onShopServiceDetailNewSuccess(ShopServiceDetailNewModel model) {
        // Stored before the null check, so a null response clears any earlier model and later tab
        // switches return early.
        mShopServiceDetailModel = model;
        if (model != null) {
            ViewGroup.LayoutParams layoutParams = mConvenientBanner.getLayoutParams();
            // The banner's height is set equal to the screen width before the presenter fills it.
            layoutParams.height = AppUtils.getScreenWidth(ServiceDetailsNewShopActivity.this);
            mPresenter.initHeaderView2(mConvenientBanner, mShopServiceDetailModel);
            //店铺详情
            ShopServiceDetailNewModel.shoparr shoparr = mShopServiceDetailModel.getShoparr();
            GlideUtils.loadCustomerViewHolder(ServiceDetailsNewShopActivity.this, shoparr.getLogo(), mCivShop);
            mTvShopName.setText(shoparr.getName());
            mTvShopPinfen.setText(shoparr.getPingfen());
            // The pingfen string must parse as a float; for example, "4.5" gives 4.5 stars, while
            // a non-numeric value makes parseFloat throw.
            mRbShop.setStar(Float.parseFloat(shoparr.getPingfen()));
            ShopServiceDetailNewModel.servicearr servicearr = mShopServiceDetailModel.getServicearr();
            //添加好友
            BaseApplication.getChatDBHelper().insertOrUpdateItem(shoparr.getHx(), shoparr.getName(), "", shoparr.getLogo(), shoparr.getName(), "");
            //设置服务标题
            mTvTitle.setText(servicearr.getTitle());
            //设置服务内容
            StringBuilder sbDetail = new StringBuilder();
            // Items are numbered from 1 and joined by newlines, with none after the last; for
            // example, {"A","B"} becomes "1.A", a newline, then "2.B".
            for (int i = 0; i < servicearr.getDetailarr().length; i++) {
                sbDetail.append(i + 1).append(".").append(servicearr.getDetailarr()[i]);
                if (i != servicearr.getDetailarr().length -1){
                    sbDetail.append("\n");
                }
            }
            mTvDetail.setText(sbDetail.toString());
            //设置授权标识
            mAuthList.clear();
            // Each entry is copied field by field into the ShoplistModel type that horAdapter
            // works with.
            for (ShopServiceDetailNewModel.authlist auth : mShopServiceDetailModel.getAuthlist()) {
                ShoplistModel.shoplist.authlist authlist = new ShoplistModel.shoplist.authlist();
                authlist.setAt_id(auth.getAt_id());
                authlist.setPic(auth.getPic());
                authlist.setPic1(auth.getPic1());
                authlist.setRemark(auth.getRemark());
                mAuthList.add(authlist);
            }
            // Needed because mAuthList was changed in place rather than handed over as a new list.
            horAdapter.notifyDataSetChanged();
            //设置价格
            mTvPrice.setText(servicearr.getPrice_detail());
            //设置交易份数
            mTvTradeNumber.setText(Html.fromHtml(TextUtils.concat("共交易  ", "<font color='#FF6839'>", servicearr.getSales(), "</font>").toString()));
            //支付方式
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
            //设置优惠券列表
            mCouponList.clear();
            mCouponList.addAll(mShopServiceDetailModel.getCouponList());
            // Coupon style 0 lays coupons out one per row with the list item layout and mode 0.
            // Any other value uses a three-column grid with the grid item layout and mode 1.
            if (model.getServicearr().getCoupon_style() == 0) {
                FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(ServiceDetailsNewShopActivity.this);
                fullyLinearLayoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(fullyLinearLayoutManager);
                mAdapter = new ServiceDetailsAdapter(R.layout.item_service_deatil_list, mCouponList, this, 0);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(ServiceDetailsNewShopActivity.this, 3);
                fullyGridLayoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(fullyGridLayoutManager);
                mAdapter = new ServiceDetailsAdapter(R.layout.item_service_deatil_gride, mCouponList, this, 1);
                mRecyclerView.setAdapter(mAdapter);
            }
            // The adapter is rebuilt on every response, so the child-click listener has to be
            // attached again here.
            mAdapter.setOnItemChildClickListener(this);
            //设置评论数量和好评度
            String text = TextUtils.concat("好评度", "<font color='#FF6839'>", mShopServiceDetailModel.getHaoping(), "%</font>", "&#160;&#160;&#160;&#160;&#160;", mShopServiceDetailModel.getCount(), "人评论").toString();
            // The &#160; entities are non-breaking spaces. HTML parsing would collapse plain
            // spaces, so these keep the gap between the rating and the count.
            mTvCommentNumber.setText(Html.fromHtml(text));
            //初始化显示第一个fragment
            switchFragments(0);
            // Repeats switchFragments(0) for index 0 and also checks the first tab button. On this
            // second pass the fragment already exists, so the transaction only hides it and shows
            // it again.
            changeView(0);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A coupon id of 0 sends no request. Otherwise the id goes to the presenter as a string,
        // and the answer arrives in onShopCouponDetailSuccess.
        if (mCouponList.get(position).getCoupon_id() != 0) {
            mPresenter.shopCouponDetail(String.valueOf(mCouponList.get(position).getCoupon_id()));
        }
    }

    @Override
    public void onCouponDetailSuccess(CouponDetailModel model) {
    }

    @Override
    public void onBuyCouponSuccess(OrdernoModel ordernoModel) {
    }

    @Override
    public void onShopCouponDetailSuccess(ShopCouponDetailModel model) {
        // The progress HUD is dismissed even when the model is null; the popup opens only for a
        // non-null model.
        AppUtils.dismissSvProgressHud(mProgress);
        if (model != null) {
            showNonUserPop(model);
        }
    }

    private void showNonUserPop(ShopCouponDetailModel model) {
        // Each call builds a new popup: wrap-content size, focusable, closed by outside taps and
        // shown centered with popuStyle. The fields below are then rebound to this popup's views.
        mCouponDetailPop = new CustomPopupWindow.Builder()
                .setContext(getActivity()).setContentView(R.layout.layout_service_coupon_detail_one_shop)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .setAnimationStyle(R.style.popuStyle).builder().
                        showAtLocation(R.layout.activity_service_details_new, Gravity.CENTER, 0, 0);

        //parent
        mTvPriceLeft = (TextView) mCouponDetailPop.getItemView(R.id.lucdo_tv_price_left);
        mTvPriceRight = (TextView) mCouponDetailPop.getItemView(R.id.lucdo_tv_price_right);
        mTvSst = (CenterDrawableTextView) mCouponDetailPop.getItemView(R.id.lscdo_tv_sst);
        mTvGqt = (CenterDrawableTextView) mCouponDetailPop.getItemView(R.id.lscdo_tv_gqt);
        viewPager = (ViewPager) mCouponDetailPop.getItemView(R.id.viewpager);
        mIvServiceLogo = (ImageView) mCouponDetailPop.getItemView(R.id.lucdo_iv_service_logo);
        mTvServiceName = (TextView) mCouponDetailPop.getItemView(R.id.lucdo_iv_serivce_name);
        mTvSyNumber = (TextView) mCouponDetailPop.getItemView(R.id.lscdos_tv_sy);
        mTvYhzk = (TextView) mCouponDetailPop.getItemView(R.id.lscdos_tv_one);
        mTvYsje = (TextView) mCouponDetailPop.getItemView(R.id.lscdos_tv_two);
        mTvSsje = (TextView) mCouponDetailPop.getItemView(R.id.lscdos_tv_three);
        mIvDelete = (ImageView) mCouponDetailPop.getItemView(R.id.lucdo_iv_delete);
        // Taps route through widgetClick, which dismisses this popup.
        mIvDelete.setOnClickListener(this);
        ShopCouponDetailModel.shopcouponArr shopcouponArr = model.getShopcouponArr();
        mTvPriceLeft.setText(shopcouponArr.getCoupon_money());
        // Example: a coupon_price of "100" shows as "¥100" in the right-hand view.
        mTvPriceRight.setText(TextUtils.concat("¥", shopcouponArr.getCoupon_price()));
        // Strike-through, added to the paint's existing flags, marks the original price.
        mTvPriceRight.getPaint().setFlags(mTvPriceRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvYhzk.setText(TextUtils.concat("优惠折扣     ", shopcouponArr.getYouhui(), "折"));
        mTvYsje.setText(TextUtils.concat("应收金额     ", shopcouponArr.getYingshou(), "元"));
        mTvSsje.setText(TextUtils.concat("实收金额     ", shopcouponArr.getShishou(), "元"));
        // coupon_s_sum is turned into text with String.valueOf; for example, 5 gives "剩余5张".
        mTvSyNumber.setText(TextUtils.concat("剩余", String.valueOf(shopcouponArr.getCoupon_s_sum()), "张"));
        // The suishi and guoqi flags each pick an icon through setDrawableLeft.
        setDrawableLeft(mTvSst, shopcouponArr.getCoupon_suishi());
        setDrawableLeft(mTvGqt, shopcouponArr.getCoupon_guoqi());
        //child
        View firstView = LayoutInflater.from(this).inflate(R.layout.user_coupon_detail_poptwo, null);
        TextView mTvGuize = firstView.findViewById(R.id.ucdp_tv_gz);
        StringBuilder sb = new StringBuilder();
        sb.append("通用现金券使用规则");
        // Because a header line comes first, each rule is preceded by a newline. For example,
        // rules {"x","y"} give the header, then "1.x", then "2.y" on separate lines.
        for (int i = 0; i < shopcouponArr.getRuleArr().length; i++) {
            sb.append("\n");
            sb.append(i + 1).append(".").append(shopcouponArr.getRuleArr()[i]);
        }
        mTvGuize.setText(sb.toString());
        GlideUtils.loadViewHolder(this, shopcouponArr.getServicepic(), mIvServiceLogo);
        mTvServiceName.setText(shopcouponArr.getServicetitle());
        // Second pager page, showing the shop logo and name.
        View secondView = LayoutInflater.from(this).inflate(R.layout.user_coupon_detail_popthree, null);
        ImageView mIvShopLogo = secondView.findViewById(R.id.lucdo_iv_shop_logo);
        TextView mTvShopName = secondView.findViewById(R.id.lucdo_tv_shop_name);
        GlideUtils.loadCustomerViewHolder(this, shopcouponArr.getShoplogo(), mIvShopLogo);
        mTvShopName.setText(shopcouponArr.getShopname());
        // The window dims to half alpha while the popup shows; onDismiss, registered on the next
        // line, restores full alpha.
        AppUtils.setBackgroundAlpha(0.5f, ServiceDetailsNewShopActivity.this);
        mCouponDetailPop.setmOnDismissListener(ServiceDetailsNewShopActivity.this);

        // Cleared first so a repeated popup always holds exactly these two pages, which keeps the
        // dot count in initPoint at two.
        views.clear();
        views.add(firstView);
        views.add(secondView);
        vpAdapter = new GuideViewPagerAdapter(views);
        viewPager.setAdapter(vpAdapter);
        viewPager.setOnPageChangeListener(ServiceDetailsNewShopActivity.this);
        // Must run after views is filled, because initPoint sizes points from views.size().
        initPoint(mCouponDetailPop);

    }

    /**
     * Reads the dots from layout_dot by child index, so that container needs at least as many
     * ImageView children as there are pages. All dots start disabled and each is tagged with its
     * index, then dot 0 becomes the current one.
     */
    private void initPoint(CustomPopupWindow mPop) {
        LinearLayout linearLayout = (LinearLayout) mPop.getItemView(R.id.layout_dot);
        points = new ImageView[views.size()];
        //循环取得小点图片
        for (int i = 0; i < views.size(); i++) {
            points[i] = (ImageView) linearLayout.getChildAt(i);
            //默认都设为未选中状态
            points[i].setEnabled(false);
            //给每个小点设置位置标记
            points[i].setTag(i);
        }
        //设置当面默认的位置
        currentIndex = 0;
        //设为选中状态
        points[currentIndex].setEnabled(true);
    }

    /*
     * 当滑动状态改变时调用
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*
     * 当前页面被滑动时调用
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /*
     * 当新的页面被选中时调用
     */
    @Override
    public void onPageSelected(int position) {
        //设置底部小点选中状态
        setCurDot(position);
    }

    /**
     * 设置当前页面的圆点
     */

    private void setCurDot(int positon) {
        // Out-of-range or unchanged positions are ignored. With two pages and currentIndex 0,
        // position 1 enables dot 1, disables dot 0 and stores 1. Position 2 fails the views.size()
        // - 1 check and returns.
        if (positon < 0 || positon > views.size() - 1 || currentIndex == positon) {
            return;
        }
        points[positon].setEnabled(true);
        points[currentIndex].setEnabled(false);
        currentIndex = positon;
    }

    //设置drawableLeft属性
    private void setDrawableLeft(CenterDrawableTextView textView, int state) {
        // State 0 selects ic_yh_tuia and state 1 selects ic_yh_tuib.
        Drawable drawable = null;
        switch (state) {
            case 0:
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_yh_tuia);
                break;
            case 1:
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_yh_tuib);
                break;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; otherwise the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Checks the button at index, unchecks the rest by id lookup in mParentView, and shows only
     * the matching fragment.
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
        // An authorization tap passes the entry's remark under TAG and its pic1 array under "msg"
        // through the shared bundle.
        bundle.putString(TAG, mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(this, AuthDetailActivity.class, bundle);
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 dimming set in showNonUserPop.
        AppUtils.setBackgroundAlpha(1.0f, this);
    }

    private void switchFragments(int index) {
        // Before a detail model arrives there is no comment list to hand over, so tab switches do
        // nothing.
        if (mShopServiceDetailModel == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // Every existing fragment is hidden first, so at most the chosen one is visible after the
        // commit.
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                // Each fragment is created once, lazily, with the model's comment list under "msg"
                // and its tab index under TAG. Later switches only show it again, so a newer model
                // does not reach a fragment that already exists.
                if (mAllCommentFragment == null) {
                    mAllCommentFragment = new AllCommentNewFragment();
                    Bundle allArgs = new Bundle();
                    allArgs.putSerializable("msg", (Serializable) mShopServiceDetailModel.getCommentlist());
                    allArgs.putInt(TAG, 0);
                    mAllCommentFragment.setArguments(allArgs);
                    fragmentTransaction.add(R.id.atc_fl_replace, mAllCommentFragment);
                } else {
                    fragmentTransaction.show(mAllCommentFragment);
                }
                break;
            case 1:
                if (mScreenshotCommentFragment == null) {
                    mScreenshotCommentFragment = new ScreenshotCommentNewFragment();
                    Bundle screenshotArgs = new Bundle();
                    screenshotArgs.putSerializable("msg", (Serializable) mShopServiceDetailModel.getCommentlist());
                    screenshotArgs.putInt(TAG, 1);
                    mScreenshotCommentFragment.setArguments(screenshotArgs);
                    fragmentTransaction.add(R.id.atc_fl_replace, mScreenshotCommentFragment);
                } else {
                    fragmentTransaction.show(mScreenshotCommentFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, though such a change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mAllCommentFragment != null) {
            transaction.hide(mAllCommentFragment);
        }
        if (mScreenshotCommentFragment != null) {
            transaction.hide(mScreenshotCommentFragment);
        }
    }

    /**
     * Handles taps on both tab buttons: the tapped one is checked and its fragment shown, and
     * every other id in mRbGroups is unchecked.
     */
    class OnRadioClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < mRbGroups.length; i++) {
                if (v.getId() == mRbGroups[i]) {
                    ((RadioButton) v).setChecked(true);
                    switchFragments(i);
                } else {
                    ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(false);
                }
            }
        }
    }

    @Override
    public void setPresenter(ClassifyContract.Presenter presenter) {
        // Replaces the presenter that initView created.
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String filed) {
        mProgress.showWithStatus(filed);
    }

    @Override
    public void hideLoading() {
        // Dismisses only while the HUD is showing, so extra calls do nothing.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String text) {
        toastUtils.show(text, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        // Serves as the popup context in showNonUserPop.
        return this;
    }

}
