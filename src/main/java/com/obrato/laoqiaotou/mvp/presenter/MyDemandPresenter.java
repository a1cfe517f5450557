/*
 * Loads a paged order list for whichever account type is logged in. doGetData picks the user or
 * the shop orderList endpoint, and the matching credentials, from BaseApplication.getLoginStyle.
 * It adds type, status, page and a fixed page_size of 20, and on status 1 passes the parsed
 * DemandListModel to ondGetDataSuccess. Other statuses show the server text, or a fixed fallback
 * text when the reply did not parse into a CallResponse.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.MyDemandContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyDemandPresenter implements MyDemandContract.Presenter {
    @NonNull
    private final MyDemandContract.View view;

    @Nullable
    private String mTaskId;

    public MyDemandPresenter(@Nullable String taskId, @NonNull MyDemandContract.View view) {
        mTaskId = taskId;
        this.view = view;
        this.view.setPresenter(this);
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
    public void doGetData(int status, int type,int page) {
        view.showLoading(view.getActivity().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("status", String.valueOf(status));
        paramsMap.put("page", String.valueOf(page));
        // Pages are always 20 items. For example, page=2 is sent with page_size=20.
        paramsMap.put("page_size", String.valueOf(20));
        // url is assigned only for login styles 0 and 1.
        String url = null;
        if (BaseApplication.getLoginStyle() == 0) {
            //用户
            url = "http://www.appserver.example/api/user/orderList";
            // The style 0 branch reads LoginModel without a null check, so a user must be logged
            // in.
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        } else if (BaseApplication.getLoginStyle() == 1) {
            //商户
            url = "http://www.appserver.example/api/shop/orderList";
            // The style 1 branch reads LoginShopModel in the same way, so a shop must be logged
            // in.
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        LogUtils.e(BaseActivity.TAG, url);
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only hides the indicator and logs the exception, and
                        // the user sees no message.
                        view.hideLoading();
                        LogUtils.e(BaseActivity.TAG, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            view.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus())
                                view.ondGetDataSuccess(callResponse.getResult(DemandListModel.class));
                            else {
                                // A null parse result falls back to a fixed text instead of
                                // calling getStatusReson.
                                view.showMessage(callResponse != null ? callResponse.getStatusReson() : "数据获取失败");
                            }
                        } catch (Exception e) {
                            // Exceptions here are logged only and not shown to the user.
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }
}
