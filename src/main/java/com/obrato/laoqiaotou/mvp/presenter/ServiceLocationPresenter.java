/*
 * Backs a service booking screen: it checks the booking form, posts form requests through
 * NetworkUtils and passes the outcome to the bound view. Each request first shows a loading
 * indicator, and the response callback hides it before reading the body. A reply counts as success
 * only when it parses to a CallResponse whose status is 1. In that case the view gets the
 * converted result; otherwise it gets the server's reason text. The view must return a live
 * activity from getActivity, because the loading and hint texts are read from its resources before
 * each request.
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
import com.obrato.laoqiaotou.mvp.contract.ServiceLocationContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ConfirmPageModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ServiceLocationPresenter implements ServiceLocationContract.Presenter {
    /**
     * 任务ID
     */
    @Nullable
    private String mTaskId;
    @NonNull
    private final ServiceLocationContract.View mServiceLocationView;

    /**
     * Registers itself with the view only after both fields are assigned, so the view can call
     * back into the presenter straight away.
     */
    public ServiceLocationPresenter(@Nullable String taskId, @NonNull ServiceLocationContract.View serviceLocationView) {
        mTaskId = taskId;
        mServiceLocationView = serviceLocationView;

        mServiceLocationView.setPresenter(this);
    }

    @Override
    public void start() {
        if (!isNewTask()) {
        }
    }

    /**
     * True only when the constructor received a null task id.
     */
    private boolean isNewTask() {
        return mTaskId == null;
    }

    @Override
    public void doConfirmPage(String ss_id) {
        if (TextUtils.isEmpty(ss_id))
            return;

        mServiceLocationView.showLoading(mServiceLocationView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ss_id", ss_id);
        // User id and token are sent only when a user is logged in; otherwise the form carries
        // just ss_id.
        if (BaseApplication.getLoginModel() != null) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }

        // Logs only the parameter names, for example [ss_id, user_id, token]; HashMap gives no
        // fixed order.
        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.service-app.example/api/user/confirmPage", paramsMap)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mServiceLocationView.hideLoading();
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        // Any exception thrown while parsing or inside the view callbacks is
                        // caught and logged, so a bad body never reaches the HTTP library.
                        try {
                            LogUtils.e(BaseActivity.TAG, result);
                            // Loading is hidden before parsing, so it is cleared even when the
                            // parse below throws.
                            mServiceLocationView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(result, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mServiceLocationView.onConfirmPageSuccess(callResponse.getResult(ConfirmPageModel.class));
                            } else {
                                // When parsing gives null, a fixed load-failed text is shown
                                // instead of a server reason.
                                mServiceLocationView.showMessage(callResponse != null ? callResponse.getStatusReson() : "加载失败");
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    @Override
    public void doConfirmAct(String ss_id, String ssq_id, String num, String style, String contact, String mobile, String area, String address, String request, String starttime, String endtime) {

        if (TextUtils.isEmpty(ss_id))
            return;
        if (TextUtils.isEmpty(contact)) {
            mServiceLocationView.showMessage(mServiceLocationView.getActivity().getResources().getString(R.string.contact_person_hint));
            return;
        } else if (TextUtils.isEmpty(mobile)) {
            mServiceLocationView.showMessage(mServiceLocationView.getActivity().getResources().getString(R.string.your_phone_hint));
            return;
        } else if (TextUtils.isEmpty(address)) {
            mServiceLocationView.showMessage(mServiceLocationView.getActivity().getResources().getString(R.string.detail_point_hint));
            return;
        } else if (TextUtils.isEmpty(area)) {
            mServiceLocationView.showMessage(mServiceLocationView.getActivity().getResources().getString(R.string.detail_point_hint));
            return;
        } else if (TextUtils.isEmpty(starttime)) {
            mServiceLocationView.showMessage(mServiceLocationView.getActivity().getResources().getString(R.string.start_time_hint));
            return;
        } else if (TextUtils.isEmpty(endtime)) {
            mServiceLocationView.showMessage(mServiceLocationView.getActivity().getResources().getString(R.string.end_time_hint));
            return;
        }

        // Loading is shown only after every check has passed, so a failed check never leaves an
        // indicator on screen.
        mServiceLocationView.showLoading(mServiceLocationView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ss_id", ss_id);
        paramsMap.put("ssq_id", ssq_id);
        paramsMap.put("num", num);
        if (BaseApplication.getLoginModel() != null) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        paramsMap.put("style", style);
        paramsMap.put("contact", contact);
        paramsMap.put("mobile", mobile);
        paramsMap.put("address", address);
        paramsMap.put("request", request);
        paramsMap.put("starttime", starttime);
        paramsMap.put("endtime", endtime);

        // Area is only added to this log line and is not one of the posted fields.
        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString() + area);
        NetworkUtils.postForm("http://www.service-app.example/api/user/confirmAct", paramsMap)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mServiceLocationView.hideLoading();
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, result);
                            mServiceLocationView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(result, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {

                                // The result is read a second time as a JSON object to get its
                                // orderno field. For a result such as {"orderno":"A1"}, the view
                                // receives "A1". A null result or an empty orderno calls nothing
                                // and shows nothing.
                                JSONObject resultJson = JSON.parseObject(callResponse.getResult());
                                if (resultJson != null) {
                                    String orderno = resultJson.getString("orderno");
                                    if (!TextUtils.isEmpty(orderno))
                                        mServiceLocationView.onConfirmActSuccess(orderno);
                                }

                            } else {
                                // Shows the server's status reason for any status other than 1.
                                mServiceLocationView.showMessage(callResponse.getStatusReson());
                            }

                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    @Override
    public void doDelAddressAct(String address_id) {
        if (TextUtils.isEmpty(address_id))
            return;

        mServiceLocationView.showLoading(mServiceLocationView.getActivity().getResources().getString(R.string.deleting));

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("address_id", address_id);
        if (BaseApplication.getLoginModel() != null) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }

        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.service-app.example/api/user/delAddressAct", paramsMap)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mServiceLocationView.hideLoading();
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, result);
                            mServiceLocationView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(result, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                // On success, the server's reason text is shown as a confirmation
                                // before the view is told to refresh.
                                mServiceLocationView.showMessage(callResponse.getStatusReson());
                                mServiceLocationView.onDelAddressActSuccess();
                            } else {
                                mServiceLocationView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });

    }
}
