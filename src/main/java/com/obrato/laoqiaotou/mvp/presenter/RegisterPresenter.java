/*
 * Validates registration input, posts the registration form, and requests an auth code followed by
 * a 60-second countdown on the send-code TextView. doRegistered checks the fields in a fixed order
 * and reports only the first one that fails. Otherwise it builds the form with a client id and
 * optional location and posts it. doSendAuthCode stores the TextView in a field, and after a
 * successful send a CountDownTimerUtils updates that same field, so the TextView from the latest
 * doSendAuthCode call is the one that changes. Both requests hide loading before parsing and treat
 * status 1 as success.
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
import com.obrato.laoqiaotou.mvp.contract.RegisterContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.utils.PreferenceUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RegisterPresenter implements RegisterContract.Presenter {
    /**
     * Only isNewTask reads this field; a null id counts as a new task.
     */
    @Nullable
    private String mTaskId;
    @NonNull
    private final RegisterContract.View mRegisterView;
    /**
     * Null until doSendAuthCode first runs. It is replaced on every call, even when the mobile is
     * empty, and the timer's onTick and onFinish read it.
     */
    private TextView mTvSendAuthCode;

    public RegisterPresenter(@Nullable String taskId, @NonNull RegisterContract.View registerView) {
        mTaskId = taskId;
        mRegisterView = registerView;
        mRegisterView.setPresenter(this);
    }

    @Override
    public void start() {
        if (!isNewTask()) {
        }
    }

    private boolean isNewTask() {
        return mTaskId == null;
    }

    /**
     * 注册
     */
    @Override
    public void doRegistered(String mobile, String authCode, String pwd, String repeatPwd) {
        // The checks run in this order: mobile, auth code, password, repeat password, then
        // equality. Only the first failure is shown. For example, if authCode and pwd are both
        // empty, only the auth code hint appears.
        if (TextUtils.isEmpty(mobile)) {
            mRegisterView.showMessage(mRegisterView.getActivity().getResources().getString(R.string.hint_enter_account));
        } else if (TextUtils.isEmpty(authCode)) {
            mRegisterView.showMessage(mRegisterView.getActivity().getResources().getString(R.string.hint_enter_auth_code));
        } else if (TextUtils.isEmpty(pwd)) {
            mRegisterView.showMessage(mRegisterView.getActivity().getResources().getString(R.string.hint_enter_pwd));
        } else if (TextUtils.isEmpty(repeatPwd)) {
            mRegisterView.showMessage(mRegisterView.getActivity().getResources().getString(R.string.hint_enter_pwd_again));
        } else if (!TextUtils.equals(pwd, repeatPwd)) {
            // TextUtils.equals compares contents, so two separately typed but identical passwords
            // pass this check.
            mRegisterView.showMessage(mRegisterView.getActivity().getResources().getString(R.string.pwd_not_same_tip));
        } else {
            mRegisterView.showLoading(mRegisterView.getActivity().getResources().getString(R.string.registering));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("mobile", mobile);
            paramsMap.put("verify", authCode);
            paramsMap.put("user_pwd", pwd);
            paramsMap.put("r_user_pwd", repeatPwd);
            // A stored client id is sent as it is. When none is stored, the literal text
            // "client_id" is sent, so this field is never empty.
            if(TextUtils.isEmpty(PreferenceUtils.getString("client_id",""))){
                paramsMap.put("client_id", "client_id");
            }else {
                paramsMap.put("client_id", PreferenceUtils.getString("client_id",""));
            }
            // Longitude and latitude are each added only when non-empty, so the request may carry
            // neither, one, or both.
            if(!TextUtils.isEmpty(BaseApplication.getLongitude())) {
                paramsMap.put("longitude", BaseApplication.getLongitude());
            }
            if(!TextUtils.isEmpty(BaseApplication.getLatitude())) {
                paramsMap.put("latitude", BaseApplication.getLatitude());
            }
            // passwords are kept out of the log
            Map<String, String> logMap = new HashMap<>(paramsMap);
            // Removal only affects the copy, so paramsMap still sends both password fields.
            logMap.remove("user_pwd");
            logMap.remove("r_user_pwd");
            LogUtils.e(BaseActivity.TAG, logMap.toString());
            NetworkUtils.postForm("https://www.shop.example/api/base/doRegister",
                    paramsMap).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mRegisterView.hideLoading();
                    // A transport failure shows a fixed message instead of the exception text.
                    mRegisterView.showMessage("网络请求失败，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        mRegisterView.hideLoading();
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        // On status 1 the server's reason text is shown first, then
                        // onRegisterSuccess runs. Any other status only shows the reason text.
                        if (callResponse != null && 1 == callResponse.getStatus()) {
                            mRegisterView.showMessage(callResponse.getStatusReson());
                            mRegisterView.onRegisterSuccess();
                        }else{
                            mRegisterView.showMessage(callResponse.getStatusReson());
                        }
                    }catch (Exception e){
                        // hideLoading is called again because the exception can be thrown by the
                        // log call, before the first hideLoading runs.
                        mRegisterView.hideLoading();
                        mRegisterView.showMessage("数据解析失败，请稍后重试");
                    }
                }
            });
        }
    }

    @Override
    public void doSendAuthCode(EditText etMobile, TextView tvSendAuthCode) {
        mTvSendAuthCode = tvSendAuthCode;
        // The emptiness check uses the untrimmed text, but the trimmed text is sent. For example,
        // a mobile of only spaces passes this check and sends an empty string.
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            mRegisterView.showMessage(mRegisterView.getActivity().getResources().getString(R.string.hint_enter_account));
        } else {
            // The request and its countdown start only when the mobile text is non-empty.
            initAuthCode(etMobile.getText().toString().trim());
        }
    }

    private void initAuthCode(String mobile) {
        mRegisterView.showLoading(mRegisterView.getActivity().getResources().getString(R.string.getting_auth_code));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("type", "1");
        LogUtils.e(BaseActivity.TAG, paramsMap.toString());
        NetworkUtils.postForm("https://www.shop.example/api/base/sendCode",
                paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRegisterView.hideLoading();
                mRegisterView.showMessage("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(BaseActivity.TAG, response);
                    mRegisterView.hideLoading();
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        mRegisterView.showMessage(callResponse.getStatusReson());
                        // The countdown starts only after the server confirms the send. It runs
                        // 60000 ms with a tick every 1000 ms, and this inner timer reads the
                        // current mTvSendAuthCode on each tick.
                        new CountDownTimerUtils(60000, 1000).start();
                    }else{
                        mRegisterView.showMessage(callResponse.getStatusReson());
                    }
                }catch (Exception e){
                    mRegisterView.hideLoading();
                    mRegisterView.showMessage("数据解析失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取验证码CountTimer
     */
    public class CountDownTimerUtils extends CountDownTimer {
        public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms remaining shows 59. Turning clickability off
            // on every tick keeps the TextView from being clicked again during the countdown.
            mTvSendAuthCode.setText("重新获取(" + String.valueOf(millisUntilFinished / 1000) + ")");
            mTvSendAuthCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label returns to the send-code string resource and
            // clicks are allowed again.
            mTvSendAuthCode.setText(mRegisterView.getActivity().getResources().getString(R.string.send_auth_code));
            mTvSendAuthCode.setClickable(true);
        }
    }
}
