/*
 * Handles password reset, loading a shop's profile data and toggling a collect (favourite) flag,
 * each as a direct form POST through NetworkUtils. Replies are parsed with FastJson into a
 * CallResponse, whose status must equal 1 for success; otherwise the server's reason is shown. The
 * password reset checks its inputs locally before any request is made. The collect call uses the
 * logged-in user's user_id and token from BaseApplication.getLoginModel(). All results go to the
 * one view that the constructor links to this presenter.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ChangePwdContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.DarenModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ChangePwdPresenter implements ChangePwdContract.Presenter {

    /**
     * The single view, fixed at construction, that every callback reports to.
     */
    @NonNull
    private final ChangePwdContract.View mChangePwdView;
    /**
     * Optional id from the caller. Null makes isNewTask() true.
     */
    @Nullable
    private String mTaskId;

    /**
     * Registers this presenter with the view through setPresenter before the constructor returns.
     */
    public ChangePwdPresenter(@Nullable String taskId, @NonNull ChangePwdContract.View changePwdView) {
        mTaskId = taskId;
        mChangePwdView = changePwdView;
        mChangePwdView.setPresenter(this);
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
     * Checks run in order and stop at the first failure: empty new password, then empty repeat,
     * then a mismatch. For example, "abc" and "abd" pass the first two checks and show
     * pwd_not_same_tip without sending anything.
     */
    @Override
    public void doChangePwd(final String mobile,final String verify,String newPwd, String reNewPwd, final String login_style) {
        if (TextUtils.isEmpty(newPwd))
            mChangePwdView.showMessage(mChangePwdView.getActivity().getResources().getString(R.string.new_pwd_hint));
        else if (TextUtils.isEmpty(reNewPwd))
            mChangePwdView.showMessage(mChangePwdView.getActivity().getResources().getString(R.string.repeat_pwd_hint));
            else if (!TextUtils.equals(newPwd,reNewPwd))
            mChangePwdView.showMessage(mChangePwdView.getActivity().getResources().getString(R.string.pwd_not_same_tip));
        else{
            // Reached only when both passwords are non-empty and equal.
            mChangePwdView.showLoading(mChangePwdView.getActivity().getResources().getString(R.string.changing));
            Map<String, String> paramsMap = new HashMap<>();
            // mobile, verify and login_style are sent as given, without local checks; only the two
            // password fields were checked above.
            paramsMap.put("login_style", login_style);
            paramsMap.put("mobile", mobile);
            paramsMap.put("verify", verify);
            paramsMap.put("user_pwd", newPwd);
            paramsMap.put("r_user_pwd", reNewPwd);
            // Only the key names are logged, so the password values are not written out.
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("http://www.shopnet.example/api/base/resetPwd", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure is logged and also shown to the user as the
                            // exception text.
                            mChangePwdView.hideLoading();
                            LogUtils.e(BaseActivity.TAG, e.toString());
                            mChangePwdView.showMessage(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mChangePwdView.hideLoading();
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                //通过FastJson库来解析
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                // Status 1 means the reset succeeded. The server's reason is
                                // shown, and then onChangeSuccess lets the view move on.
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    mChangePwdView.showMessage(callResponse.getStatusReson());
                                    mChangePwdView.onChangeSuccess();
                                } else {
                                    mChangePwdView.showMessage(callResponse.getStatusReson());
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                                mChangePwdView.showMessage(e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Fetches a shop's profile data by s_id. An empty s_id returns without showing loading or
     * sending anything.
     */
    @Override
    public void doDaren(String s_id) {
        if (!TextUtils.isEmpty(s_id)) {

            mChangePwdView.showLoading(mChangePwdView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("s_id", s_id);
            // Location is attached only when both coordinates are known; if either is null,
            // neither is sent.
            if (BaseApplication.getLongitude() != null && BaseApplication.getLatitude() != null) {
                paramsMap.put("longitude", BaseApplication.getLongitude());
                paramsMap.put("latitude", BaseApplication.getLatitude());
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            NetworkUtils.postForm("http://www.shopnet.example/api/base/daren", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a transport error the indicator is hidden and no message is
                            // shown.
                            mChangePwdView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mChangePwdView.hideLoading();
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                //通过FastJson库来解析
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // On success the result is converted to a DarenModel for
                                    // onDarenSuccess.
                                    mChangePwdView.onDarenSuccess(callResponse.getResult(DarenModel.class));
                                } else {
                                    mChangePwdView.showMessage(callResponse.getStatusReson());
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                                mChangePwdView.showMessage(e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Toggles the collect flag for an object identified by style and o_id. An empty o_id skips the
     * request.
     */
    @Override
    public void doCollect(String style, String o_id) {
        if (!TextUtils.isEmpty(o_id)) {
            mChangePwdView.showLoading(mChangePwdView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            // Uses the user login (user_id and token), not the shop login used by the other
            // presenters. If no user is logged in, only style and o_id are sent.
            if (BaseApplication.getLoginModel() != null) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
            paramsMap.put("style", style);
            paramsMap.put("o_id", o_id);
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("http://www.shopnet.example/api/user/collect", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mChangePwdView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                mChangePwdView.hideLoading();
                                LogUtils.e(BaseActivity.TAG, response);
                                //通过FastJson库来解析
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                // The result is read as a loose JSON object rather than a model
                                // class, because only its is_collect field is needed.
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    JSONObject resultJson = JSON.parseObject(callResponse.getResult());
                                    if (resultJson != null) {
                                        String is_collect = resultJson.getString("is_collect");
                                        // A missing or empty is_collect skips the callback. A
                                        // value such as "1" becomes onCollectSuccess(1), and a
                                        // non-numeric value throws inside parseInt and lands in
                                        // the catch.
                                        if (!TextUtils.isEmpty(is_collect)){
                                            mChangePwdView.onCollectSuccess(Integer.parseInt(is_collect));
                                        }
                                    }
                                } else {
                                    mChangePwdView.showMessage(callResponse.getStatusReson());
                                }
                            } catch (Exception e) {
                                // Any failure here, including a bad is_collect, is only logged.
                                // The view gets no message, although the indicator was already
                                // hidden at the top of the try.
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }

}
