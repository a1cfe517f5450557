/*
 * Fetches basic profile data for either a user or a shop and hands it to the view. Both methods
 * post an id and token through NetworkUtils.postForm. Each parses the reply with fastjson into
 * CallResponse and, only when the status is 1, turns the result into a LoginModel and passes it to
 * the same mView.onSuccess. Transport errors, other statuses and parse failures all end without
 * any call to the view. No loading indicator is shown. The caller supplies the token rather than
 * it being read from a stored login.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.UserBaseInfoContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.LoginModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 类型: 用户和商家基础信息
 */
public class UserBaseInfoPresenter implements UserBaseInfoContract.Presenter {

    @Nullable
    private String mTaskId;
    /**
     * The view that receives every result; it is set once and registered with this presenter in
     * the constructor.
     */
    @NonNull
    private final UserBaseInfoContract.View mView;

    private static final int TASK_LOGIN = 2;

    /**
     * Calls setPresenter on the view straight away, so the view must be ready to accept the
     * presenter during construction.
     */
    public UserBaseInfoPresenter(@Nullable String taskId, @NonNull UserBaseInfoContract.View view) {
        this.mTaskId = taskId;
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        if (!isNewTask()) {
        }
    }

    /**
     * True only when the constructor got no task id.
     */
    private boolean isNewTask() {
        return mTaskId == null;
    }

    /**
     * Sends user_id and token to the user-side endpoint; both values go in as given, with no empty
     * check.
     */
    @Override
    public void getUserBaseInfo(String userid, String token) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", userid);
        paramsMap.put("token", token);
        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.market-service.example/api/user/getUserBaseInfo", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            // Both branches of the status check use getResult(LoginModel.class),
                            // so the view's onSuccess gets the same type from either method.
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mView.onSuccess(callResponse.getResult(LoginModel.class));
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Shop version of the same lookup, keyed by s_id and sent to the shop-side path. Its result
     * shares onSuccess with getUserBaseInfo, so the view cannot tell from the callback alone which
     * request answered.
     */
    @Override
    public void getShopBaseInfo(String s_id, String token) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("s_id", s_id);
        paramsMap.put("token", token);
        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.market-service.example/api/shop/getUserBaseInfo", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mView.onSuccess(callResponse.getResult(LoginModel.class));
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }
}
