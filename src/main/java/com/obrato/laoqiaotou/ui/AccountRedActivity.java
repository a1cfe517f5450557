/*
 * Lets a user or shop send a red packet. The screen loads the allowed types and amount range,
 * takes a type from a drop-down window and an optional service from a picker screen, validates the
 * amount, creates an order and moves to payment. Picks come back as broadcasts handled in
 * onReceive, while the paid result arrives as an EventBus string. The chosen service travels
 * through a static field set by the picker and is copied into mConfirmedService only on confirm,
 * so sendRed sends the confirmed one. type_id gates both the service picker and submission.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.config.URLConfig;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.FirstTypeServiceModel;
import com.obrato.laoqiaotou.mvp.model.OrdernoModel;
import com.obrato.laoqiaotou.mvp.model.SendRedPageModel;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.AccountRedWindow;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 发红包：选红包类型（AccountRedWindow）、推广服务（FirstTypeServiceActivity）和金额，生成红包订单后转到
 * AllPayActivity（TAG 为本类简名，"msg" 为订单号）支付；支付成功（ACTION_REFRESH 事件）后关闭本页。
 */
public class AccountRedActivity extends BaseActivity {

    /**
     * Service picked in FirstTypeServiceActivity. FirstTypeServiceAdapter sets it on each tap; the
     * picker's confirm broadcasts ACTION_REFRESH, on which this screen shows it.
     */
    private static FirstTypeServiceModel.shop_servicelist firstTypeServiceModel;

    /**
     * It is static so the picker's adapter can write it without a reference to this screen. It is
     * read only when ACTION_REFRESH arrives, and it stays set across screens until initView or a
     * new type clears it.
     */
    public static void setFirstTypeServiceModel(FirstTypeServiceModel.shop_servicelist model) {
        firstTypeServiceModel = model;
    }

    private TitleView mTitleView;
    private TextView mTvType, mTvService, mTvSubmit;
    private EditText mEtMoney;
    /**
     * Red types and the amount range, from sendRedpage; null until it answers.
     */
    private SendRedPageModel mSendRedPageModel;
    /**
     * Id of the chosen red type; it stays empty until a type broadcast arrives, which blocks the
     * service picker and submission.
     */
    private String type_id = "";
    /**
     * Service confirmed in the picker and shown on this screen; null when none.
     */
    private FirstTypeServiceModel.shop_servicelist mConfirmedService;

    @Override
    public int bindLayout() {
        return R.layout.activity_account_red;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitle("发红包");
        mTvType = (TextView) findViewById(R.id.aar_tv_type);
        mTvService = (TextView) findViewById(R.id.aar_tv_service);
        mEtMoney = (EditText) findViewById(R.id.aar_et_money);
        mTvSubmit = (TextView) findViewById(R.id.aar_tv_submit);
        mTvType.setOnClickListener(this);
        mTvService.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        // A new screen starts without a chosen service.
        firstTypeServiceModel = null;

        // ACTION_SERVER_DATA: a red type picked in AccountRedWindow; ACTION_REFRESH: the service
        // picker was confirmed.
        IntentFilter filter = new IntentFilter("com.android.hrnet.action.ACTION_SERVER_DATA");
        filter.addAction("com.android.hrnet.action.ACTION_REFRESH");
        // The receiver stays registered for the whole life of the screen, so picks made while
        // another screen is on top still reach it; onDestroy unregisters it.
        registerReceiver(mReceiver, filter);
        // Loading starts at once, and until it answers the type drop-down does nothing.
        getData();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.aar_tv_type:
                // mSendRedPageModel is null until getData succeeds, so taps before then, or after
                // a failed load, are ignored silently.
                if (mSendRedPageModel != null) {
                    new AccountRedWindow(this, mSendRedPageModel).showAsDropDown(mTvType);
                }
                break;
            case R.id.aar_tv_service:
                if (TextUtils.isEmpty(type_id)) {
                    toastUtils.show("请选择红包类型", Toast.LENGTH_SHORT);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", type_id);
                    IntentUtils.gotoActivity(this, FirstTypeServiceActivity.class, bundle);
                }
                break;
            case R.id.aar_tv_submit:
                checkData();
                break;
        }
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if ("com.android.hrnet.action.ACTION_SERVER_DATA".equals(intent.getAction())) {
            // Services belong to a type, so a new type drops the chosen service.
            type_id = intent.getStringExtra("data");
            mTvType.setText(intent.getStringExtra("msg"));
            firstTypeServiceModel = null;
            mConfirmedService = null;
            mTvService.setText("");
        } else if ("com.android.hrnet.action.ACTION_REFRESH".equals(intent.getAction())) {
            // A confirm with no tap leaves the static field null, so the earlier confirmed service
            // and its text stay as they were.
            if (firstTypeServiceModel != null) {
                mConfirmedService = firstTypeServiceModel;
                mTvService.setText(firstTypeServiceModel.getTitle());
            }
        }
    }

    @Override
    public void onEventMainThread(String o) {
        super.onEventMainThread(o);
        // AllPayActivity posts this once the red order is paid.
        if ("com.android.hrnet.action.ACTION_REFRESH".equals(o)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    /**
     * The red type is required and the amount must lie within redmin..redmax when the server
     * gives them.
     */
    private void checkData() {
        // The type check comes first, so an empty amount with no type reports the missing type.
        if (TextUtils.isEmpty(type_id)) {
            toastUtils.show("请选择红包类型", Toast.LENGTH_SHORT);
            return;
        }
        BigDecimal money;
        try {
            // Blank or non-numeric text such as "" or "abc" throws NumberFormatException and asks
            // for an amount; "0.50" and "1E+2" both parse.
            money = new BigDecimal(mEtMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            toastUtils.show("请输入红包金额", Toast.LENGTH_SHORT);
            return;
        }
        // Without a loaded model or range, the only limit left is that the amount is above zero.
        SendRedPageModel.redarr redarr = mSendRedPageModel == null ? null : mSendRedPageModel.getRedarr();
        // Each bound applies only when the server sent it. With redmin "1" and redmax "200", an
        // amount of 0.5 or 250 is rejected while 1 and 200 pass; compareTo ignores scale, so
        // "1.00" equals "1".
        if (money.signum() <= 0 || (redarr != null && !TextUtils.isEmpty(redarr.getRedmin()) && money.compareTo(new BigDecimal(redarr.getRedmin())) < 0)
                || (redarr != null && !TextUtils.isEmpty(redarr.getRedmax()) && money.compareTo(new BigDecimal(redarr.getRedmax())) > 0)) {
            // The toast reuses the field's hint, which getData sets to the range text when both
            // bounds exist.
            toastUtils.show(mEtMoney.getHint().toString(), Toast.LENGTH_SHORT);
            return;
        }
        // toPlainString avoids exponent form, so the input "1E+2" is sent as "100".
        sendRed(money.toPlainString());
    }

    /**
     * Signs with the shop in merchant mode and with the user otherwise, as the red payment does.
     */
    private Map<String, String> loginParams() {
        Map<String, String> paramsMap = new HashMap<>();
        // Style 1 is the merchant mode. When the matching login model is missing, the map is
        // returned empty and the server gets no credentials.
        if (BaseApplication.getLoginStyle() == 1) {
            if (null != BaseApplication.getLoginShopModel()) {
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            }
        } else {
            if (null != BaseApplication.getLoginModel()) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
        }
        return paramsMap;
    }

    /**
     * 发红包页面：红包类型与金额范围
     */
    private void getData() {
        // The same credentials as sendRed are posted, and only a status of 1 is treated as
        // success.
        NetworkUtils.postForm(URLConfig.URL_SENDREDPAGE, loginParams()).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastUtils.show("加载失败，请重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (null != callResponse && 1 == callResponse.getStatus()) {
                        // Keeping the model enables the type drop-down and the range checks in
                        // checkData.
                        mSendRedPageModel = callResponse.getResult(SendRedPageModel.class);
                        SendRedPageModel.redarr redarr = mSendRedPageModel.getRedarr();
                        if (redarr != null && !TextUtils.isEmpty(redarr.getRedmin()) && !TextUtils.isEmpty(redarr.getRedmax())) {
                            // The hint changes only when both bounds are present; otherwise the
                            // layout's hint stays.
                            mEtMoney.setHint("红包金额为" + redarr.getRedmin() + "-" + redarr.getRedmax() + "元");
                        }
                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or reading the reply, including an
                    // unreadable body, ends in this toast instead of crashing the callback.
                    toastUtils.show("加载失败，请重试", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 生成红包订单，再去支付
     */
    private void sendRed(String money) {
        // Both callbacks dismiss the progress dialog first, before the reply is examined.
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = loginParams();
        paramsMap.put("type_id", type_id);
        paramsMap.put("money", money);
        // The packet promotes the service confirmed in FirstTypeServiceActivity, if any.
        if (mConfirmedService != null) {
            // Without a confirmed service, no ss_id key is sent at all.
            paramsMap.put("ss_id", mConfirmedService.getSs_id());
        }
        NetworkUtils.postForm(URLConfig.URL_SENDRED, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only closes the dialog and shows no message.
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
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (null != callResponse && 1 == callResponse.getStatus()) {
                        OrdernoModel model = callResponse.getResult(OrdernoModel.class);
                        Bundle bundle = new Bundle();
                        // The TAG key tells AllPayActivity which screen sent the order, and "msg"
                        // carries the new order number.
                        bundle.putString(TAG, AccountRedActivity.class.getSimpleName().toString());
                        bundle.putString("msg", model.getOrderno());
                        IntentUtils.gotoActivity(AccountRedActivity.this, AllPayActivity.class, bundle);
                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    toastUtils.show("提交失败，请重试", Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
