/*
 * Runs one payment screen shared by several launching screens: the extras key TAG names the
 * caller, "msg" carries its order number (an int id for OrderCenterThreeFragment) and "data" an
 * amount or a flag. initView uses the caller to either request a pay page through the presenter or
 * build a UserServicePaypageModel locally, and later callbacks fill that model and reveal payment
 * rows. The rows and checkboxes set payWay, and the confirm button then opens the balance password
 * popup, calls AlipayMessage, or requests a WeChat order. A non-empty password arriving over
 * EventBus triggers doAllPayAct, which sends the caller-specific payment request. Each pay-result
 * callback shows a PaySuccessPopwindow, and dismissing that popup finishes the activity.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.ConfirmOrderActivity;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.fragment.OrderCenterThreeFragment;
import com.obrato.laoqiaotou.mvp.contract.AllPayContract;
import com.obrato.laoqiaotou.mvp.model.CreateGoodsOrderModel;
import com.obrato.laoqiaotou.mvp.model.DaofuarrModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModel;
import com.obrato.laoqiaotou.mvp.model.GetWechatOrderModel;
import com.obrato.laoqiaotou.mvp.model.GoodsOrderarrModel;
import com.obrato.laoqiaotou.mvp.model.GroupOrderDetailModel;
import com.obrato.laoqiaotou.mvp.model.PayFavourableOrderParams;
import com.obrato.laoqiaotou.mvp.model.RepayActModel;
import com.obrato.laoqiaotou.mvp.model.RepayCouponActParams;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;
import com.obrato.laoqiaotou.mvp.model.UserServicePaypageModel;
import com.obrato.laoqiaotou.mvp.params.CreateGoodsOrderParams;
import com.obrato.laoqiaotou.mvp.presenter.AllPayPresenter;
import com.obrato.laoqiaotou.pay.AlipayMessage;
import com.obrato.laoqiaotou.pay.WxPayConstants;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.UmShare;
import com.obrato.laoqiaotou.widget.PayPasswordPopupWindow;
import com.obrato.laoqiaotou.widget.PaySuccessPopwindow;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * Serves as the View of AllPayContract and also takes dismiss and share callbacks from
 * PaySuccessPopwindow and check changes from the four payment checkboxes; the selected way, the
 * password and the current order model are the state that the pay step reads.
 */
public class AllPayActivity extends BaseActivity implements AllPayContract.View, PaySuccessPopwindow.dismissPopInterface, PaySuccessPopwindow.ShareInterface, CompoundButton.OnCheckedChangeListener {
    /**
     * Identifier handed to AllPayPresenter when initView builds it.
     */
    public static final String TASK_ID = "ALLPAY_TASK_ID";
    /**
     * Built in initView and replaceable through setPresenter; every order load and every payment
     * request goes through it.
     */
    private AllPayContract.Presenter mPresenter;
    /**
     * Shown by showLoading and closed by hideLoading.
     */
    private SVProgressHUD mProgress;
    private TitleView mTitleView;
    private TextView mTvTitle, mTvBalance, mTvTotalMoney, mTvNextStep;
    private CheckBox mCbBalance, mCbAliPay, mCbWxPay, mCbUnionPay;
    private LinearLayout mLlBalance, mLlAliPay, mLlWxPay, mLlUnionPay;
    /**
     * Written both by row taps in widgetClick and by onCheckedChanged, and sent as a string or an
     * int in every payment request; while it is still -1 the confirm button only shows a
     * choose-one toast.
     */
    private int payWay = -1;  // 支付方式，默认为-1，余额1，支付宝2，微信3，云闪付4
    /**
     * Filled only by the password EventBus event, which calls doAllPayAct only when the value is
     * non-empty.
     */
    private String payPwd = "";//支付密码
    private View mVAliPay, mVWxPay, mVUnionPay;
    /**
     * Order being paid, holding title, order number, amount and balance; set by initData from a
     * loaded pay page or built in initView, onPayInfoDone or onDaofuOrder, and doAllPayAct sends
     * nothing while it is null.
     */
    private UserServicePaypageModel mUserServicePaypageModel;
    /**
     * Kept so that showPop can dismiss the previous password popup before it opens another.
     */
    private PayPasswordPopupWindow payWindow;
    /**
     * Latest result popup; onDismissListener checks it before dismissing.
     */
    private PaySuccessPopwindow paySuccessPop;
    /**
     * Turned true only for the AccountRedActivity caller and passed to each success popup; failure
     * popups always get false.
     */
    private boolean isShowShareButton = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_pay;
    }

    /**
     * Binds views and listeners, hides the optional payment rows, registers for EventBus, then
     * branches on the caller name in the TAG extra to start loading the order. The balance row is
     * never hidden, so balance is the one way always on offer.
     */
    @Override
    public void initView(View view) {
        mProgress = new SVProgressHUD(this);
        mTitleView = (TitleView) findViewById(R.id.tv_title);
        mTitleView.setTitle(R.string.red_pay);
        mTvTitle = (TextView) findViewById(R.id.tv_name);
        mTvTotalMoney = (TextView) findViewById(R.id.tv_money);
        mTvBalance = (TextView) findViewById(R.id.tv_balance);

        mTvNextStep = (TextView) findViewById(R.id.tv_ok);
        mTvNextStep.setOnClickListener(this);

        mCbBalance = (CheckBox) findViewById(R.id.checkbox1);
        mCbAliPay = (CheckBox) findViewById(R.id.checkbox2);
        mCbWxPay = (CheckBox) findViewById(R.id.checkbox3);
        mCbUnionPay = (CheckBox) findViewById(R.id.checkbox4);

        mCbBalance.setOnCheckedChangeListener(this);
        mCbAliPay.setOnCheckedChangeListener(this);
        mCbWxPay.setOnCheckedChangeListener(this);
        mCbUnionPay.setOnCheckedChangeListener(this);

        mLlBalance = (LinearLayout) findViewById(R.id.ll_checkbox1);
        mLlAliPay = (LinearLayout) findViewById(R.id.ll_checkbox2);
        mLlWxPay = (LinearLayout) findViewById(R.id.ll_checkbox3);
        mLlUnionPay = (LinearLayout) findViewById(R.id.ll_checkbox4);

        mLlBalance.setOnClickListener(this);
        mLlAliPay.setOnClickListener(this);
        mLlWxPay.setOnClickListener(this);
        mLlUnionPay.setOnClickListener(this);

        mVAliPay = findViewById(R.id.view_two);
        mVWxPay = findViewById(R.id.view_three);
        mVUnionPay = findViewById(R.id.view_four);

        // 初始化隐藏支付方式,这样写默认方式都不显示，在下面会显示
        mLlAliPay.setVisibility(View.GONE);
        mLlWxPay.setVisibility(View.GONE);
        mLlUnionPay.setVisibility(View.GONE);
        mVAliPay.setVisibility(View.GONE);
        mVWxPay.setVisibility(View.GONE);
        mVUnionPay.setVisibility(View.GONE);

        // Registration lasts until onDestroy removes it, and it is what lets the password and
        // pay-result events reach onEventMainThread.
        EventBusUtils.registerEventBus(this);
        mPresenter = new AllPayPresenter(TASK_ID, this);
        // With no extras nothing is loaded, mUserServicePaypageModel stays null and doAllPayAct
        // will never send a request.
        if (getIntent().getExtras() != null) {
            // Each branch compares TAG with a launching class's simple name. The first four ask
            // the presenter for a pay page keyed by the "msg" order string, and the matching page
            // callbacks pass the loaded model to initData.
            if (TextUtils.equals(WantMarkActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                mPresenter.doUserServicePaypage(getIntent().getExtras().getString("msg"));
            } else if (TextUtils.equals(ServiceLocationActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                mPresenter.doShoporderpayPage(getIntent().getExtras().getString("msg"));
            } else if (TextUtils.equals(AccountWorksActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                mPresenter.doTuiguangsdpayPage(getIntent().getExtras().getString("msg"));
            } else if (TextUtils.equals(AccountRedActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                mPresenter.doPayRed(getIntent().getExtras().getString("msg"));
                // Only this caller turns on the share button for the success popups.
                isShowShareButton = true;
            } else if (TextUtils.equals(ServiceDetailsNewActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                // Alipay and WeChat rows are revealed at once, before the coupon pay page request;
                // initData reveals them again when the page arrives.
                mLlAliPay.setVisibility(View.VISIBLE);
                mVAliPay.setVisibility(View.VISIBLE);
                mLlWxPay.setVisibility(View.VISIBLE);
                mVWxPay.setVisibility(View.VISIBLE);
                mPresenter.couponorderpayPage(getIntent().getExtras().getString("msg"));
            } else if (TextUtils.equals(ShopCouponActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                // 商品优惠买单
                mLlAliPay.setVisibility(View.VISIBLE);
                mVAliPay.setVisibility(View.VISIBLE);
                mLlWxPay.setVisibility(View.VISIBLE);
                mVWxPay.setVisibility(View.VISIBLE);
                // No request is made here: the amount comes from the "data" extra and the balance
                // from the cached login model. Unlike initData, the amount is shown without the ¥
                // prefix and the title view is left unchanged.
                mTvTotalMoney.setText(getIntent().getExtras().getString("data"));
                mUserServicePaypageModel = new UserServicePaypageModel();
                mUserServicePaypageModel.setBalance(BaseApplication.getLoginModel().getBalance());
                mUserServicePaypageModel.setOrderno(getIntent().getExtras().getString("msg"));
                mUserServicePaypageModel.setMoney(getIntent().getExtras().getString("data"));
                mUserServicePaypageModel.setTitle("优惠买单");
            } else if (TextUtils.equals(UserCouponFenqiDetailActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                // 分期还款
                mLlAliPay.setVisibility(View.VISIBLE);
                mVAliPay.setVisibility(View.VISIBLE);
                mLlWxPay.setVisibility(View.VISIBLE);
                mVWxPay.setVisibility(View.VISIBLE);
                // Same local build as the shop coupon branch, using the "data" extra as the
                // repayment amount.
                mTvTotalMoney.setText(getIntent().getExtras().getString("data"));
                mUserServicePaypageModel = new UserServicePaypageModel();
                mUserServicePaypageModel.setBalance(BaseApplication.getLoginModel().getBalance());
                mUserServicePaypageModel.setOrderno(getIntent().getExtras().getString("msg"));
                mUserServicePaypageModel.setMoney(getIntent().getExtras().getString("data"));
                mUserServicePaypageModel.setTitle("分期还款");
            } else if (TextUtils.equals(ConfirmOrderActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                // Here "data" is read as an int. A value of 1 asks the presenter for the order's
                // pay info, and any other value builds a zero-amount model locally.
                if (getIntent().getExtras().getInt("data") == 1) {
                    // 商品订单支付
                    CreateGoodsOrderParams params = new CreateGoodsOrderParams();
                    // Integer.parseInt needs the stored user id to be a decimal string; any other
                    // text throws NumberFormatException here.
                    params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                    params.setToken(BaseApplication.getLoginModel().getToken());
                    params.setOrderno(getIntent().getExtras().getString("msg"));
                    mPresenter.getPayInfo(params);

                } else {
                    mLlAliPay.setVisibility(View.VISIBLE);
                    mVAliPay.setVisibility(View.VISIBLE);
                    mLlWxPay.setVisibility(View.VISIBLE);
                    mVWxPay.setVisibility(View.VISIBLE);
                    // The amount is fixed at "0" for both the label and the model, so a later
                    // payOrder request for this path carries "0" as scor_amout.
                    mTvTotalMoney.setText("0");
                    mUserServicePaypageModel = new UserServicePaypageModel();
                    mUserServicePaypageModel.setBalance(BaseApplication.getLoginModel().getBalance());
                    mUserServicePaypageModel.setOrderno(getIntent().getExtras().getString("msg"));
                    mUserServicePaypageModel.setMoney("0");
                    mUserServicePaypageModel.setTitle("分期还款");
                }

            }else if (TextUtils.equals(UserGoodsOrderDetailActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                // 商品订单支付
                mLlAliPay.setVisibility(View.VISIBLE);
                mVAliPay.setVisibility(View.VISIBLE);
                mLlWxPay.setVisibility(View.VISIBLE);
                mVWxPay.setVisibility(View.VISIBLE);
                // Local build like the coupon branches, with the order number from "msg" and the
                // amount from "data".
                mTvTotalMoney.setText(getIntent().getExtras().getString("data"));
                mUserServicePaypageModel = new UserServicePaypageModel();
                mUserServicePaypageModel.setBalance(BaseApplication.getLoginModel().getBalance());
                mUserServicePaypageModel.setOrderno(getIntent().getExtras().getString("msg"));
                mUserServicePaypageModel.setMoney(getIntent().getExtras().getString("data"));
                mUserServicePaypageModel.setTitle("分期还款");
            } else if (TextUtils.equals(OrderCenterThreeFragment.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                //到付订单
                UserOfflineRecordsParams params = new UserOfflineRecordsParams();
                params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                params.setToken(BaseApplication.getLoginModel().getToken());
                // This caller passes "msg" as an int id read with getInt, so a missing extra
                // yields 0; the order number and amount are set later in onDaofuOrder.
                params.setGoc_id(getIntent().getExtras().getInt("msg"));
                mPresenter.daofuOrder(params);
            }
        }
        // Shows the cached login balance first; initData overwrites it when a pay page loads,
        // while the other paths leave it as is.
        mTvBalance.setText(TextUtils.concat("¥", BaseApplication.getLoginModel().getBalance()));
    }

    /**
     * Reacts only to the password-action tag. The event message becomes payPwd, and an empty
     * message sends nothing.
     */
    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        if (TextUtils.equals("com.android.hrnet.action.ACTION_PASSWORD", eventBusModel.getTag())) {
            payPwd = eventBusModel.getMsg();
            if (!TextUtils.isEmpty(payPwd)) {
                doAllPayAct();
            }
        }
    }

    /**
     * Handles the pay success and failure action strings. Success shows the success layout with
     * the model's order number, and its dismissal broadcasts the refresh action and finishes.
     * Failure shows the failure layout with the "msg" extra, and its dismissal only finishes.
     */
    @Override
    public void onEventMainThread(String msg) {
        super.onEventMainThread(msg);
        if (msg.equals("com.android.hrnet.action.ACTION_PAY_SUCCESS")) {
            // Needs mUserServicePaypageModel to be set by the time the success event arrives.
            paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_success, mUserServicePaypageModel.getOrderno(), isShowShareButton);
            paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            paySuccessPop.setDismissPopInterface(this);
            paySuccessPop.setmShareInterface(this);
            paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
                    finish();
                }
            });
        } else if (msg.equals("com.android.hrnet.action.ACTION_PAY_FAUILURE")) {
            paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_failure, getIntent().getExtras().getString("msg"), false);
            paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            paySuccessPop.setDismissPopInterface(this);
            paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finish();
                }
            });

        }
    }

    /**
     * Sends the real payment for the caller named by TAG, using payWay and payPwd. The first five
     * callers pass the way as a string together with the model's order number and amount; the
     * others fill typed parameter objects. Nothing is sent when the extras or the model are
     * missing.
     */
    private void doAllPayAct() {
        if (getIntent().getExtras() != null && mUserServicePaypageModel != null) {
            if (TextUtils.equals(WantMarkActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                mPresenter.doUserServicePayact(String.valueOf(payWay), mUserServicePaypageModel.getOrderno(), mUserServicePaypageModel.getMoney(), payPwd);
            } else if (TextUtils.equals(ServiceLocationActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                mPresenter.doShoporderpayAct(String.valueOf(payWay), mUserServicePaypageModel.getOrderno(), mUserServicePaypageModel.getMoney(), payPwd);
            } else if (TextUtils.equals(AccountWorksActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                mPresenter.doTuiguangsdpayact(String.valueOf(payWay), mUserServicePaypageModel.getOrderno(), mUserServicePaypageModel.getMoney(), payPwd);
            } else if (TextUtils.equals(AccountRedActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                mPresenter.doPayRedact(String.valueOf(payWay), mUserServicePaypageModel.getOrderno(), mUserServicePaypageModel.getMoney(), payPwd);
            } else if (TextUtils.equals(ServiceDetailsNewActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                mPresenter.couponorderpayAct(String.valueOf(payWay), mUserServicePaypageModel.getOrderno(), mUserServicePaypageModel.getMoney(), payPwd);
            } else if (TextUtils.equals(ShopCouponActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                // 商品优惠买单
                PayFavourableOrderParams params = new PayFavourableOrderParams();
                params.setOrderno(getIntent().getExtras().getString("msg"));
                params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                params.setToken(BaseApplication.getLoginModel().getToken());
                // The amount is read again from the "data" extra rather than from the model,
                // though initView filled both from that same extra.
                params.setSco_amout(getIntent().getExtras().getString("data"));
                // The way code is passed as an int here, for example 1 after the balance row was
                // picked.
                params.setSco_pay_type(payWay);
                params.setUser_pay_pwd(payPwd);
                // The source is fixed at 3, and the ConfirmOrderActivity branch below sets
                // go_source to 3 as well.
                params.setSco_source(3);
                mPresenter.getPayFavourableOrder(params);
            }else if (TextUtils.equals(UserCouponFenqiDetailActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                // 商品还款
                RepayCouponActParams params = new RepayCouponActParams();
                params.setOrderno(getIntent().getExtras().getString("msg"));
                params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                params.setToken(BaseApplication.getLoginModel().getToken());
                // Same inputs as the shop coupon branch, through the repayment parameter type.
                params.setScor_amout(getIntent().getExtras().getString("data"));
                params.setScor_pay_type(payWay);
                params.setUser_pay_pwd(payPwd);
                mPresenter.getRepayCouponAct(params);
            } else if (TextUtils.equals(ConfirmOrderActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                // 确认订单支付
                RepayCouponActParams params = new RepayCouponActParams();
                params.setOrderno(getIntent().getExtras().getString("msg"));
                params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                params.setToken(BaseApplication.getLoginModel().getToken());
                // The amount comes from the model: the go_amout set by onPayInfoDone when "data"
                // was 1, or "0" from the local build otherwise.
                params.setScor_amout(mUserServicePaypageModel.getMoney());
                // Shares RepayCouponActParams with the repayment branch but fills pay_type and
                // go_source rather than scor_pay_type.
                params.setPay_type(payWay);
                params.setUser_pay_pwd(payPwd);
                params.setGo_source(3);
                mPresenter.payOrder(params);
            }else if (TextUtils.equals(UserGoodsOrderDetailActivity.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                // 分期还款,商品订单
                RepayActModel params = new RepayActModel();
                // The order number comes from the "msg" extra and the amount from the model that
                // initView built out of "data".
                params.setOrderno(getIntent().getExtras().getString("msg"));
                params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                params.setToken(BaseApplication.getLoginModel().getToken());
                params.setGor_amout(mUserServicePaypageModel.getMoney());
                params.setGor_pay_type(payWay);
                params.setUser_pay_pwd(payPwd);
                mPresenter.repayAct(params);
            }else if (TextUtils.equals(OrderCenterThreeFragment.class.getSimpleName().toString(), getIntent().getExtras().getString(TAG))) {
                // 到付订单
                RepayActModel params = new RepayActModel();
                // Order number and amount both come from the model that onDaofuOrder built from
                // the server reply, since this caller passed only an int id.
                params.setOrderno(mUserServicePaypageModel.getOrderno());
                params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                params.setToken(BaseApplication.getLoginModel().getToken());
                params.setGod_amout(mUserServicePaypageModel.getMoney());
                params.setGod_pay_type(payWay);
                params.setUser_pay_pwd(payPwd);
                mPresenter.daofuOrderPayAct(params);
            }
        }
    }

    /**
     * A row tap sets all four checkboxes so that exactly one is checked, and records the matching
     * payWay. Each setChecked(true) that changes a box also runs onCheckedChanged, which writes
     * the same code, so both paths agree.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ll_checkbox1:
                mCbBalance.setChecked(true);
                mCbAliPay.setChecked(false);
                mCbWxPay.setChecked(false);
                mCbUnionPay.setChecked(false);
                payWay = 1;
                break;

            case R.id.ll_checkbox2:
                mCbBalance.setChecked(false);
                mCbAliPay.setChecked(true);
                mCbWxPay.setChecked(false);
                mCbUnionPay.setChecked(false);
                payWay = 2;
                break;

            case R.id.ll_checkbox3:
                mCbBalance.setChecked(false);
                mCbAliPay.setChecked(false);
                mCbWxPay.setChecked(true);
                mCbUnionPay.setChecked(false);
                payWay = 3;
                break;

            case R.id.ll_checkbox4:
                mCbBalance.setChecked(false);
                mCbAliPay.setChecked(false);
                mCbWxPay.setChecked(false);
                mCbUnionPay.setChecked(true);
                payWay = 4;
                break;

            case R.id.tv_ok:
                // A balance payment needs a pay password. The flag comes from the user login model
                // for login style 0 or from the shop login model for style 1. With a password set
                // the popup opens; without one a toast shows and the password screen opens. Any
                // other login style does nothing.
                if (payWay == 1) {
                    if (BaseApplication.getLoginStyle() == 0) {
                        if (BaseApplication.getLoginModel().is_set_pay_pwd()) {
                            showPop();
                        } else {
                            toastUtils.show(getResources().getString(R.string.set_pay_password), Toast.LENGTH_SHORT);
                            IntentUtils.gotoActivity(this, PaypwdActivity.class);
                        }
                    } else if (BaseApplication.getLoginStyle() == 1) {
                        if (BaseApplication.getLoginShopModel().is_set_pay_pwd()) {
                            showPop();
                        } else {
                            toastUtils.show(getResources().getString(R.string.set_pay_password), Toast.LENGTH_SHORT);
                            IntentUtils.gotoActivity(this, PaypwdActivity.class);
                        }
                    }
                } else if (payWay == 2) {
                    // Alipay runs straight from the model without the password step.
                    doAllAliPayAct();
                } else if (payWay == 3) {
                    // WeChat asks the presenter for an order by order number, and
                    // onGetWechatOrderDone passes the reply to WxPayConstants.PayWx.
                    mPresenter.getWechatOrder(mUserServicePaypageModel.getOrderno());
                } else if (payWay == 4) {
                    // 云闪付：此处不做处理
                } else {
                    // Reached while payWay is still -1, before any row or box was chosen.
                    toastUtils.show(R.string.choose_one_payway);
                }
                break;
        }
    }

    /**
     * Passes the model's title, order number and amount to AlipayMessage.payZfb, so the model must
     * already be loaded.
     */
    private void doAllAliPayAct() {
        AlipayMessage.payZfb(this, mUserServicePaypageModel.getTitle(), mUserServicePaypageModel.getOrderno(), mUserServicePaypageModel.getMoney());
    }

    /**
     * Closes any earlier password popup before showing a new one at the bottom of ll_main, so
     * repeated confirm taps do not stack windows.
     */
    private void showPop() {
        if (payWindow != null) {
            payWindow.dismiss();
        }
        payWindow = new PayPasswordPopupWindow(this);
        payWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Page result for the WantMarkActivity request; it goes through the shared initData.
     */
    @Override
    public void onUserServicePaypageSuccess(UserServicePaypageModel model) {
        initData(model);
    }

    /**
     * Adopts a loaded pay page as the current model and shows title, amount and balance, with ¥
     * before amount and balance. Alipay and WeChat rows are made visible before the loop, so in
     * effect the paylist types only add the way-4 row; for example, types [2, 4] show Alipay,
     * WeChat and way 4.
     */
    private void initData(UserServicePaypageModel model) {
        mUserServicePaypageModel = model;
        mTvTitle.setText(mUserServicePaypageModel.getTitle());
        mTvTotalMoney.setText(TextUtils.concat("¥", mUserServicePaypageModel.getMoney()));
        mTvBalance.setText(TextUtils.concat("¥", mUserServicePaypageModel.getBalance()));
        mLlAliPay.setVisibility(View.VISIBLE);
        mVAliPay.setVisibility(View.VISIBLE);
        mLlWxPay.setVisibility(View.VISIBLE);
        mVWxPay.setVisibility(View.VISIBLE);
        for (UserServicePaypageModel.paylist paylist1 : mUserServicePaypageModel.getPaylist()) {
            if (2 == paylist1.getType()) {
                mLlAliPay.setVisibility(View.VISIBLE);
                mVAliPay.setVisibility(View.VISIBLE);
            } else if (3 == paylist1.getType()) {
                mLlWxPay.setVisibility(View.VISIBLE);
                mVWxPay.setVisibility(View.VISIBLE);
            } else if (4 == paylist1.getType()) {
                mLlUnionPay.setVisibility(View.VISIBLE);
                mVUnionPay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the loaded model's order number rather than the returned string and registers no share
     * listener; dismissal broadcasts refresh and then finishes.
     */
    @Override
    public void onUserServicePayactSuccess(String model) {
        paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_success, mUserServicePaypageModel.getOrderno(), isShowShareButton);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
                finish();
            }
        });
    }

    @Override
    public void onShoporderpayPageSuccess(UserServicePaypageModel model) {
        initData(model);
    }

    /**
     * Hands the returned string to the popup, where the service variant used the model's order
     * number.
     */
    @Override
    public void onShoporderpayActSuccess(String model) {
        paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_success, model, isShowShareButton);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
                finish();
            }
        });
    }

    @Override
    public void onTuiguangsdpayPageSuccess(UserServicePaypageModel model) {
        initData(model);
    }

    /**
     * Same shape as the shop order success handler, using the returned string.
     */
    @Override
    public void onTuiguangsdpayactSuccess(String model) {
        paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_success, model, isShowShareButton);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
                finish();
            }
        });
    }

    /**
     * Overload taking a page model; it goes through the shared initData.
     */
    @Override
    public void onPayRedSuccess(UserServicePaypageModel model) {
        initData(model);
    }

    /**
     * Also registers this activity as share listener, so onShareListener can run when the popup
     * offers sharing.
     */
    @Override
    public void onPayRedSuccess(String model) {
        paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_success, model, isShowShareButton);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(this);
        paySuccessPop.setmShareInterface(this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
                finish();
            }
        });
    }

    /**
     * Failure layout with the "msg" extra and sharing off; dismissal only finishes, with none of
     * the refresh broadcast that the success paths send.
     */
    @Override
    public void onPayFailure() {
        paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_failure, getIntent().getExtras().getString("msg"), false);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    /**
     * Shares a link that carries the sharer id and the current order number: the user id for login
     * style 0, the shop's s_id for style 1. Any other style shares nothing.
     */
    @Override
    public void onShareListener() {
        if (BaseApplication.getLoginStyle() == 0) {
            UmShare.Share(this, "示例商城", "我发现一款很实用的App，快来下载注册吧！", String.format("http://share.example/home/Index/redshare?user_id=%s&orderno=%s", BaseApplication.getLoginModel().getUser_id(), mUserServicePaypageModel.getOrderno()));
        } else if (BaseApplication.getLoginStyle() == 1) {
            UmShare.Share(this, "示例商城", "我发现一款很实用的App，快来下载注册吧！", String.format("http://share.example/home/Index/redshare?user_id=%s&orderno=%s", BaseApplication.getLoginShopModel().getS_id(), mUserServicePaypageModel.getOrderno()));
        }
    }

    /**
     * Hands the server's WeChat order reply to the payment helper.
     */
    @Override
    public void onGetWechatOrderDone(GetWechatOrderModel model) {
        WxPayConstants.PayWx(this, model);
    }

    /**
     * Coupon page result; it goes through the shared initData.
     */
    @Override
    public void onCouponorderpayPageSuccess(UserServicePaypageModel model) {
        initData(model);
    }

    /**
     * Ignores the returned string and registers the share listener; dismissal broadcasts refresh
     * and then finishes.
     */
    @Override
    public void onCouponorderpayActSuccess(String model) {
        paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_success, "", isShowShareButton);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(this);
        paySuccessPop.setmShareInterface(this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
                finish();
            }
        });
    }

    /**
     * Updates only the amount label; the model is untouched, and the shop coupon pay step keeps
     * sending the "data" extra as its amount.
     */
    @Override
    public void onFavourableOrder(FavourableOrderModel favourableOrderModel) {
        mTvTotalMoney.setText(favourableOrderModel.getLastarr().getSco_amout());
    }

    /**
     * Success popup for the coupon purchase, labelled with the "msg" extra.
     */
    @Override
    public void onPayFavourableOrder(CreateGoodsOrderModel msg) {
        paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_success, getIntent().getExtras().getString("msg"), isShowShareButton);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(this);
        paySuccessPop.setmShareInterface(this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
                finish();
            }
        });
    }

    /**
     * Success popup for a coupon repayment, labelled with the "msg" extra.
     */
    @Override
    public void onRepayCouponAct(CreateGoodsOrderModel msg) {
        paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_success, getIntent().getExtras().getString("msg"), isShowShareButton);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(this);
        paySuccessPop.setmShareInterface(this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
                finish();
            }
        });
    }

    /**
     * Builds the model for a goods order from goods_orderarr: amount and balance from the reply,
     * order number from the "msg" extra. The balance is kept only in the model, while the balance
     * label keeps the login value. A null reply leaves the model unset, so no payment can be sent.
     */
    @Override
    public void onPayInfoDone(GoodsOrderarrModel model) {
        if (model != null) {
            mLlAliPay.setVisibility(View.VISIBLE);
            mVAliPay.setVisibility(View.VISIBLE);
            mLlWxPay.setVisibility(View.VISIBLE);
            mVWxPay.setVisibility(View.VISIBLE);
            mTvTotalMoney.setText(model.getGoods_orderarr().getGo_amout());
            mUserServicePaypageModel = new UserServicePaypageModel();
            mUserServicePaypageModel.setBalance(model.getGoods_orderarr().getBalance());
            mUserServicePaypageModel.setOrderno(getIntent().getExtras().getString("msg"));
            mUserServicePaypageModel.setMoney(model.getGoods_orderarr().getGo_amout());
            mUserServicePaypageModel.setTitle("商品订单");
        }
    }

    /**
     * Success popup for the confirmed goods order, labelled with the "msg" extra.
     */
    @Override
    public void onGetPayOrder(CreateGoodsOrderModel msg) {
        paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_success, getIntent().getExtras().getString("msg"), isShowShareButton);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(this);
        paySuccessPop.setmShareInterface(this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
                finish();
            }
        });
    }

    /**
     * Success popup for the goods order repayment, labelled with the "msg" extra.
     */
    @Override
    public void onRepayAct(CreateGoodsOrderModel params) {
        paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_success, getIntent().getExtras().getString("msg"), isShowShareButton);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(this);
        paySuccessPop.setmShareInterface(this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
                finish();
            }
        });
    }

    /**
     * Builds the model from daofuarr. Unlike the other local builds, the order number comes from
     * the reply, and the daofu payment branch in doAllPayAct then reads it.
     */
    @Override
    public void onDaofuOrder(DaofuarrModel model) {
        if (model != null) {
            mLlAliPay.setVisibility(View.VISIBLE);
            mVAliPay.setVisibility(View.VISIBLE);
            mLlWxPay.setVisibility(View.VISIBLE);
            mVWxPay.setVisibility(View.VISIBLE);
            mUserServicePaypageModel = new UserServicePaypageModel();
            mUserServicePaypageModel.setBalance(model.getDaofuarr().getBalance());
            mUserServicePaypageModel.setOrderno(model.getDaofuarr().getOrderno());
            mUserServicePaypageModel.setMoney(model.getDaofuarr().getGod_amout());
            mUserServicePaypageModel.setTitle("订单");
            mTvTotalMoney.setText(model.getDaofuarr().getGod_amout());
        }
    }

    /**
     * Labels the success popup with the order number that onDaofuOrder stored.
     */
    @Override
    public void onDaofuOrderPayAct(GroupOrderDetailModel params) {
        paySuccessPop = new PaySuccessPopwindow(this, R.layout.layout_pay_success, mUserServicePaypageModel.getOrderno(), isShowShareButton);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(this);
        paySuccessPop.setmShareInterface(this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
                finish();
            }
        });
    }

    @Override
    public void setPresenter(AllPayContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    /**
     * Dismisses only when the HUD is showing, so calling it twice does no harm.
     */
    @Override
    public void hideLoading() {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Runs when the popup asks to be closed, and dismisses only if it is still showing.
     * PopupWindow.dismiss also runs the OnDismissListener set on it, so a success popup still
     * broadcasts refresh before finish runs here.
     */
    @Override
    public void onDismissListener() {
        if (paySuccessPop != null && paySuccessPop.isShowing()) {
            paySuccessPop.dismiss();
            finish();
        }
    }

    /**
     * Balances the registration made in initView, so no events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegisterEventBus(this);
    }

    /**
     * Keeps the four checkboxes exclusive when one is ticked directly. Unticking is ignored, so
     * payWay keeps the last choice even after the user clears that box. Clearing the others
     * re-enters this method with isChecked false, which does nothing. setChecked(true) on a box
     * that is already checked fires no further change.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox1:
                if (isChecked) {
                    payWay = 1;
                    mCbBalance.setChecked(true);
                    mCbAliPay.setChecked(false);
                    mCbWxPay.setChecked(false);
                    mCbUnionPay.setChecked(false);
                }
                break;
            case R.id.checkbox2:
                if (isChecked) {
                    payWay = 2;
                    mCbAliPay.setChecked(true);
                    mCbBalance.setChecked(false);
                    mCbWxPay.setChecked(false);
                    mCbUnionPay.setChecked(false);
                }
                break;
            case R.id.checkbox3:
                if (isChecked) {
                    payWay = 3;
                    mCbWxPay.setChecked(true);
                    mCbBalance.setChecked(false);
                    mCbAliPay.setChecked(false);
                    mCbUnionPay.setChecked(false);
                }
                break;
            case R.id.checkbox4:
                if (isChecked) {
                    payWay = 4;
                    mCbUnionPay.setChecked(true);
                    mCbBalance.setChecked(false);
                    mCbAliPay.setChecked(false);
                    mCbWxPay.setChecked(false);
                }
                break;
        }
    }
}
