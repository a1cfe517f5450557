/*
 * Drives a shop's service management screen: it loads the service list, changes the status of
 * entries and deletes them, each through a form post. Entries are addressed either by ss_id or by
 * ssq_id, and each kind has its own status and delete requests. Every request authenticates with
 * the s_id and token of the shop login, not the user login. Each call shows loading, hides it when
 * the response arrives, and treats status 1 as success. On success, change requests show the
 * server's reason and then fire the matching view callback.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ServiceManageContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ServiceManageModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ServiceManagePresenter implements ServiceManageContract.Presenter {
    /**
     * 任务ID
     */
    @Nullable
    private String mTaskId;
    @NonNull
    private final ServiceManageContract.View mServiceManageView;

    /**
     * The view is given this presenter only after both fields are set, so it can call the
     * presenter right away.
     */
    public ServiceManagePresenter(@Nullable String taskId, @NonNull ServiceManageContract.View serviceManageView) {
        mTaskId = taskId;
        mServiceManageView = serviceManageView;

        mServiceManageView.setPresenter(this);
    }

    @Override
    public void start() {
        if (!isNewTask()) {
        }
    }

    /**
     * True only when no task id was passed to the constructor.
     */
    private boolean isNewTask() {
        return mTaskId == null;
    }

    @Override
    public void doServicemanage() {
        mServiceManageView.showLoading(mServiceManageView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        // Without a shop login the form is posted empty, and the server's reply decides what the
        // view shows.
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }

        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.service-app.example/api/shop/servicemanage", paramsMap)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mServiceManageView.hideLoading();
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, result);
                            mServiceManageView.hideLoading();
                            // A parse failure throws into the catch below and is only logged,
                            // after loading has been hidden.
                            CallResponse callResponse = JSON.parseObject(result, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mServiceManageView.onServicemanage(callResponse.getResult(ServiceManageModel.class));
                            } else {
                                // Falls back to a fixed load-failed text when the body parses to
                                // null.
                                mServiceManageView.showMessage(callResponse != null ? callResponse.getStatusReson() : "加载失败");
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }
    @Override
    public void doOperateservice(String status, String ss_id) {
        mServiceManageView.showLoading(mServiceManageView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        // ss_id and status are put after the login fields and sit beside them in the same form.
        paramsMap.put("ss_id", ss_id);
        paramsMap.put("status", status);

        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.service-app.example/api/shop/operateservice", paramsMap)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mServiceManageView.hideLoading();
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, result);
                            mServiceManageView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(result, CallResponse.class);
                            // On success the server's reason text is shown first, and then
                            // onOperateserviceSuccess lets the view refresh.
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mServiceManageView.showMessage(callResponse.getStatusReson());
                                mServiceManageView.onOperateserviceSuccess();
                            } else {
                                mServiceManageView.showMessage(callResponse.getStatusReson());
                            }

                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });

    }

    @Override
    public void doOperateqservice(String status, String ssq_id) {
        mServiceManageView.showLoading(mServiceManageView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        paramsMap.put("ssq_id", ssq_id);
        paramsMap.put("status", status);

        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.service-app.example/api/shop/operateqservice", paramsMap)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mServiceManageView.hideLoading();
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, result);
                            mServiceManageView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(result, CallResponse.class);
                            // Status 1 shows the server's reason and then calls
                            // onOperateqserviceSuccess; any other status only shows the reason.
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mServiceManageView.showMessage(callResponse.getStatusReson());
                                mServiceManageView.onOperateqserviceSuccess();
                            } else {
                                mServiceManageView.showMessage(callResponse.getStatusReson());
                            }

                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });

    }

    @Override
    public void doDelservice(String ss_id) {
        mServiceManageView.showLoading(mServiceManageView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        paramsMap.put("ss_id", ss_id);

        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.service-app.example/api/shop/delservice", paramsMap)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mServiceManageView.hideLoading();
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, result);
                            mServiceManageView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(result, CallResponse.class);
                            // A confirmed deletion shows the server's reason and then calls
                            // onDelserviceSuccess, so the view can drop the entry.
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mServiceManageView.showMessage(callResponse.getStatusReson());
                                mServiceManageView.onDelserviceSuccess();
                            } else {
                                mServiceManageView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });

    }

    @Override
    public void doDelqservice(String ssq_id) {
        mServiceManageView.showLoading(mServiceManageView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        paramsMap.put("ssq_id", ssq_id);

        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.service-app.example/api/shop/delqservice", paramsMap)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mServiceManageView.hideLoading();
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, result);
                            mServiceManageView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(result, CallResponse.class);
                            // Status 1 shows the reason and then calls onDoDelqserviceSuccess;
                            // other statuses only show the reason.
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mServiceManageView.showMessage(callResponse.getStatusReson());
                                mServiceManageView.onDoDelqserviceSuccess();
                            } else {
                                mServiceManageView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });

    }
}
