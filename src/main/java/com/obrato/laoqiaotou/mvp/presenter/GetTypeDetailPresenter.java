/*
 * Sends three shop-side form requests, a type detail by type_id and a service request and an
 * employment action by us_id, and reports results to the view given to the constructor. Each
 * method does nothing when its id is null or empty; otherwise it shows loading, adds the shop
 * token and s_id when a shop login model exists, posts the form and hides loading when the reply
 * arrives. Status 1 counts as success: the first two hand a parsed result object to the view,
 * while doEmployed shows the server reason and then signals success. Other replies show the server
 * reason or the fixed failure text; a transport error only clears loading.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.GetTypeDetailContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.GetTypeDetailModel;
import com.obrato.laoqiaotou.mvp.model.ServiceRequireModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GetTypeDetailPresenter implements GetTypeDetailContract.Presenter {

    private final static int TASK_LOGIN = 2;

    @NonNull
    private final GetTypeDetailContract.View mGetTypeDetailView;
    /**
     * Only read by isNewTask, where null means a new task.
     */
    @Nullable
    private String mTaskId;

    public GetTypeDetailPresenter(@Nullable String taskId, @NonNull GetTypeDetailContract.View getTypeDetailView) {
        this.mTaskId = taskId;
        this.mGetTypeDetailView = getTypeDetailView;
        // Registers this presenter with the view before the constructor returns.
        this.mGetTypeDetailView.setPresenter(this);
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
    public void doGetTypeDetail(String type_id) {
        // An empty or null type_id returns silently: no message, no loading and no request.
        if (!TextUtils.isEmpty(type_id)) {
            mGetTypeDetailView.showLoading(mGetTypeDetailView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("type_id", type_id);

            // Without a shop login model, token and s_id are left out and the request is still
            // sent.
            if (BaseApplication.getLoginShopModel() != null) {
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            }

            // Logs only the parameter names.
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());

            NetworkUtils.postForm("https://www.shopapp.example/api/shop/getTypeDetail", paramsMap).execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mGetTypeDetailView.hideLoading();
                        }

                @Override
                public void onResponse(String response, int id) {
                    // Hidden before the try block, so even a reply that fails to parse clears the
                    // indicator.
                    mGetTypeDetailView.hideLoading();
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (callResponse != null && 1 == callResponse.getStatus()) {
                            // Asks the response for its result as GetTypeDetailModel; an exception
                            // thrown there falls to the catch and shows the fixed failure text.
                            mGetTypeDetailView.onGetTypeDetailSuccess(callResponse.getResult(GetTypeDetailModel.class));
                        } else {
                            mGetTypeDetailView.showMessage(callResponse != null ? callResponse.getStatusReson() : "请求失败");
                        }
                    } catch (Exception e) {
                        mGetTypeDetailView.showMessage("请求失败");
                    }
                }
            });
        }
    }

    @Override
    public void doServiceRequire(String us_id) {
        // Same guard as doGetTypeDetail: an empty us_id sends nothing.
        if (!TextUtils.isEmpty(us_id)) {
            mGetTypeDetailView.showLoading(mGetTypeDetailView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("us_id", us_id);

            if (BaseApplication.getLoginShopModel() != null) {
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            }

            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());

            NetworkUtils.postForm("https://www.shopapp.example/api/shop/serviceRequire", paramsMap).execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mGetTypeDetailView.hideLoading();
                        }

                @Override
                public void onResponse(String response, int id) {
                    mGetTypeDetailView.hideLoading();
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (callResponse != null && 1 == callResponse.getStatus()) {
                            // On status 1 the result is read as ServiceRequireModel and handed to
                            // onServiceRequireSuccess.
                            mGetTypeDetailView.onServiceRequireSuccess(callResponse.getResult(ServiceRequireModel.class));
                        } else {
                            mGetTypeDetailView.showMessage(callResponse != null ? callResponse.getStatusReson() : "请求失败");
                        }
                    } catch (Exception e) {
                        mGetTypeDetailView.showMessage("请求失败");
                    }
                }
            });
        }
    }

    @Override
    public void doEmployed(String us_id) {
        // Uses the same us_id guard, parameters and reply handling as doServiceRequire, but posts
        // to the employed endpoint.
        if (!TextUtils.isEmpty(us_id)) {
            mGetTypeDetailView.showLoading(mGetTypeDetailView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("us_id", us_id);

            if (BaseApplication.getLoginShopModel() != null) {
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            }

            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());

            NetworkUtils.postForm("https://www.shopapp.example/api/shop/employed", paramsMap).execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mGetTypeDetailView.hideLoading();
                        }

                @Override
                public void onResponse(String response, int id) {
                    mGetTypeDetailView.hideLoading();
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (callResponse != null && 1 == callResponse.getStatus()) {
                            // No result object is read here: the server's reason is shown first,
                            // then onEmployedSuccess is called with no arguments.
                            mGetTypeDetailView.showMessage(callResponse.getStatusReson());
                            mGetTypeDetailView.onEmployedSuccess();
                        } else {
                            mGetTypeDetailView.showMessage(callResponse != null ? callResponse.getStatusReson() : "请求失败");
                        }
                    } catch (Exception e) {
                        mGetTypeDetailView.showMessage("请求失败");
                    }
                }
            });
        }
    }
}
