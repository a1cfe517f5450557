/*
 * Drives the first step of password recovery: it checks the account and code fields, asks the
 * server to text a verification code to the entered phone number, and locks the send button behind
 * a one-minute countdown. doSendAuthCode stores the button in a field and then calls initAuthCode,
 * which posts the form. Only a parsed status of 1 starts a CountDownTimerUtils, whose ticks and
 * finish write to that stored button. doNextStep makes no request; it only checks that both
 * strings are non-empty before telling the view to advance.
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
import com.obrato.laoqiaotou.mvp.contract.GetbackPwdContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GetbackPwdPresenter implements GetbackPwdContract.Presenter {

    @NonNull
    private final GetbackPwdContract.View mGetbackPwdView;

    @Nullable
    private String mTaskId;

    /**
     * Button from the latest doSendAuthCode call; the countdown writes its label and clickability,
     * so it is assigned before initAuthCode can start any timer.
     */
    private TextView mTvSendAuthCode;

    public GetbackPwdPresenter(@Nullable String taskId, @NonNull GetbackPwdContract.View getbackPwdView) {
        mTaskId = taskId;
        mGetbackPwdView = getbackPwdView;
        // Registers itself with the view during construction, so the view can call back once the
        // constructor returns.
        mGetbackPwdView.setPresenter(this);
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
    public void doSendAuthCode(EditText etPhone, TextView tvSendAuthCode) {
        mTvSendAuthCode = tvSendAuthCode;
        // The trimmed text is checked, so input of only spaces counts as empty and shows the
        // enter-account hint without sending any request.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            mGetbackPwdView.showMessage(mGetbackPwdView.getActivity().getResources().getString(R.string.hint_enter_account));
        } else {
            // The trimmed number is what goes out as the mobile parameter.
            initAuthCode(etPhone.getText().toString().trim());
        }
    }

    @Override
    public void doNextStep(String account, String authCode) {
        //输入账号控制
        if (TextUtils.isEmpty(account)) {
            mGetbackPwdView.showMessage(mGetbackPwdView.getActivity().getResources().getString(R.string.hint_enter_account));
        } else {
            // The account is checked first, so when both fields are empty only the account hint
            // shows.
            if (TextUtils.isEmpty(authCode)) {
                mGetbackPwdView.showMessage(mGetbackPwdView.getActivity().getResources().getString(R.string.hint_enter_auth_code));
            } else {
                // Only emptiness is checked here; the code is not sent to the server by this
                // method.
                mGetbackPwdView.onNextStepSuccess();//进入下一步
            }
        }
    }


    /**
     * 获取验证码
     *
     * @param mobile
     */
    private void initAuthCode(String mobile) {
        // Both the error and the response callbacks hide this indicator again.
        mGetbackPwdView.showLoading(mGetbackPwdView.getActivity().getResources().getString(R.string.getting_auth_code));
        String url = "http://www.shop-server.example/api/base/sendCode";//获取验证码
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("type", "2");

        LogUtils.e(BaseActivity.TAG, paramsMap.toString());

        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only hides the indicator: no message and no countdown, so the
                // button stays clickable.
                mGetbackPwdView.hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(BaseActivity.TAG, response);
                    // Hidden before parsing, so a parse failure caught below still leaves the
                    // indicator hidden.
                    mGetbackPwdView.hideLoading();
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Status 1 means the code was sent. Any other status, or a null parse, falls
                    // to the else branch, which shows the server's reason or a fixed failure text.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        mGetbackPwdView.showMessage(callResponse.getStatusReson());
                        // 1 * 60 * 1000 = 60000 ms total with a tick every 1000 ms. The first tick
                        // shows about 60, and each later tick counts down by one second.
                        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(1 * 60 * 1000, 1000);
                        countDownTimerUtils.start();

                    } else {
                        mGetbackPwdView.showMessage(callResponse != null ? callResponse.getStatusReson() : "获取验证码失败");

                    }
                } catch (Exception ignored) {
                    // Any exception from logging, parsing or the view calls ends here with a fixed
                    // failure message.
                    mGetbackPwdView.showMessage("获取验证码失败");
                }
            }
        });
    }


    /**
     * 倒计时
     */
    public class CountDownTimerUtils extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division drops the remainder, so 59999 ms shows as 59. Clickable is cleared
            // on every tick, so taps are ignored while the count runs.
            mTvSendAuthCode.setText("重新获取(" + String.valueOf(millisUntilFinished / 1000) + ")");
            mTvSendAuthCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // After the full 60000 ms, restores the default send label and makes the button
            // clickable again.
            mTvSendAuthCode.setText(mGetbackPwdView.getActivity().getResources().getString(R.string.send_auth_code));
            mTvSendAuthCode.setClickable(true);

        }
    }

}
