/*
 * Collects payment for one order, with the order details passed in through Intent extras, and
 * offers four payment rows: account balance or Alipay. Balance payment takes two steps. Tapping OK
 * opens a password popup, or sends the user to PaypwdActivity if no pay password is set. A later
 * ACTION_PASSWORD broadcast carrying the password then triggers one of three form posts, chosen by
 * payType. The post results and the string events from the EventBus all end in a success or
 * failure popup, and dismissing that popup finishes the activity. The fields payWay, money,
 * payOrder, payType and payPwd carry state between these steps.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.pay.AlipayMessage;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.PayPasswordPopupWindow;
import com.obrato.laoqiaotou.widget.PaySuccessPopwindow;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 支付界面
 */

public class PayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, PaySuccessPopwindow.dismissPopInterface {

    private TitleView tvTitle;
    private TextView tvName;
    private TextView tvMoney;
    private TextView tvOk;
    private TextView tvBalance;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CheckBox checkBox4;
    private LinearLayout llCheckBox1;
    private LinearLayout llCheckBox2;
    private LinearLayout llCheckBox3;
    private LinearLayout llCheckBox4;
    /**
     * 支付方式 1：余额  2：支付宝
     */
    private int payWay;
    /**
     * Raw amount string from PAYMONEY; it is sent as the "amout" form field and passed to Alipay
     * unchanged, so its format is whatever the caller supplied.
     */
    private String money;
    /**
     * Order number from PAYORDER; it is sent as "orderno", passed to Alipay, and handed to every
     * result popup.
     */
    private String payOrder;
    private PaySuccessPopwindow paySuccessPop;
    /**
     * Password taken from the ACTION_PASSWORD broadcast; it stays in this field after a request,
     * so any later request in the same activity reuses it.
     */
    private String payPwd;
    /**
     * Extra keys the caller fills; all four are read as Strings, including PAYTYPE, which must
     * hold a decimal integer.
     */
    public static final String PAYMONEY = "payMoney";
    public static final String PAYORDER = "payOrder";
    public static final String PAYTITLE = "payTitle";
    public static final String PAYTYPE = "payType";
    /**
     * Selects the balance endpoint: 1 posts via payRedact, 2 via payService, 3 via
     * payUserServicePayact. Any other value, including the default 0 when PAYTYPE is absent, makes
     * the password broadcast send nothing.
     */
    private int payType;
    /**
     * At most one password popup is kept; showPop dismisses the previous one before replacing it.
     */
    private PayPasswordPopupWindow payPasswordPopupWindow;
    /**
     * Each request callback dismisses this HUD if it is showing.
     */
    private SVProgressHUD mProgress;

    @Override
    public int bindLayout() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.red_pay);
        tvName = findViewById(R.id.tv_name);
        tvMoney = findViewById(R.id.tv_money);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvBalance = findViewById(R.id.tv_balance);
        checkBox1 = findViewById(R.id.checkbox1);
        checkBox2 = findViewById(R.id.checkbox2);
        checkBox3 = findViewById(R.id.checkbox3);
        checkBox4 = findViewById(R.id.checkbox4);
        checkBox1.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);
        checkBox4.setOnCheckedChangeListener(this);
        llCheckBox1 = findViewById(R.id.ll_checkbox1);
        llCheckBox2 = findViewById(R.id.ll_checkbox2);
        llCheckBox3 = findViewById(R.id.ll_checkbox3);
        llCheckBox4 = findViewById(R.id.ll_checkbox4);
        llCheckBox1.setOnClickListener(this);
        llCheckBox2.setOnClickListener(this);
        llCheckBox3.setOnClickListener(this);
        llCheckBox4.setOnClickListener(this);
        // getExtras() is dereferenced with no null check, so the launching Intent must carry an
        // extras bundle; each value is applied only when non-empty, otherwise the field keeps its
        // default.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString(PAYMONEY))) {
            tvMoney.setText(getIntent().getExtras().getString(PAYMONEY));
        }
        if (!TextUtils.isEmpty(getIntent().getExtras().getString(PAYMONEY))) {
            money = getIntent().getExtras().getString(PAYMONEY);
        }
        if (!TextUtils.isEmpty(getIntent().getExtras().getString(PAYORDER))) {
            payOrder = getIntent().getExtras().getString(PAYORDER);
        }
        if (!TextUtils.isEmpty(getIntent().getExtras().getString(PAYTITLE))) {
            tvName.setText(getIntent().getExtras().getString(PAYTITLE));
        }
        // Integer.parseInt throws NumberFormatException on non-numeric text, so PAYTYPE must look
        // like "2", which sets payType to 2 and routes a later password to payService.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString(PAYTYPE))) {
            payType = Integer.parseInt(getIntent().getExtras().getString(PAYTYPE));
        }

        // Login style 1 reads the shop model and any other style reads the user model; for
        // example, a balance of 12.5 is shown as "¥12.5".
        if (BaseApplication.getLoginStyle() == 1) {
            tvBalance.setText("¥" + String.valueOf(BaseApplication.getLoginShopModel().getBalance()));
        } else {
            tvBalance.setText("¥" + BaseApplication.getLoginModel().getBalance());
        }

        // The password broadcast and the EventBus string events are the two asynchronous inputs
        // that drive payment from here on; onDestroy unregisters the bus.
        registerReceiver("com.android.hrnet.action.ACTION_PASSWORD");
        EventBusUtils.registerEventBus(this);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A request is sent only for a non-empty "data" extra; payWay is not checked here, so the
        // post carries whichever method is selected at that moment.
        if ("com.android.hrnet.action.ACTION_PASSWORD".equals(intent.getAction())) {
            payPwd = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(payPwd)) {
                if (payType == 1) {
                    payRedact();
                } else if (payType == 2) {
                    payService();
                } else if (payType == 3) {
                    payUserServicePayact();
                }
            }
        }
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.tv_ok:
                // While payWay is still 0 (no row chosen), 3 or 4, tapping OK does nothing.
                if (payWay == 1) {
                    // The pay-password flag comes from the model that matches the login style.
                    // Without a password the user is sent to PaypwdActivity, which sets this flag
                    // on success, so a second tap on OK opens the popup.
                    if (BaseApplication.getLoginStyle() == 0) {
                        if (BaseApplication.getLoginModel().is_set_pay_pwd()) {//已设置支付密码
                            showPop();
                        } else {
                            toastUtils.show(getResources().getString(R.string.set_pay_password), Toast.LENGTH_SHORT);
                            IntentUtils.gotoActivity(this, PaypwdActivity.class);
                        }
                    } else if (BaseApplication.getLoginStyle() == 1) {
                        if (BaseApplication.getLoginShopModel().is_set_pay_pwd()) {//已设置支付密码
                            showPop();
                        } else {
                            toastUtils.show(getResources().getString(R.string.set_pay_password), Toast.LENGTH_SHORT);
                            IntentUtils.gotoActivity(this, PaypwdActivity.class);
                        }
                    }
                } else if (payWay == 2) {
                    doAllAliPayAct();
                }
                break;

            // A row tap checks one box and clears the rest; each setChecked call also fires
            // onCheckedChanged, which repeats the same payWay assignment, so both paths agree.
            case R.id.ll_checkbox1:
                payWay = 1;
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                checkBox4.setChecked(false);
                break;

            case R.id.ll_checkbox2:
                payWay = 2;
                checkBox2.setChecked(true);
                checkBox1.setChecked(false);
                checkBox3.setChecked(false);
                checkBox4.setChecked(false);
                break;

            case R.id.ll_checkbox3:
                payWay = 3;
                checkBox3.setChecked(true);
                checkBox2.setChecked(false);
                checkBox1.setChecked(false);
                checkBox4.setChecked(false);
                break;

            case R.id.ll_checkbox4:
                payWay = 4;
                checkBox4.setChecked(true);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                checkBox1.setChecked(false);
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.checkbox1:
                if (isChecked) {
                    payWay = 1;
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    checkBox4.setChecked(false);
                }
                break;

            case R.id.checkbox2:
                if (isChecked) {
                    payWay = 2;
                    checkBox1.setChecked(false);
                    checkBox3.setChecked(false);
                    checkBox4.setChecked(false);
                }
                break;

            case R.id.checkbox3:
                if (isChecked) {
                    payWay = 3;
                    checkBox2.setChecked(false);
                    checkBox1.setChecked(false);
                    checkBox4.setChecked(false);
                }
                break;

            case R.id.checkbox4:
                if (isChecked) {
                    payWay = 4;
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    checkBox1.setChecked(false);
                }
                break;
        }
    }

    //红包转赠
    public void payRedact() {

        // Builds the form from the shop model's s_id when the login style is 1 and from the user
        // model's user_id otherwise, plus that model's token; for example, payWay 1 becomes
        // pay_type "1". Empty amount, order or password values are left out rather than sent
        // blank.
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (BaseApplication.getLoginStyle() == 1) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        } else {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        paramsMap.put("pay_type", String.valueOf(payWay));
        if (!TextUtils.isEmpty(money)) {
            paramsMap.put("amout", money);
        }
        if (!TextUtils.isEmpty(payOrder)) {
            paramsMap.put("orderno", payOrder);
        }
        if (!TextUtils.isEmpty(payPwd)) {
            paramsMap.put("pay_pwd", payPwd);
        }

        // Logs the parameter names followed by the endpoint URL; the values, including the
        // password, are not written.
        LogUtils.e(TAG, paramsMap.keySet().toString() + "https://www.shopapp.example/api/red/payRedact");

        // Both callbacks close the HUD first; in this method a network error also shows the
        // failure popup.
        NetworkUtils.postForm("https://www.shopapp.example/api/red/payRedact", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                showFailPop();
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }

                try {
                    LogUtils.e(TAG, response);
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Success means the body parsed and its status is 1; whenever a body parsed,
                    // the server's statusReson text is toasted in either outcome.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        showSuccessPop();
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    } else {
                        showFailPop();
                        if (callResponse != null) {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors, and any exception thrown while showing the popups or toast,
                    // end up here as a failure popup.
                    showFailPop();
                }
            }
        });
    }

    //服务购买
    public void payService() {

        // Same form as payRedact, posted to the service-purchase endpoint.
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (BaseApplication.getLoginStyle() == 1) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        } else {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        paramsMap.put("pay_type", String.valueOf(payWay));
        if (!TextUtils.isEmpty(money)) {
            paramsMap.put("amout", money);
        }
        if (!TextUtils.isEmpty(payOrder)) {
            paramsMap.put("orderno", payOrder);
        }
        if (!TextUtils.isEmpty(payPwd)) {
            paramsMap.put("pay_pwd", payPwd);
        }
        LogUtils.e(TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("https://www.shopapp.example/api/user/shoporderpayAct", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error here only closes the HUD; no popup appears and the activity
                // stays open.
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }

                try {
                    LogUtils.e(TAG, response);
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        showSuccessPop();
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    } else {
                        showFailPop();
                        if (callResponse != null) {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                    showFailPop();
                }
            }
        });
    }


    //帮送支付
    public void payUserServicePayact() {

        // Same form again, posted to the delivery-help payment endpoint; its callbacks behave like
        // payService's.
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (BaseApplication.getLoginStyle() == 1) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        } else {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        paramsMap.put("pay_type", String.valueOf(payWay));
        if (!TextUtils.isEmpty(money)) {
            paramsMap.put("amout", money);
        }
        if (!TextUtils.isEmpty(payOrder)) {
            paramsMap.put("orderno", payOrder);
        }
        if (!TextUtils.isEmpty(payPwd)) {
            paramsMap.put("pay_pwd", payPwd);
        }
        LogUtils.e(TAG, paramsMap.keySet().toString());

        NetworkUtils.postForm("https://www.shopapp.example/api/user/userServicePayact", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }

                try {
                    LogUtils.e(TAG, response);
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        showSuccessPop();
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    } else {
                        showFailPop();
                        if (callResponse != null) {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                    showFailPop();
                }
            }
        });
    }

    /**
     * Opens the password popup at the bottom of ll_main; the payment itself starts only when the
     * ACTION_PASSWORD broadcast handled in onReceive arrives.
     */
    private void showPop() {
        if (payPasswordPopupWindow != null) {
            payPasswordPopupWindow.dismiss();
        }
        payPasswordPopupWindow = new PayPasswordPopupWindow(this);
        payPasswordPopupWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM, 0, 0);
    }

    //支付宝支付
    private void doAllAliPayAct() {
        // Passes the title shown in tvName, the order number and the amount string, in that order.
        AlipayMessage.payZfb(this, tvName.getText().toString(), payOrder, money);
    }

    @Override
    public void onEventMainThread(String eventType) {
        // Only the two exact action strings below trigger a popup, and any other string is ignored
        // after the base class handles it; eventType must be non-null because equals is called on
        // it.
        super.onEventMainThread(eventType);
        if (eventType.equals("com.android.hrnet.action.ACTION_PAY_SUCCESS")) {
            showSuccessPop();
        } else if (eventType.equals("com.android.hrnet.action.ACTION_PAY_FAUILURE")) {
            showFailPop();
        }
    }

    private void showFailPop() {
        // Each call builds a new popup and overwrites paySuccessPop; dismissing it finishes the
        // activity without sending any broadcast.
        paySuccessPop = new PaySuccessPopwindow(PayActivity.this, R.layout.layout_pay_failure, payOrder, false);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(PayActivity.this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    private void showSuccessPop() {
        // Same as showFailPop but with the success layout; on dismissal it broadcasts
        // ACTION_PAY_SUCCESS before finishing.
        paySuccessPop = new PaySuccessPopwindow(PayActivity.this, R.layout.layout_pay_success, payOrder, false);
        paySuccessPop.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paySuccessPop.setDismissPopInterface(PayActivity.this);
        paySuccessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Intent intent = new Intent();
                intent.setAction("com.android.hrnet.action.ACTION_PAY_SUCCESS");
                sendBroadcast(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegisterEventBus(this);
    }

    @Override
    public void onDismissListener() {
        if (paySuccessPop != null && paySuccessPop.isShowing()) {
            paySuccessPop.dismiss();
            finish();
        }
    }
}
