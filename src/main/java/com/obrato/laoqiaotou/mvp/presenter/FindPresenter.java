/*
 * Validates a password-recovery form and posts it to a pay-password recovery endpoint, and
 * separately requests a verification code with a 60-second resend countdown. The view given to the
 * constructor receives this presenter through setPresenter and gets every message, loading toggle
 * and success callback. doFind checks the fields in a fixed order and stops at the first problem;
 * only when all pass does it build the form, picking the user or shop endpoint and credentials
 * from BaseApplication.getLoginStyle(). doSendAuthCode stores the TextView it is given in a field
 * that the inner countdown timer later writes to, so the timer relies on doSendAuthCode having run
 * first.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.FindContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FindPresenter implements FindContract.Presenter {

    /**
     * Single view used by every callback below; assigned once in the constructor and never
     * replaced.
     */
    @NonNull
    private final FindContract.View mFindView;
    @Nullable
    private String mTaskId;

    public FindPresenter(@Nullable String taskId, @NonNull FindContract.View findView) {
        this.mTaskId = taskId;
        this.mFindView = findView;
        // Registers this presenter with the view before the constructor returns, so the view holds
        // it from then on.
        this.mFindView.setPresenter(this);
    }

    @Override
    public void start() {
        if (!isNewTask()) {
        }
    }

    private boolean isNewTask() {
        return mTaskId == null;
    }

    @Override
    public void doFind(String phone, String authCode, String pwd, String repeatPwd) {
        // Checks run top to bottom and only the first failure is shown; e.g. phone filled but code
        // empty shows only the auth-code hint and sends no request.
        if (TextUtils.isEmpty(phone)) {
            mFindView.showMessage(mFindView.getActivity().getResources().getString(R.string.hint_enter_account));
        } else if (TextUtils.isEmpty(authCode)) {
            mFindView.showMessage(mFindView.getActivity().getResources().getString(R.string.hint_enter_auth_code));
        } else if (TextUtils.isEmpty(pwd)) {
            mFindView.showMessage(mFindView.getActivity().getResources().getString(R.string.hint_enter_pwd));
        } else if (TextUtils.isEmpty(repeatPwd)) {
            mFindView.showMessage(mFindView.getActivity().getResources().getString(R.string.hint_enter_pwd_again));
        } else if (!TextUtils.equals(pwd, repeatPwd)) {
            mFindView.showMessage(mFindView.getActivity().getResources().getString(R.string.pwd_not_same_tip));
        } else {
            // Loading is shown before the request; both the error and the response callback hide
            // it again.
            mFindView.showLoading(mFindView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("mobile", phone);
            paramsMap.put("verify", authCode);
            paramsMap.put("pay_pwd", pwd);
            paramsMap.put("re_pay_pwd", repeatPwd);
            // Every branch below overwrites this empty default.
            String url = "";
            //修改支付密码
            if (BaseApplication.getLoginStyle() == 0) {
                url = "https://www.shopapp.example/api/user/findPayPwd";
                if (BaseApplication.getLoginModel() != null) {
                    paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                    paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                }
            } else {
                url = "https://www.shopapp.example/api/shop/findPayPwd";
                if (BaseApplication.getLoginShopModel() != null) {
                    paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                    paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                }
            }

            // Logs only the parameter names, not the phone, code or passwords.
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());

            // The callbacks run when the request completes, after doFind has already returned.
            NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mFindView.hideLoading();
                    mFindView.showMessage("请求失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        mFindView.hideLoading();
                        // Status 1 means success: the server's reason is shown, then
                        // onFindSuccess. Any other status, or a null parse result, shows the
                        // reason or the fixed failure text; a parse exception is caught and shows
                        // the fixed failure text.
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (callResponse != null && 1 == callResponse.getStatus()) {
                            mFindView.showMessage(callResponse.getStatusReson());
                            mFindView.onFindSuccess();
                        } else {
                            mFindView.showMessage(callResponse != null ? callResponse.getStatusReson() : "请求失败");
                        }
                    } catch (Exception e) {
                        mFindView.showMessage("请求失败");
                    }
                }
            });


        }
    }

    /**
     * Set by doSendAuthCode and read by CountDownTimerUtils on every tick and on finish.
     */
    private TextView mTvSendAuthCode;

    @Override
    public void doSendAuthCode(EditText etPhone, TextView tvSendAuthCode) {
        mTvSendAuthCode = tvSendAuthCode;
        // The emptiness test uses the untrimmed text while the trimmed text is what initAuthCode
        // sends.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            mFindView.showMessage(mFindView.getActivity().getResources().getString(R.string.hint_enter_account));
        } else {
            initAuthCode(etPhone.getText().toString().trim());
        }
    }

    private void initAuthCode(String mobile) {

        mFindView.showLoading(mFindView.getActivity().getResources().getString(R.string.getting_auth_code));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        //2. 找回密码验证码
        paramsMap.put("type", "2");

        LogUtils.e(BaseActivity.TAG, paramsMap.toString());

        // On a transport error only the loading indicator is cleared; no message is shown and no
        // countdown starts.
        NetworkUtils.postForm("http://www.shopapp.example/api/base/sendCode", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mFindView.hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(BaseActivity.TAG, response);
                    mFindView.hideLoading();
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        mFindView.showMessage(callResponse.getStatusReson());
                        // Starts a fresh countdown of 60000 ms ticking every 1000 ms, only after
                        // the server reports status 1.
                        new CountDownTimerUtils(60 * 1000, 1000).start();
                    } else {
                        mFindView.showMessage(callResponse != null ? callResponse.getStatusReson() : "请求失败");
                    }
                } catch (Exception e) {
                    mFindView.showMessage("请求失败");
                }
            }
        });
    }

    /**
     * Non-static inner class so it can reach mTvSendAuthCode and mFindView of the enclosing
     * presenter.
     */
    public class CountDownTimerUtils extends CountDownTimer {

        public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59500 ms left shows 59; the label stays unclickable
            // on each tick.
            mTvSendAuthCode.setText("重新获取(" + String.valueOf((millisUntilFinished / 1000)) + ")");
            mTvSendAuthCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Restores the normal send label and makes it clickable again so another code can be
            // requested.
            mTvSendAuthCode.setText(mFindView.getActivity().getResources().getString(R.string.send_auth_code));
            mTvSendAuthCode.setClickable(true);
        }

    }
}
