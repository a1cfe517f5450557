/*
 * Runs a recharge screen where the logged-in shop or user enters an amount, picks a payment method
 * and pays. On start it registers for event-bus events, builds a presenter and asks the server
 * which payment types are offered, then shows their rows. The confirm button posts the amount to
 * create a recharge order. The returned order number is kept in payOrder and passed either to the
 * Alipay helper or, through the presenter, to a WeChat order request whose answer comes back in
 * onGetWechatOrderDone. The payment result arrives as an event string and is shown in a dialog;
 * the registration in initView is undone in onDestroy.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.RechargeContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ChargePageModel;
import com.obrato.laoqiaotou.mvp.model.GetWechatOrderModel;
import com.obrato.laoqiaotou.mvp.presenter.RechargeContractPresenter;
import com.obrato.laoqiaotou.pay.AlipayMessage;
import com.obrato.laoqiaotou.pay.WxPayConstants;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 充值页面
 */
public class RechargeAmountActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, RechargeContract.View {
    /**
     * Passed to the presenter's constructor as its task id.
     */
    public static final String TASK_ID = "ALLPAY_TASK_ID";
    private TitleView tvTitle;
    private EditText edMoney;
    private TextView tvOk;
    private LinearLayout llCheckBox2, llCheckBox3, llCheckBox4;
    private CheckBox checkBox2, checkBox3, checkBox4;
    private TextView tvYlGh;
    /**
     * Stays 0 until a method is picked; row clicks and checkbox changes both write it, with 2 for
     * the Alipay row, 3 for WeChat and 4 for the fourth row.
     */
    private int payWay = 0;
    private ChargePageModel mChargePageModel;
    private View mVAliPay;
    private View mVWxPay;
    private View mVUnionPay;
    private RechargeContract.Presenter mPresenter;
    private SVProgressHUD mProgress;
    /**
     * Order number from the latest successful createRechargeOrder response, read by
     * doAllAliPayAct.
     */
    private String payOrder;

    @Override
    public int bindLayout() {
        return R.layout.activity_recharge_amount;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister call in onDestroy so that payment events stop once the screen
        // is gone.
        EventBusUtils.registerEventBus(this);
        mProgress = new SVProgressHUD(this);
        // The presenter gets this view; setPresenter can later replace the reference kept here.
        mPresenter = new RechargeContractPresenter(TASK_ID, this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle("充值");

        edMoney = (EditText) findViewById(R.id.ed_money);

        checkBox2 = (CheckBox) findViewById(R.id.checkbox2);
        checkBox3 = (CheckBox) findViewById(R.id.checkbox3);
        checkBox4 = (CheckBox) findViewById(R.id.checkbox4);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);
        checkBox4.setOnCheckedChangeListener(this);

        llCheckBox2 = (LinearLayout) findViewById(R.id.ll_checkbox2);
        llCheckBox3 = (LinearLayout) findViewById(R.id.ll_checkbox3);
        llCheckBox4 = (LinearLayout) findViewById(R.id.ll_checkbox4);
        // The rows take clicks too, so a tap anywhere on a row can select its method through the
        // ll_checkbox cases in widgetClick.
        llCheckBox2.setOnClickListener(this);
        llCheckBox3.setOnClickListener(this);
        llCheckBox4.setOnClickListener(this);

        mVAliPay = findViewById(R.id.view_two);
        mVWxPay = findViewById(R.id.view_three);
        mVUnionPay = findViewById(R.id.view_four);


        // Defaults before the server answers: Alipay and WeChat rows shown, the fourth hidden.
        // notifyView only ever sets views VISIBLE, so these defaults stay on screen even if the
        // server's paylist leaves a type out.
        llCheckBox2.setVisibility(View.VISIBLE);
        llCheckBox3.setVisibility(View.VISIBLE);
        llCheckBox4.setVisibility(View.GONE);
        mVAliPay.setVisibility(View.VISIBLE);
        mVWxPay.setVisibility(View.VISIBLE);
        mVUnionPay.setVisibility(View.GONE);

        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvYlGh = (TextView) findViewById(R.id.tv_yl_gh);
        tvYlGh.setVisibility(View.GONE);

        // Numeric keyboard that also accepts a decimal point, so amounts such as 12.50 can be
        // typed.
        edMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        AppUtils.setPricePoint(edMoney);

        // Called last, after every view has been found, because the response handler's notifyView
        // touches the row views.
        chargePage();
    }

    private void chargePage() {
        Map<String, String> paramsMap = new HashMap<>();
        String url;
        // Login style 1 sends s_id and token to the shop endpoint; any other style sends user_id
        // and token to the user endpoint. chargeOrder uses the same branching.
        if (BaseApplication.getLoginStyle() == 1) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            url = "https://www.rechargeapp.example/api/shop/chargePage";
        } else {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            url = "https://www.rechargeapp.example/api/user/chargePage";
        }
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    // Network errors are ignored, so the rows keep their default visibility.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Any parse or handling failure falls into the empty catch below, and
                            // the screen keeps its defaults.
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            // Status 1 counts as success; any other status shows the server's
                            // reason text as a toast.
                            if (null != callResponse && 1 == callResponse.getStatus()) {
                                mChargePageModel = callResponse.getResult(ChargePageModel.class);
                                notifyView();
                            } else {
                                toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    private void notifyView() {
        // Each paylist entry of type 2, 3 or 4 reveals its row and divider, and other types are
        // skipped. For example, types [2, 4] reveal rows 2 and 4, while row 3 stays visible from
        // the defaults.
        for (ChargePageModel.paylist paylist : mChargePageModel.getPaylist()) {
            if (2 == paylist.getType()) {
                llCheckBox2.setVisibility(View.VISIBLE);
                mVAliPay.setVisibility(View.VISIBLE);
            } else if (3 == paylist.getType()) {
                llCheckBox3.setVisibility(View.VISIBLE);
                mVWxPay.setVisibility(View.VISIBLE);
            } else if (4 == paylist.getType()) {
                llCheckBox4.setVisibility(View.VISIBLE);
                mVUnionPay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Only emptiness is checked here; the input type limits what can be typed.
                if (!TextUtils.isEmpty(edMoney.getText().toString())) {
                    chargeOrder();
                } else {
                    toastUtils.show("请输入您要充值的金额", Toast.LENGTH_SHORT);
                }
                break;
            // Sets payWay to 1 and clears all three boxes.
            case R.id.ll_checkbox1:
                payWay = 1;
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                checkBox4.setChecked(false);
                break;
            case R.id.ll_checkbox2:
                payWay = 2;
                // Checking the box also fires onCheckedChanged, which sets the same payWay again
                // and unchecks the other boxes.
                checkBox2.setChecked(true);
                checkBox3.setChecked(false);
                checkBox4.setChecked(false);
                break;
            case R.id.ll_checkbox3:
                payWay = 3;
                checkBox3.setChecked(true);
                checkBox2.setChecked(false);
                checkBox4.setChecked(false);
                break;
            case R.id.ll_checkbox4:
                payWay = 4;
                checkBox4.setChecked(true);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                break;
        }
    }

    public void chargeOrder() {
        Map<String, String> paramsMap = new HashMap<>();
        String url;
        if (BaseApplication.getLoginStyle() == 1) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            url = "https://www.rechargeapp.example/api/shop/createRechargeOrder";
        } else {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            url = "https://www.rechargeapp.example/api/user/createRechargeOrder";
        }
        // The amount is sent exactly as typed.
        paramsMap.put("money", edMoney.getText().toString());
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (null != callResponse && 1 == callResponse.getStatus()) {
                                // The result is itself a JSON string; without an orderno field
                                // nothing further happens and no message is shown.
                                if (!TextUtils.isEmpty(callResponse.getResult())) {
                                    JSONObject resultJson = JSON.parseObject(callResponse.getResult());
                                    if (null != resultJson) {
                                        String orderno = resultJson.getString("orderno");
                                        if (null != orderno) {
                                            payOrder = orderno;
                                            // Only payWay 2 or 3 starts a payment. With 0, 1 or 4
                                            // the order is created and payOrder stored, but no
                                            // payment call follows.
                                            if (payWay == 2) {
                                                doAllAliPayAct();
                                            } else if (payWay == 3) {
                                                doweChatRecharge(orderno);
                                            }
                                        }
                                    }
                                }
                            } else {
                                toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    private void doweChatRecharge(String orderno) {
        // The HUD stays up until hideLoading is called.
        mProgress.showWithStatus("正在充值…");
        mPresenter.getWechatOrder(orderno);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only checking a box acts; an uncheck event is ignored. Example: with box 2 checked,
        // checking box 3 sets payWay to 3 and unchecks box 2, whose own uncheck event then does
        // nothing. Unchecking the current box by tapping it leaves payWay unchanged.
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
                    checkBox3.setChecked(false);
                    checkBox4.setChecked(false);
                }
                break;
            case R.id.checkbox3:
                if (isChecked) {
                    payWay = 3;
                    checkBox2.setChecked(false);
                    checkBox4.setChecked(false);
                }
                break;
            case R.id.checkbox4:
                if (isChecked) {
                    payWay = 4;
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                }
                break;
        }
    }

    /**
     * 支付宝充值
     */
    private void doAllAliPayAct() {
        // Uses the stored payOrder and reads the amount text again at call time, so text edited
        // after the order was created would be passed here.
        AlipayMessage.payZfb(RechargeAmountActivity.this, "充值", payOrder, edMoney.getText().toString());
    }

    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // Matches two fixed event strings. Success opens a dialog of type 1 and failure one of
        // type 0; any other string only reaches the base class handler.
        if (event.equals("com.android.hrnet.action.ACTION_PAY_SUCCESS")) {
            showResultDialog(getResources().getString(R.string.recharge_success), 1);
        } else if (event.equals("com.android.hrnet.action.ACTION_PAY_FAUILURE")) {
            showResultDialog(getResources().getString(R.string.recharge_failure), 0);
        }
    }

    //提示框
    private void showResultDialog(String msg, final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg) //dailog信息
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Only the success dialog returns RESULT_OK and closes the screen; after a
                        // failure the user stays here and can try again.
                        if (1 == type) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, and the event bus is unregistered after it.
        EventBusUtils.unRegisterEventBus(this);
    }

    @Override
    public void onGetWechatOrderDone(GetWechatOrderModel model) {
        // Logs the WeChat order model, then passes it with this activity to WxPayConstants.PayWx.
        LogUtils.e(TAG,model.toString());
        WxPayConstants.PayWx(RechargeAmountActivity.this,model);
    }

    @Override
    public void setPresenter(RechargeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading() {
        // Dismisses only when the HUD is showing, so calling this twice is harmless.
        if (mProgress.isShowing()){
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message,Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        // Returns this activity as the view's host.
        return this;
    }
}
