/*
 * Lets the logged-in account withdraw its balance to a bound bank card. On every resume,
 * bindBankData fetches the card and stores it in bankModel, which gates the confirm and
 * bind/change buttons. Confirm checks the amount and card, then opens PayPasswordPopupWindow. The
 * password returns as an EventBus event; onEventMainThread stores it in payPwd and calls carryAct,
 * which posts amount, card id and password. On success the screen returns RESULT_OK and closes.
 * Login style 1 uses the shop account and shop endpoints, and any other style uses the user
 * account and user endpoints.
 */
package com.obrato.laoqiaotou.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.BindBankModel;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.PayPasswordPopupWindow;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 提现 页面
 */
public class WithdrawActivity extends BaseActivity {

    private TitleView    tvTitle;
    private CheckBox     checkBox4;
    private EditText     edMoney;
    private TextView     tvMoney;
    private TextView     tvTxz;
    private LinearLayout llYl;
    private ImageView    ivYlLogo;
    private TextView     tvYlCard;
    private TextView     tvYlGh;
    private TextView     tvOk;

    private SVProgressHUD      mProgress;
    /**
     * Card info from the latest successful bindBankData response. It stays null until one arrives.
     * It gates both buttons in widgetClick and supplies ub_id or sb_id to carryAct.
     */
    private BindBankModel      bankModel;
    private PayPasswordPopupWindow payWindow;
    /**
     * Pay password taken from the password event and sent as pay_pwd in carryAct.
     */
    private String payPwd;

    @Override
    public int bindLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);

        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle("提现");
        edMoney = (EditText) findViewById(R.id.ed_money);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvTxz = (TextView) findViewById(R.id.tv_txz);
        checkBox4 = (CheckBox) findViewById(R.id.checkbox4);
        checkBox4.setVisibility(View.GONE);
        edMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        AppUtils.setPricePoint(edMoney);

        // Style 0 shows the user balance and style 1 the shop balance; any other style leaves the
        // layout's default text.
        if (BaseApplication.getLoginStyle() == 0) {
            tvMoney.setText("余额 ￥" + BaseApplication.getLoginModel().getBalance());
        } else if (BaseApplication.getLoginStyle() == 1) {
            tvMoney.setText("余额 ￥" + String.valueOf(BaseApplication.getLoginShopModel().getBalance()));
        }

        llYl = (LinearLayout) findViewById(R.id.ll_yl);
        ivYlLogo = (ImageView) findViewById(R.id.iv_yl_logo);
        tvYlCard = (TextView) findViewById(R.id.tv_yl_card);
        tvYlGh = (TextView) findViewById(R.id.tv_yl_gh);
        tvYlGh.setOnClickListener(this);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        // Registration lets the password entered in the popup reach onEventMainThread.
        EventBusUtils.registerEventBus(this);
    }

    /**
     * Refetching on every resume also covers the first display and the return from
     * BindBankActivity, so a newly bound or changed card is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindBankData();
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        // Only the password-action tag is handled. An empty password never triggers a withdrawal
        // request.
        if (TextUtils.equals("com.android.hrnet.action.ACTION_PASSWORD", eventBusModel.getTag())) {
            payPwd = eventBusModel.getMsg();
            if (!TextUtils.isEmpty(payPwd)) {
                carryAct();
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Only an empty amount is rejected here; the typed text is sent unchanged as
                // money.
                if (TextUtils.isEmpty(edMoney.getText().toString())) {
                    toastUtils.show("请输入您要提现的金额", Toast.LENGTH_SHORT);
                    return;
                }
                // A card counts as bound when either ub_id or sb_id is non-empty. A null bankModel
                // means no successful fetch yet, so the user is asked to bind first.
                if (bankModel == null || (TextUtils.isEmpty(bankModel.getUb_id()) && TextUtils.isEmpty(bankModel.getSb_id()))) {
                    toastUtils.show("请先绑定银联卡", Toast.LENGTH_SHORT);
                    return;
                }
                showPop();
                break;
            case R.id.tv_yl_gh:
                // Passes the current card to BindBankActivity as JSON under "data". Before the
                // first successful fetch the tap does nothing.
                if (bankModel != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", JSON.toJSONString(bankModel));
                    IntentUtils.gotoActivity(WithdrawActivity.this, BindBankActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 获取绑定银行卡信息
     */
    public void bindBankData() {
        // The HUD is dismissed in both onError and onResponse, so any finished request clears it.
        mProgress.showWithStatus(getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        String url = "";
        // Style 1 posts s_id and token to the shop bank endpoint; every other style posts user_id
        // and token to the user one.
        if (BaseApplication.getLoginStyle() == 1) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            url = "https://www.app-api.example/api/shop/shopBank";
        } else {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            url = "https://www.app-api.example/api/user/userBank";
        }

        LogUtils.e(TAG, paramsMap.toString());
        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress.isShowing())
                    mProgress.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgress.isShowing())
                    mProgress.dismiss();
                try {
                    LogUtils.e(TAG, response);
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Status 1 means success. The card row is then shown with an underlined link,
                    // and bankModel is replaced even when the card has no id.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        BindBankModel bindBankModel = callResponse.getResult(BindBankModel.class);
                        llYl.setVisibility(View.VISIBLE);
                        tvYlGh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        tvYlGh.getPaint().setAntiAlias(true);
                        bankModel = bindBankModel;
                        // With neither id the link reads as bind and no card details are filled
                        // in. Otherwise the bank logo and card number are shown and the link reads
                        // as change.
                        if (TextUtils.isEmpty(bindBankModel.getUb_id()) && TextUtils.isEmpty(bindBankModel.getSb_id())) {
                            tvYlGh.setText("绑定");
                        } else {
                            GlideUtils.loadCustomerViewHolder(WithdrawActivity.this, bindBankModel.getPic(), ivYlLogo);
                            tvYlCard.setText(bindBankModel.getBankcard());
                            tvYlGh.setText("更换");
                        }
                    } else {
                        // If parsing returned null, this call throws and the catch shows the
                        // generic fetch-failure toast instead.
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "bindBankData: " + e.toString());
                    toastUtils.show("获取银行卡信息失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 提现
     */
    public void carryAct() {
        // Relies on bankModel being non-null, which widgetClick checks before the popup can
        // produce a password.
        mProgress.showWithStatus(getResources().getString(R.string.withdrawing));
        Map<String, String> paramsMap = new HashMap<>();
        String url = "";
        if (BaseApplication.getLoginStyle() == 1) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            // The card id goes only with the matching account type: sb_id for a shop, ub_id for a
            // user. It is left out when null.
            if (bankModel.getSb_id() != null) {
                paramsMap.put("sb_id", bankModel.getSb_id());
            }
            url = "https://www.app-api.example/api/shop/carryAct";
        } else {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            if (bankModel.getUb_id() != null) {
                paramsMap.put("ub_id", bankModel.getUb_id());
            }

            url = "https://www.app-api.example/api/user/carryAct";
        }
        paramsMap.put("money", edMoney.getText().toString());
        paramsMap.put("pay_pwd", payPwd);

        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress.isShowing())
                    mProgress.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgress.isShowing())
                    mProgress.dismiss();
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // On success the server message is shown, RESULT_OK tells the caller, and the
                    // screen closes. On failure the screen stays open so the user can retry.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "carryAct: " + e.toString());
                    // A parse failure after the request does not show whether money moved, so the
                    // toast points the user to their balance.
                    toastUtils.show("提现结果获取失败，请查看余额", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void showPop() {
        // Dismissing the old popup first means repeated confirm taps show only one password
        // window.
        if (payWindow != null) {
            payWindow.dismiss();
        }
        payWindow = new PayPasswordPopupWindow(WithdrawActivity.this);
        // The popup is anchored to the bottom of the root ll_main view.
        payWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM, 0, 0);
    }
}
