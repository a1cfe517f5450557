/*
 * Drives a shop's home screen: it loads the shop's details, fetches the shop's ewm string, loads
 * pages of dcjorder records and accepts an order through shoporderCj. Each request method builds a
 * form map from the logged-in shop account held by BaseApplication, posts it with NetworkUtils,
 * and parses the reply with fastjson into CallResponse. A status of 1 sends the typed result to a
 * matching view callback; other statuses show the server's status text. Every method except doHome
 * shows a loading indicator before posting and hides it in both the error and the response
 * callback.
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
import com.obrato.laoqiaotou.mvp.contract.HomeShopContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.DcjOrderModel;
import com.obrato.laoqiaotou.mvp.model.ShopDetailModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeShopPresenter implements HomeShopContract.Presenter {

    /**
     * The view receives every result, message and loading change. It is fixed at construction and
     * used from inside the network callbacks.
     */
    @NonNull
    private final HomeShopContract.View mHomeShopView;

    /**
     * Read only by isNewTask, where null means no task id was supplied.
     */
    @Nullable
    private String mTaskId;

    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Calling setPresenter here hands this instance to the view before the view can trigger any
     * request.
     */
    public HomeShopPresenter(@Nullable String taskId, @NonNull HomeShopContract.View HomeShopView) {
        mTaskId = taskId;
        mHomeShopView = HomeShopView;
        mHomeShopView.setPresenter(this);
    }

    @Override
    public void start() {
        if (!isNewTask()) {
        }
    }

    /**
     * True when the constructor was given a null task id.
     */
    private boolean isNewTask() {
        return mTaskId == null;
    }

    @Override
    public void doHome() {

        Map<String, String> paramsMap = new HashMap<>();
        // With no logged-in shop, no request is sent and the view gets no callback at all.
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            NetworkUtils.postForm("http://www.appserver.example/api/shop/home", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                // Status 1 is the only success code checked. The result is
                                // deserialised into ShopDetailModel for onHomeSuccess.
                                if (callResponse != null && 1 == callResponse.getStatus())
                                    mHomeShopView.onHomeSuccess(callResponse.getResult(ShopDetailModel.class));
                                else {
                                    mHomeShopView.showMessage(callResponse.getStatusReson());
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }

    @Override
    public void doGetshopewm() {

        // The loading text comes from the view's Activity resources, so getActivity must return a
        // live Activity at call time.
        mHomeShopView.showLoading(mHomeShopView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        // s_id is added only when a shop is logged in. Otherwise an empty form is still posted.
        if (BaseApplication.getLoginShopModel() != null)
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
        LogUtils.e(BaseActivity.TAG, paramsMap.toString());
        NetworkUtils.postForm("http://www.appserver.example/api/base/getshopewm", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHomeShopView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            // The indicator is hidden before parsing, so it clears even if the
                            // parse below throws.
                            mHomeShopView.hideLoading();

                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                // The result field is parsed again as a JSON object, and only its
                                // ewm string is passed on.
                                JSONObject objectresult = JSON.parseObject(callResponse.getResult());
                                if (objectresult != null) {
                                    String ewm = objectresult.getString("ewm");
                                    // A missing or empty ewm leads to neither a success callback
                                    // nor a message.
                                    if (!TextUtils.isEmpty(ewm)) {
                                        mHomeShopView.onGetshopewmSuccess(ewm);
                                    }
                                }
                            } else {
                                mHomeShopView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    @Override
    public void doDcjorder(String ss_id, int page) {

        // An empty or null ss_id skips both the loading indicator and the request.
        if (!TextUtils.isEmpty(ss_id)) {
            mHomeShopView.showLoading(mHomeShopView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            if (BaseApplication.getLoginShopModel() != null) {
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            }
            paramsMap.put("ss_id", ss_id);
            paramsMap.put("page", String.valueOf(page));
            // The page number is passed through as given, while the page size is fixed at 20. For
            // example, page 3 is sent as page=3 with page_size=20.
            paramsMap.put("page_size", String.valueOf(20));
            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            NetworkUtils.postForm("http://www.appserver.example/api/shop/dcjorder", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mHomeShopView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mHomeShopView.hideLoading();

                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                // On success, the result is mapped to DcjOrderModel for
                                // onDcjOrderSuccess.
                                if (callResponse != null && 1 == callResponse.getStatus())
                                    mHomeShopView.onDcjOrderSuccess(callResponse.getResult(DcjOrderModel.class));
                                else {
                                    mHomeShopView.showMessage(callResponse.getStatusReson());
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }

    @Override
    public void doShoporderCj(String so_id) {
        // An empty or null so_id ignores the call entirely.
        if (!TextUtils.isEmpty(so_id)) {
            // This method uses the accept_ordering text, not the generic loading text.
            mHomeShopView.showLoading(mHomeShopView.getActivity().getResources().getString(R.string.accept_ordering));
            Map<String, String> paramsMap = new HashMap<>();
            if (BaseApplication.getLoginShopModel() != null) {
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            }
            paramsMap.put("so_id", so_id);
            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            NetworkUtils.postForm("http://www.appserver.example/api/shop/shoporderCj", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mHomeShopView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mHomeShopView.hideLoading();

                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                // On success, the server's status text is shown first and
                                // onShoporderCjSuccess is called after it.
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    mHomeShopView.showMessage(callResponse.getStatusReson());
                                    mHomeShopView.onShoporderCjSuccess();
                                } else {
                                    mHomeShopView.showMessage(callResponse.getStatusReson());
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }
}
