/*
 * Works like the user coupon wallet screen, but for a logged-in shop: it requests coupon counts
 * with the shop's s_id and token and builds four shop coupon tabs titled with those counts.
 * Balance and coupon count come through EventBus objects tagged with ShopCouponOneFragment's
 * simple name. It has no string-event handler, so the counts are requested only once, from
 * initView.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.TabLayoutAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.fragment.ShopCouponFourFragment;
import com.obrato.laoqiaotou.fragment.ShopCouponOneFragment;
import com.obrato.laoqiaotou.fragment.ShopCouponThreeFragment;
import com.obrato.laoqiaotou.fragment.ShopCouponTwoFragment;
import com.obrato.laoqiaotou.mvp.contract.UserWalletContract;
import com.obrato.laoqiaotou.mvp.model.CunponCountArrModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.ShopCouponListModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponListModel;
import com.obrato.laoqiaotou.mvp.model.UserWalletModel;
import com.obrato.laoqiaotou.mvp.presenter.UserWalletPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;

public class SpecialCouponsShopActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, UserWalletContract.View {

    AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout mToolbarLayout;
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Filled by onCunponCountArrSuccess, index i holding the label and count for the fragment at
     * index i.
     */
    private final String[] mTitles = new String[4];
    private TabLayoutAdapter mTabAdapter = null;
    private TitleView mTitleView;
    /**
     * Starts from the app bar's range in initView and is set in onOffsetChanged only while still
     * 0.
     */
    private int mMaxScrollSize;
    private UserWalletContract.Presenter mPresenter;
    private TextView mTvYe, mTvZyq;


    @Override
    public int bindLayout() {
        return R.layout.activity_special_shop_coupons;
    }

    @Override
    public void initView(View view) {
        mTitleView = (TitleView) view.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.wdqb);
        mTvYe = (TextView) view.findViewById(R.id.auw_tv_ye);
        mTvZyq = (TextView) view.findViewById(R.id.auw_tv_zyq);
        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.fh_appbarlayout);
        mToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.fh_collapsing_toolbar_layout);
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.aw_tablayout);
        mViewPager = (ViewPager) view.findViewById(R.id.fh_viewpager);
        mAppBarLayout.addOnOffsetChangedListener(this);
        mMaxScrollSize = mAppBarLayout.getTotalScrollRange();
        mPresenter = new UserWalletPresenter(this);
        // Without a shop login no count request is sent, so no tabs are created.
        if (BaseApplication.getLoginShopModel() != null) {
            // The shared params map is cleared first so that only s_id and token go with this
            // request.
            paramsMap.clear();
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            mPresenter.cunponCountArr(paramsMap);
        }
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        // Only objects whose tag equals ShopCouponOneFragment's simple name update the header.
        if (TextUtils.equals(ShopCouponOneFragment.class.getSimpleName().toString(), eventBusModel.getTag())) {
            // The payload is cast to ShopCouponListModel, and a null payload leaves both text
            // views unchanged.
            ShopCouponListModel shopCouponListModel = (ShopCouponListModel) eventBusModel.getObject();
            if (shopCouponListModel != null) {
                mTvYe.setText(String.valueOf(shopCouponListModel.getWalletInfo().getBalance()));
                mTvZyq.setText(String.valueOf(shopCouponListModel.getWalletInfo().getCouponCount()));
            }
        }
    }
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The range is fetched only while it is still 0, which covers an app bar that was not yet
        // laid out during initView.
        if (mMaxScrollSize == 0) {
            mMaxScrollSize = appBarLayout.getTotalScrollRange();
        }
    }

    @Override
    public void onUserWalletSuccess(UserWalletModel userWalletModel) {

    }

    @Override
    public void onUserCouponListSuccess(UserCouponListModel userCouponListModel) {

    }

    @Override
    public void onCunponCountArrSuccess(CunponCountArrModel cunponCountArrModel) {
        // The progress HUD closes whether or not the response carried a model.
        AppUtils.dismissSvProgressHud(mProgress);
        if (cunponCountArrModel != null) {
            // For example, getCount2() returning 5 makes mTitles[1] read "已收券(5)".
            mTitles[0] = (String) TextUtils.concat("未收券(", String.valueOf(cunponCountArrModel.getCount1()), ")");
            mTitles[1] = (String) TextUtils.concat("已收券(", String.valueOf(cunponCountArrModel.getCount2()), ")");
            mTitles[2] = (String) TextUtils.concat("过期退(", String.valueOf(cunponCountArrModel.getCount3()), ")");
            mTitles[3] = (String) TextUtils.concat("随时退(", String.valueOf(cunponCountArrModel.getCount4()), ")");
            // Fragments are appended in the order of mTitles so that each tab shows its matching
            // title.
            mFragments.add(ShopCouponOneFragment.getInstance());
            mFragments.add(ShopCouponTwoFragment.getInstance());
            mFragments.add(ShopCouponThreeFragment.getInstance());
            mFragments.add(ShopCouponFourFragment.getInstance());
            // The titles array and fragment list go to one adapter, which drives both the pager
            // and the tab strip.
            mTabAdapter = new TabLayoutAdapter(getSupportFragmentManager(), mFragments, mTitles);
            mViewPager.setAdapter(mTabAdapter);
            mTabLayout.setViewPager(mViewPager);
        }
    }

    @Override
    public void onShopWalletSuccess(UserWalletModel shopWalletModel) {

    }

    @Override
    public void setPresenter(UserWalletContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
