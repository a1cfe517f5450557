/*
 * Validates login input and posts one login request, either as a user (style "0") or as a shop.
 * doLogin checks the account name first and then the password, and shows a hint for the first
 * empty one and stops there. Otherwise it adds the stored client_id and any known coordinates and
 * posts the form. On status 1 it parses the result as LoginModel when the style is "0" and as
 * LoginShopModel for any other style, then calls onSuccess before showing the server message.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.LoginContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.LoginModel;
import com.obrato.laoqiaotou.mvp.model.LoginShopModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.utils.PreferenceUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoginPresenter implements LoginContract.Presenter {

    @NonNull
    private final LoginContract.View mLoginView;

    @Nullable
    private String mTaskId;
    /**
     * 登录
     */
    private static final int TASK_LOGIN = 2;

    /**
     * The constructor registers this presenter with the view through setPresenter.
     */
    public LoginPresenter(@Nullable String taskId, @NonNull LoginContract.View LoginView) {
        mTaskId = taskId;
        mLoginView = LoginView;
        mLoginView.setPresenter(this);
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
    public void doLogin(String name, String password, final String style) {
        if (TextUtils.isEmpty(name)) {
            mLoginView.showMessage(mLoginView.getActivity().getResources().getString(R.string.hint_enter_account));
        } else if (TextUtils.isEmpty(password)) {
            mLoginView.showMessage(mLoginView.getActivity().getResources().getString(R.string.hint_enter_pwd));
        } else {
            mLoginView.showLoading(mLoginView.getActivity().getResources().getString(R.string.logining));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("login_style", style);
            paramsMap.put("user_name", name);
            paramsMap.put("user_pwd", password);
            // When no client_id is stored, or the stored one is empty, the literal text client_id
            // is sent, so the field is never empty.
            if (TextUtils.isEmpty(PreferenceUtils.getString("client_id", ""))) {
                paramsMap.put("client_id", "client_id");
            } else {
                paramsMap.put("client_id", PreferenceUtils.getString("client_id", ""));
            }
            // Each coordinate is checked on its own, so one can be sent without the other.
            if (!TextUtils.isEmpty(BaseApplication.getLongitude()))
                paramsMap.put("longitude", BaseApplication.getLongitude());
            if (!TextUtils.isEmpty(BaseApplication.getLatitude()))
                paramsMap.put("latitude", BaseApplication.getLatitude());

            //商户登录时附带当前已登录用户的 user_id
            if (style.equals("1") && BaseApplication.getLoginModel() != null)
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            //日志中不输出密码
            Map<String, String> logParamsMap = new HashMap<>(paramsMap);
            // Removing user_pwd from a copy keeps the password in the map that is actually posted.
            logParamsMap.remove("user_pwd");
            LogUtils.e(BaseActivity.TAG, logParamsMap.toString());
            NetworkUtils.postForm("http://www.appserver.example/api/base/doLogin", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mLoginView.hideLoading();
                            mLoginView.showMessage(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // hideLoading runs before the try, so the indicator clears even when
                            // parsing throws.
                            mLoginView.hideLoading();
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // For example, style "0" yields a LoginModel, while "1" or any
                                    // other value yields a LoginShopModel.
                                    if (style.equals("0")) {
                                        LoginModel loginModel = callResponse.getResult(LoginModel.class);
                                        mLoginView.onSuccess(loginModel);
                                    } else {
                                        LoginShopModel loginModel = callResponse.getResult(LoginShopModel.class);
                                        mLoginView.onSuccess(loginModel);
                                    }
                                    // The server's status text is shown after onSuccess on
                                    // success, and also on failure.
                                    mLoginView.showMessage(callResponse.getStatusReson());
                                } else {
                                    mLoginView.showMessage(callResponse.getStatusReson());
                                }
                            } catch (Exception e) {
                                // Parse and callback exceptions are shown to the user as their
                                // toString text and are not logged.
                                mLoginView.showMessage(e.toString());
                            }
                        }
                    });

        }
    }
}
