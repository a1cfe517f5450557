/*
 * Shows the logged-in shop's wallet: the balance in two places and the coupon count. initView
 * sizes the layout, registers scroll and click handling, and calls UserWalletPresenter.shopWallet
 * with the shop id and token. The reply is handled in onShopWalletSuccess. Scrolling past the
 * header switches the title and balance strip between a wallet look and a balance look. The
 * contract's user-wallet and coupon callbacks do nothing here.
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
 * 店铺钱包
 */
public class ShopWalletActivity extends BaseActivity implements UserWalletContract.View, ObserveScrollView.ScrollListener {

    private ImageView mIvBack;
    private TextView mTvJymx;
    private TextView mTvYe;
    private TextView mTvYe2;
    private LinearLayout mLlZyq;
    private TextView mTvZyq;
    private TextView mTvRecharge;
    private TextView mTvWithDraw;
    private TextView mTvTitle;
    private LinearLayout mLlHeader;
    private LinearLayout mLlBottom;
    private ObserveScrollView mScrollView;

    private UserWalletContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_wallet;
    }

    @Override
    public void initView(View parentView) {
        mIvBack = parentView.findViewById(R.id.auw_iv_back);
        mTvJymx = parentView.findViewById(R.id.auw_tv_jymx);
        mTvYe = parentView.findViewById(R.id.auw_tv_ye);
        mTvYe2 = parentView.findViewById(R.id.auw_tv_ye2);
        mTvZyq = parentView.findViewById(R.id.auw_tv_zyq);
        mLlZyq = parentView.findViewById(R.id.auw_ll_zyq);
        mTvRecharge = parentView.findViewById(R.id.auw_tv_charge);
        mTvWithDraw = parentView.findViewById(R.id.auw_tv_withdraw);

        mTvTitle = parentView.findViewById(R.id.auw_tv_title);

        mLlHeader = parentView.findViewById(R.id.auw_ll_header);

        mLlBottom = parentView.findViewById(R.id.auw_ll_bottom);

        mScrollView = parentView.findViewById(R.id.auw_sv_scrollview);

        // The bottom padding is the screen height minus 360 dp. For example, if dp2px(360) gives
        // 1080 on a 1920-pixel screen, the padding is 840 pixels. The top padding of 60 is in raw
        // pixels.
        int height = AppUtils.getScreenHeight(this) - AppUtils.dp2px(360,this);
        mLlBottom.setPadding(0,60,0,height);

        ViewGroup.LayoutParams layoutParams = mLlHeader.getLayoutParams();
        // The header is fixed at 130 dp, the same value scrollOritention uses as its threshold.
        layoutParams.height = AppUtils.dp2px(130,this);

        ViewGroup.LayoutParams yue2LayoutParams = mTvYe2.getLayoutParams();
        // The height is changed in place on the existing params object.
        yue2LayoutParams.height = AppUtils.dp2px(160,this);

        mScrollView.setScrollListener(this);

        mIvBack.setOnClickListener(this);
        mTvJymx.setOnClickListener(this);
        mLlZyq.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);
        mTvWithDraw.setOnClickListener(this);

        mPresenter = new UserWalletPresenter(this);
        // With no logged-in shop there is no request, so the texts keep their layout values.
        // paramsMap is cleared first so the map given to shopWallet holds only s_id and token.
        if (null != BaseApplication.getLoginShopModel()) {
            paramsMap.clear();
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            mPresenter.shopWallet(paramsMap);
        }
    }

    @Override
    public void scrollOritention(int scrollx, int scrolly, int oldx, int oldy) {
        // The threshold is 130 dp in pixels, compared with the vertical scroll offset. For
        // example, if that is 390 px, a scroll of 400 shows the details link, an orange strip with
        // white text, and the title "我的余额". Below it, the view reverts. Both branches set all four
        // properties, so no state is left from the other branch.
        int height = AppUtils.dp2px(130,this);
        if (scrolly >= height) {
            mTvJymx.setVisibility(View.VISIBLE);
            mTvYe2.setBackgroundColor(Color.parseColor("#FF8057"));
            mTvYe2.setTextColor(ContextCompat.getColor(ShopWalletActivity.this, R.color.white));
            mTvTitle.setText("我的余额");
        } else {
            mTvJymx.setVisibility(View.GONE);
            mTvYe2.setBackgroundColor(ContextCompat.getColor(ShopWalletActivity.this, R.color.color_eeeeee));
            mTvYe2.setTextColor(ContextCompat.getColor(ShopWalletActivity.this, R.color.color_ff6839));
            mTvTitle.setText("我的钱包");
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.auw_ll_zyq:
                IntentUtils.gotoActivity(this, SpecialCouponsShopActivity.class);
                break;
            case R.id.auw_iv_back:
                finish();
                break;
            case R.id.auw_tv_jymx:
                IntentUtils.gotoActivity(this, TransactionDetailsActivity.class);
                break;
            case R.id.auw_tv_charge:
                // Recharge and withdraw both start for a result with request code 2000.
                IntentUtils.gotoActivityForResult(this, RechargeAmountActivity.class, 2000);
                break;
            case R.id.auw_tv_withdraw:
                IntentUtils.gotoActivityForResult(this, WithdrawActivity.class, 2000);
                break;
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

    }

    @Override
    public void onShopWalletSuccess(UserWalletModel userWalletModel) {
        // The HUD is dismissed before the null check, so it closes even when the reply is null.
        AppUtils.dismissSvProgressHud(mProgress);
        if (null != userWalletModel) {
            // The balance appears raw in mTvYe and with a ¥ prefix in mTvYe2; e.g. a balance of
            // 12.5 shows "12.5" and "¥12.5". getWalletInfo must not return null here.
            mTvYe.setText(String.valueOf(userWalletModel.getWalletInfo().getBalance()));
            mTvYe2.setText(TextUtils.concat("¥", String.valueOf(userWalletModel.getWalletInfo().getBalance())));
            mTvZyq.setText(String.valueOf(userWalletModel.getWalletInfo().getCouponCount()));
        }
    }


    @Override
    public void setPresenter(UserWalletContract.Presenter presenter) {
        // Replaces the presenter built in initView.
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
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
