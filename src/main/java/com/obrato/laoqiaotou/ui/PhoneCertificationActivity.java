/*
 * Verifies a phone number. The user enters a number and a code, taps tv_code to have a code sent,
 * and taps the title's confirm icon to submit. Sending a code needs more than 10 characters in the
 * phone field. A successful send starts a 60-second countdown that keeps tv_code unclickable.
 * Submitting needs both fields filled and a logged-in user. It posts the user id, token, number
 * and code, and on status 1 returns RESULT_OK and closes. Both requests share one progress HUD,
 * which is dismissed when the request errors or responds.
 */
package com.obrato.laoqiaotou.ui;

import android.os.CountDownTimer;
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
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PhoneCertificationActivity extends BaseActivity {
    private EditText edCode, edPhone;
    private TextView tvCode, tvPhone;
    private TitleView tvTitle;

    /**
     * Shared by the code request and the submit request. Both show it when sent and dismiss it
     * only if it is showing.
     */
    private SVProgressHUD mProgress = null;


    @Override
    public int bindLayout() {
        return R.layout.activity_phone_certification;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle("手机认证");
        tvTitle.setRightIvImg(R.mipmap.ic_ok);
        tvTitle.setRightIvVisible();
        edCode = (EditText) findViewById(R.id.ed_code);
        edPhone = (EditText) findViewById(R.id.ed_phone);
        tvCode = (TextView) findViewById(R.id.tv_code);
        // Clicks on tv_code are handled by the R.id.tv_code case in widgetClick.
        tvCode.setOnClickListener(this);
        mProgress = new SVProgressHUD(this);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvTitle.setRightIvAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. If they are filled but no user is logged in,
                // nothing happens and no message is shown.
                if (!TextUtils.isEmpty(edPhone.getText().toString()) && !TextUtils.isEmpty(edCode.getText().toString())) {
                    if (null != BaseApplication.getLoginModel()) {
                        saveDate();
                    }
                } else {
                    toastUtils.show("数据不完整", Toast.LENGTH_SHORT);
                }
            }
        });
        if (null != BaseApplication.getLoginModel()) {
            // Shows the number already on the logged-in account, separately from the editable
            // field.
            tvPhone.setText(BaseApplication.getLoginModel().getMobile());
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                // Only the length is checked. An 11-character entry sends a request, while 10
                // characters or fewer are ignored silently.
                if (edPhone.getText().toString().length() > 10) {
                    initAuthCode(edPhone.getText().toString());
                }
                break;
            default:

                break;
        }

    }

    /*
    *保存数据
    */
    public void saveDate() {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        // The user id and token come from the login model, which the confirm handler has already
        // checked for null before calling this method.
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("mobile", edPhone.getText().toString());
        paramsMap.put("verify", edCode.getText().toString());
        NetworkUtils.postForm("https://www.app-server.example/api/user/authMobile", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only removes the HUD. The user gets no message and the screen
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
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // A status of 1 means success, and the server's statusReson text is shown in
                    // both branches. A response that parses to null shows the generic failure text
                    // instead.
                    if (null != callResponse && 1 == callResponse.getStatus()) {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        // RESULT_OK tells the caller the number was verified before this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toastUtils.show(null != callResponse ? callResponse.getStatusReson() : "请求失败", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    toastUtils.show("请求失败", Toast.LENGTH_SHORT);
                }

            }
        });
    }

    /*
    *获取验证码
    */

    private void initAuthCode(String phone) {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phone);
        paramsMap.put("type", "3");
        NetworkUtils.postForm("https://www.app-server.example/api/base/sendCode", paramsMap).execute(new StringCallback() {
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
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (null != callResponse && 1 == callResponse.getStatus()) {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        // 60 * 1000 = 60000 ms with 1000 ms ticks, so the label counts down
                        // roughly once per second. The timer starts only after a successful send.
                        CountDownTimerUtils timerUtils = new CountDownTimerUtils(60 * 1000, 1000);
                        timerUtils.start();
                    } else {
                        toastUtils.show(null != callResponse ? callResponse.getStatusReson() : "请求失败", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    toastUtils.show("请求失败", Toast.LENGTH_SHORT);
                }

            }
        });
    }

    /**
     * 初始化倒计时
     */
    class CountDownTimerUtils extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 59400 ms left displays 59. The button stays
            // unclickable on every tick so no second code can be requested.
            tvCode.setText("重新获取(" + String.valueOf(millisUntilFinished / 1000) + ")");
            tvCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the send-code label and clickability come back.
            tvCode.setText(getResources().getString(R.string.send_auth_code));
            tvCode.setClickable(true);
        }
    }
}
