/*
 * Shows the logged-in account's balance and links to the top-up and withdrawal screens, reloading
 * the balance from the server when either returns with RESULT_OK. The login style picks the
 * account: 1 means a shop identified by s_id and token, and initView treats 0 as a user, while
 * getData treats every style other than 1 as a user. getData posts the form and parses the
 * CallResponse. On status 1 it writes the returned balance both to the screen and back into the
 * cached login model in BaseApplication.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.LoginModel;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RechargeActivity extends BaseActivity {
    /**
     * Used for both the top-up and the withdrawal launch, so onActivityResult cannot tell them
     * apart; either result reloads the balance.
     */
    private static final int REQUEST_CODE = 100;
    private TitleView tvTitle;
    private TextView tvAdd;
    private TextView tvPrice;
    private TextView tvRmb;

    @Override
    public int bindLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_recharge);
        tvAdd = findViewById(R.id.tv_add);
        tvPrice = findViewById(R.id.tv_price);
        tvRmb = findViewById(R.id.tv_rmb);
        // Shows the cached balance at once, before the network reload. The shop balance is a
        // number and is turned into text first, while the user balance is passed straight to
        // setText.
        if (BaseApplication.getLoginStyle() == 0) {
            tvPrice.setText(BaseApplication.getLoginModel().getBalance());
        } else if (BaseApplication.getLoginStyle() == 1) {
            tvPrice.setText(String.valueOf(BaseApplication.getLoginShopModel().getBalance()));
        }
        tvAdd.setOnClickListener(this);
        tvRmb.setOnClickListener(this);
        getData();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                IntentUtils.gotoActivityForResult(this, RechargeAmountActivity.class, REQUEST_CODE);
                break;
            case R.id.tv_rmb:
                IntentUtils.gotoActivityForResult(this, WithdrawActivity.class, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads; a cancelled top-up or withdrawal leaves the shown
        // balance as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            getData();
        }
    }

    public void getData() {
        Map<String, String> paramsMap = new HashMap<>();
        String url;
        if (BaseApplication.getLoginStyle() == 1) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            url = "http://www.app-host.example/api/shop/chargecarryPage";
        } else {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            url = "http://www.app-host.example/api/user/chargecarryPage";
        }
        // Logs only the parameter names, not their values such as the token.
        LogUtils.e(TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, String.valueOf(e));
                // A network failure keeps the balance already on screen and shows a retry message.
                toastUtils.show("网络异常，请稍后重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(TAG, response);
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Status 1 means success. Anything else shows the server's reason, or a
                    // generic failure text when the body could not be parsed at all.
                    if (null != callResponse && 1 == callResponse.getStatus()) {
                        LoginModel loginModel = callResponse.getResult(LoginModel.class);
                        // A missing balance leaves both the screen and the cached model unchanged.
                        if (loginModel != null && loginModel.getBalance() != null) {
                            tvPrice.setText(loginModel.getBalance());
                            if (BaseApplication.getLoginStyle() == 1) {
                                // The shop model stores the balance as a double, so the string is
                                // parsed here; a non-numeric value throws NumberFormatException,
                                // which the catch below reports as a load failure.
                                BaseApplication.getLoginShopModel().setBalance(Double.valueOf(loginModel.getBalance()));
                            } else {
                                BaseApplication.getLoginModel().setBalance(loginModel.getBalance());
                            }
                        }
                    } else {
                        toastUtils.show(null != callResponse ? callResponse.getStatusReson() : "加载失败", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, String.valueOf(e));
                    toastUtils.show("加载失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
