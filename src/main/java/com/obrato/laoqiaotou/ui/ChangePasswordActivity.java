/*
 * Changes the password for whichever account type is logged in. widgetClick checks the three
 * fields in order and stops at the first empty one, or when the two new entries differ. sendDate
 * then posts the old and new password to the user or shop endpoint chosen by login style. On
 * status 1, the new password is also written through CacheHelper under "password" before the
 * screen closes.
 */
package com.obrato.laoqiaotou.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.utils.CacheHelper;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity {
    private TitleView tvTitle;
    private EditText edOldPwd;
    private EditText edNewPwd1;
    private EditText edNewPwd2;
    private TextView tvOk;
    private SVProgressHUD mProgress = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        // Login style 0 shows the login-password title; any other style shows the shop
        // pay-password title, and both go through the editPwd endpoints.
        if (BaseApplication.getLoginStyle() == 0) {
            tvTitle.setTitle(R.string.safety_login_pwd);
        }else {
            tvTitle.setTitle(R.string.safety_pay_pwd_shop);
        }

        edOldPwd = (EditText) findViewById(R.id.ed_oldpwd);
        edNewPwd1 = (EditText) findViewById(R.id.ed_newpwd1);
        edNewPwd2 = (EditText) findViewById(R.id.ed_newpwd2);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        tvOk.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // The emptiness checks use trimmed text, so a field holding only spaces counts as
                // empty.
                if (TextUtils.isEmpty(edOldPwd.getText().toString().trim())) {
                    toastUtils.show("请输入您的旧密码", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(edNewPwd1.getText().toString().trim())) {
                    toastUtils.show("请输入您的新密码", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(edNewPwd2.getText().toString().trim())) {
                    toastUtils.show("请再次输入您的新密码", Toast.LENGTH_SHORT);
                    return;
                }
                // This comparison uses untrimmed text, so "abc " and "abc" are rejected as
                // different even though both would be sent as "abc".
                if (!TextUtils.equals(edNewPwd2.getText().toString(), edNewPwd1.getText().toString())) {
                    toastUtils.show("两次输入的新密码不一致,请重新输入", Toast.LENGTH_SHORT);
                    return;
                }

                sendDate();
                break;
        }
    }

    public void sendDate() {

        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        String url;
        if (BaseApplication.getLoginStyle() == 0) {
            url = "http://www.demo-shop.example/api/user/editPwd";
            // If no login model is present, the request goes out without an id or token and the
            // server's reply decides the outcome.
            if (BaseApplication.getLoginModel() != null) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
        } else {
            url = "http://www.demo-shop.example/api/shop/editPwd";
            if (BaseApplication.getLoginShopModel() != null) {
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            }
        }

        // Both passwords are sent trimmed; user_pwd carries the new one.
        paramsMap.put("old_password", edOldPwd.getText().toString().trim());
        paramsMap.put("user_pwd", edNewPwd1.getText().toString().trim());

        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgress.isShowing())
                            mProgress.dismiss();
                        // A network failure shows a retry prompt and keeps the screen open with
                        // the input intact.
                        toastUtils.show("网络错误,请稍后重试", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgress.isShowing()) mProgress.dismiss();
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                                // Reads the field again when the response arrives, so the cached
                                // value is whatever the field holds at that moment, trimmed.
                                CacheHelper.writeObject(ChangePasswordActivity.this, "password", edNewPwd1.getText().toString().trim());
                                finish();
                            } else {
                                // A null parse result or any other status shows the server's
                                // reason, or a generic retry text if nothing was parsed; the
                                // screen stays open.
                                toastUtils.show(callResponse != null ? callResponse.getStatusReson() : "修改失败,请稍后重试", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception ex) {
                            // Malformed JSON or a failure while caching lands here and shows the
                            // same generic text.
                            toastUtils.show("修改失败,请稍后重试", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }
}
