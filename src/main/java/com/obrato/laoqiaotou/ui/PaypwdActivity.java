/*
 * Sets or changes the pay password for whichever account is logged in: a user (login style 0) or a
 * shop. initView uses the model's is_set_pay_pwd flag to decide whether to hide the old-password
 * row and which title to show. sendDate repeats that check to pick one of four endpoints and field
 * sets. A successful response sets the same flag to true and finishes, which lets PayActivity open
 * its password popup on the next tap of OK.
 */
package com.obrato.laoqiaotou.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class PaypwdActivity extends BaseActivity {

    private TitleView tvTitle;
    private EditText edOldPwd;
    private EditText edNewPwd1;
    private EditText edNewPwd2;
    private TextView tvOk;
    private LinearLayout llOldPwd;
    private SVProgressHUD mProgress = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = findViewById(R.id.tv_title);
        edOldPwd = findViewById(R.id.ed_oldpwd);
        edNewPwd1 = findViewById(R.id.ed_newpwd1);
        edNewPwd2 = findViewById(R.id.ed_newpwd2);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        llOldPwd = findViewById(R.id.ll_old_pwd);
        // A null model is treated as already having a password, so the old-password row stays
        // visible and the change title is used.
        if (BaseApplication.getLoginStyle() == 0) {
            if (BaseApplication.getLoginModel() != null && !BaseApplication.getLoginModel().is_set_pay_pwd()) {
                llOldPwd.setVisibility(View.GONE);
                tvTitle.setTitle(R.string.safety_pay_pwd_set);
            } else {
                tvTitle.setTitle(R.string.safety_pay_pwd_xg);
            }
        } else {
            if (BaseApplication.getLoginShopModel() != null && !BaseApplication.getLoginShopModel().is_set_pay_pwd()) {
                llOldPwd.setVisibility(View.GONE);
                tvTitle.setTitle(R.string.safety_pay_pwd_set);
            } else {
                tvTitle.setTitle(R.string.safety_pay_pwd_xg);
            }
        }
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {

            case R.id.tv_ok:
                // Submits only when a user login model exists and both new-password fields are
                // non-empty; the two entries are not compared here and are sent as pay_pwd and
                // re_pay_pwd.
                if (BaseApplication.getLoginModel() != null && edNewPwd1.getText().toString().length() > 0 && edNewPwd2.getText().toString().length() > 0) {
                    sendDate();
                }
                break;

        }
    }

    public void sendDate() {

        // Both callbacks dismiss this HUD.
        mProgress.showWithStatus(getString(R.string.app_loading));

        String url = null;
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (BaseApplication.getLoginStyle() == 0) {
            // First-time setup sends the new password twice, plus the value cached under
            // "password" as user_pwd; a change sends old_pwd instead. In both cases the identity
            // fields are added after the branch.
            if (BaseApplication.getLoginModel() != null && !BaseApplication.getLoginModel().is_set_pay_pwd()) {//没有设置支付密码，设置支付密码
                url = "https://www.shopapp.example/api/user/setPayPwd";
                paramsMap.put("pay_pwd", edNewPwd1.getText().toString());
                paramsMap.put("re_pay_pwd", edNewPwd2.getText().toString());
                paramsMap.put("user_pwd", CacheHelper.readObject(this, "password", String.class));
            } else {//已设置支付密码，修改支付密码
                url = "https://www.shopapp.example/api/user/editPayPwd";
                paramsMap.put("pay_pwd", edNewPwd1.getText().toString());
                paramsMap.put("old_pwd", edOldPwd.getText().toString());
                paramsMap.put("re_pay_pwd", edNewPwd2.getText().toString());
            }
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        } else if (BaseApplication.getLoginStyle() == 1) {
            if (BaseApplication.getLoginShopModel() != null && !BaseApplication.getLoginShopModel().is_set_pay_pwd()) {//没有设置支付密码，设置支付密码
                url = "https://www.shopapp.example/api/shop/setPayPwd";
                paramsMap.put("pay_pwd", edNewPwd1.getText().toString());
                paramsMap.put("re_pay_pwd", edNewPwd2.getText().toString());
                paramsMap.put("user_pwd", CacheHelper.readObject(this, "password", String.class));
            } else {//已设置支付密码，修改支付密码
                url = "https://www.shopapp.example/api/shop/editPayPwd";
                paramsMap.put("pay_pwd", edNewPwd1.getText().toString());
                paramsMap.put("old_pwd", edOldPwd.getText().toString());
                paramsMap.put("re_pay_pwd", edNewPwd2.getText().toString());
            }
            // Shop requests identify with s_id instead of user_id, alongside the shop token.
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }

        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                // A network error leaves the fields and the screen unchanged, so the user can tap
                // OK again.
                toastUtils.show("网络请求失败，请稍后重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }

                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // The local flag is set only on status 1, so a failed request leaves the
                    // screen open in the same mode for another try.
                    if (callResponse != null && 1 == callResponse.getStatus()) {

                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);

                        if (BaseApplication.getLoginStyle() == 0) {
                            BaseApplication.getLoginModel().setIs_set_pay_pwd(true);
                        } else {
                            BaseApplication.getLoginShopModel().setIs_set_pay_pwd(true);
                        }
                        finish();
                    } else {
                        // A body that parses to null shows the generic failure text; a parse
                        // exception reaches the catch and shows the same text.
                        toastUtils.show(callResponse != null ? callResponse.getStatusReson() : "操作失败，请稍后重试", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    toastUtils.show("操作失败，请稍后重试", Toast.LENGTH_SHORT);
                }

            }
        });

    }
}
