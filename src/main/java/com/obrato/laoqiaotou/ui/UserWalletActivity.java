/*
 * Shows the wallet balance and coupon count, and restyles the header as the page scrolls. initView
 * looks up the views and sizes the header and the bottom padding from the screen height. It
 * registers the activity as click and scroll listener and asks the presenter for the wallet with
 * user_id and token, but only when a login model exists. onUserWalletSuccess writes the balance
 * into two text views and the coupon count into a third. scrollOritention swaps the title, the
 * colors and the transaction-details link at a 130dp scroll offset, which is the same value used
 * as the header height. The other contract callbacks do nothing here.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.UserWalletContract;
import com.obrato.laoqiaotou.mvp.model.CunponCountArrModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponListModel;
import com.obrato.laoqiaotou.mvp.model.UserWalletModel;
import com.obrato.laoqiaotou.mvp.presenter.UserWalletPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.ObserveScrollView;

/**
 * 功能描述：我的钱包页面<br>
 */
public class UserWalletActivity extends BaseActivity implements UserWalletContract.View, ObserveScrollView.ScrollListener {
    private ImageView mIvBack;
    private TextView mTvJymx;
    private TextView mTvYe;
    private TextView mTvYe2;
    private TextView mTvZyq;
    private LinearLayout mLlZyq;
    private TextView mTvRecharge;
    private TextView mTvWithDraw;
    private UserWalletContract.Presenter mPresenter;
    private TextView mTvTitle;
    private LinearLayout mLlHeader;
    private LinearLayout mLlBottom;
    private ObserveScrollView mScrollView;


    @Override
    public int bindLayout() {
        return R.layout.activity_user_wallet;
    }

    @Override
    public void initView(View parentView) {
        mIvBack = (ImageView) parentView.findViewById(R.id.auw_iv_back);
        mTvJymx = (TextView) parentView.findViewById(R.id.auw_tv_jymx);
        mTvYe = (TextView) parentView.findViewById(R.id.auw_tv_ye);
        mTvYe2 = (TextView) parentView.findViewById(R.id.auw_tv_ye2);
        mTvZyq = (TextView) parentView.findViewById(R.id.auw_tv_zyq);
        mLlZyq = (LinearLayout) parentView.findViewById(R.id.auw_ll_zyq);
        mTvRecharge = (TextView) parentView.findViewById(R.id.auw_tv_charge);
        mTvWithDraw = (TextView) parentView.findViewById(R.id.auw_tv_withdraw);
        mTvTitle = (TextView) parentView.findViewById(R.id.auw_tv_title);
        mLlHeader = (LinearLayout) parentView.findViewById(R.id.auw_ll_header);
        mLlBottom = (LinearLayout) parentView.findViewById(R.id.auw_ll_bottom);
        mScrollView = (ObserveScrollView) parentView.findViewById(R.id.auw_sv_scrollview);
        int screenHeight = AppUtils.getScreenHeight(this);
        // The bottom padding is the screen height minus 360dp, which lengthens the scrollable
        // content. For example, if 360dp converts to 1080px on a 1920px screen, the padding is
        // 840px. The top padding of 60 is in raw pixels, since setPadding takes pixels.
        int heightWithOutStatusBar = screenHeight - AppUtils.dp2px(360f, this);
        mLlBottom.setPadding(0, 60, 0, heightWithOutStatusBar);
        //设置高度
        ViewGroup.LayoutParams headerParams = mLlHeader.getLayoutParams();
        // The header height must stay equal to the 130dp threshold in scrollOritention, or the
        // style would switch before or after the header scrolls out.
        int height = AppUtils.dp2px(130f, this);
        headerParams.height = height;
        ViewGroup.LayoutParams layoutParams = mTvYe2.getLayoutParams();
        layoutParams.height = AppUtils.dp2px(160f, this);

        mScrollView.setScrollListener(this);
        mIvBack.setOnClickListener(this);
        mTvJymx.setOnClickListener(this);
        mLlZyq.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);
        mTvWithDraw.setOnClickListener(this);
        mPresenter = new UserWalletPresenter(this);

        if (BaseApplication.getLoginModel() != null) {
            // paramsMap is inherited shared state; clearing it first keeps keys from an earlier
            // request out of this one.
            paramsMap.clear();
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            mPresenter.userWallet(paramsMap);
        }

    }


    @Override
    public void scrollOritention(int l, int t, int oldl, int oldt) {
        // Only t is compared and l, oldl and oldt are ignored. Each scroll event reapplies the
        // full style for its side of the threshold, so the result does not depend on earlier
        // calls.
        int height = AppUtils.dp2px(130f, this);
        if (t >= height) {
            //滚动超过头部高度时显示
            mTvJymx.setVisibility(View.VISIBLE);
            mTvYe2.setBackgroundColor(Color.parseColor("#FF8057"));
            mTvYe2.setTextColor(ContextCompat.getColor(this, R.color.white));
            mTvTitle.setText("我的余额");
        } else {
            //否则取消
            mTvJymx.setVisibility(View.GONE);
            mTvYe2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_eeeeee));
            mTvYe2.setTextColor(ContextCompat.getColor(this, R.color.color_ff6839));
            mTvTitle.setText("我的钱包");
        }


    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.auw_ll_zyq://专用券
                IntentUtils.gotoActivity(this, SpecialCouponsActivity.class);
                break;
            case R.id.auw_iv_back://返回
                finish();
                break;
            case R.id.auw_tv_jymx://交易明细
                IntentUtils.gotoActivity(this, TransactionDetailsActivity.class);
                break;
            case R.id.auw_tv_charge://充值
                // Recharge and withdraw both start for a result with the same request code 2000.
                IntentUtils.gotoActivityForResult(this, RechargeAmountActivity.class, 2000);
                break;
            case R.id.auw_tv_withdraw://提现
                IntentUtils.gotoActivityForResult(this, WithdrawActivity.class, 2000);
                break;
            default:
                break;
        }

    }

    @Override
    public void onUserWalletSuccess(UserWalletModel model) {
        // The HUD is dismissed before the null check, so it closes even when no model arrives.
        AppUtils.dismissSvProgressHud(mProgress);
        if (model != null) {
            // The same balance appears twice: plain in mTvYe, and with a ¥ prefix in mTvYe2, the
            // view that scrollOritention recolors.
            mTvYe.setText(String.valueOf(model.getWalletInfo().getBalance()));
            mTvYe2.setText(TextUtils.concat("¥", String.valueOf(model.getWalletInfo().getBalance())));
            mTvZyq.setText(String.valueOf(model.getWalletInfo().getCouponCount()));
        }

    }

    /**
     * Required by UserWalletContract.View; this page acts only on the wallet result.
     */
    @Override
    public void onUserCouponListSuccess(UserCouponListModel model) {

    }

    @Override
    public void onCunponCountArrSuccess(CunponCountArrModel model) {

    }

    @Override
    public void onShopWalletSuccess(UserWalletModel model) {

    }

    @Override
    public void setPresenter(UserWalletContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
        // mProgress is an inherited field that this class never assigns.
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading() {
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void showMessage(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
