/*
 * Loads the list of service types for a parent id and a status. doGetData posts the logged-in
 * user's credentials, pid, status and the region code from BaseApplication. It then passes the
 * list parsed from the result's list field to ondGetDataSuccess. Network errors, parse exceptions
 * and non-success statuses all surface as messages on the view.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.InitiateServiceContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.InitiateServiceTypeModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class InitiateServicePresenter implements InitiateServiceContract.Presenter {
    @NonNull
    private final InitiateServiceContract.View view;

    @Nullable
    private String mTaskId;

    /**
     * The view is given this presenter right away through setPresenter.
     */
    public InitiateServicePresenter(@Nullable String taskId, @NonNull InitiateServiceContract.View view) {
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
    public void doGetData(int pid, int status) {
        // The loading indicator is shown first, and both callbacks hide it again.
        view.showLoading(view.getActivity().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        // getLoginModel is used without a check, so a user must be logged in before this is
        // called.
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("pid", String.valueOf(pid));
        paramsMap.put("status", String.valueOf(status));
        // region_id is the area code held by BaseApplication, sent as it is stored.
        paramsMap.put("region_id", BaseApplication.getAdCode());
        NetworkUtils.postForm("http://www.appserver.example/api/base/getType", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.hideLoading();
                        view.showMessage(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            view.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            // getResultList reads the array under the key list and maps each
                            // element to InitiateServiceTypeModel.
                            if (callResponse != null && 1 == callResponse.getStatus())
                                view.ondGetDataSuccess(callResponse.getResultList("list", InitiateServiceTypeModel.class));
                            else {
                                view.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                            view.showMessage(e.toString());
                        }
                    }
                });
    }
}
