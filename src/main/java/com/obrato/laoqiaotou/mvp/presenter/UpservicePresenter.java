/*
 * Connects the shop's service-listing screens to the server. Each public method builds a form map,
 * posts it with NetworkUtils.postForm and reports back through the view. The two submit methods
 * first check five fields in order and stop at the first empty one without sending anything. Every
 * request adds the logged-in shop's s_id and token when BaseApplication holds a login model.
 * Replies are parsed by fastjson into CallResponse: status 1 sends the typed result or a success
 * call to the view, and any other status shows the server's reason. Loading is shown before each
 * post and hidden in both network callbacks.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.UpServiceContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.EditqserviceModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 类型: 店铺数量上架管理相关操作
 */
public class UpservicePresenter implements UpServiceContract.Presenter {

    /**
     * Receives every message, loading state and result from this presenter, and supplies the
     * Activity used to look up string resources; it is fixed at construction.
     */
    @NonNull
    private final UpServiceContract.View mUpserviceView;
    @Nullable
    private String mTaskId;
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Registers this presenter with the view at once, so the view can call back into it; the view
     * is used here, so it cannot be null.
     */
    public UpservicePresenter(@Nullable String taskId, @NonNull UpServiceContract.View upserviceView) {
        this.mTaskId = taskId;
        this.mUpserviceView = upserviceView;
        mUpserviceView.setPresenter(this);
    }

    @Override
    public void start() {
        if (!isNewTask()) {
        }
    }

    /**
     * True only when no task id was given to the constructor.
     */
    private boolean isNewTask() {
        return mTaskId == null;
    }

    /**
     * Submits a new service listing. Fields are checked in the order ss_id, starttime, endtime,
     * q_sum, q_price, and only the first empty one is reported. For example, ss_id "12" with an
     * empty starttime shows start_time_hint and sends no request.
     */
    @Override
    public void doUpservice(String ss_id, String starttime, String endtime,String q_sum,String q_price) {
        if (TextUtils.isEmpty(ss_id)) {
            mUpserviceView.showMessage(mUpserviceView.getActivity().getResources().getString(R.string.choose_already_service));
        } else if (TextUtils.isEmpty(starttime)) {
            mUpserviceView.showMessage(mUpserviceView.getActivity().getResources().getString(R.string.start_time_hint));
        } else if (TextUtils.isEmpty(endtime)) {
            mUpserviceView.showMessage(mUpserviceView.getActivity().getResources().getString(R.string.end_time_hint));
        } else if (TextUtils.isEmpty(q_sum)) {
            mUpserviceView.showMessage(mUpserviceView.getActivity().getResources().getString(R.string.buy_places_hint));
        } else if (TextUtils.isEmpty(q_price)) {
            mUpserviceView.showMessage(mUpserviceView.getActivity().getResources().getString(R.string.buy_price_hint));
        } else {
            // Loading is shown only after validation passes, so a rejected form never leaves a
            // loading indicator on screen.
            mUpserviceView.showLoading(mUpserviceView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            // With no login model, s_id and token are left out and the request is still sent.
            if (BaseApplication.getLoginShopModel() != null) {
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            }
            paramsMap.put("ss_id", ss_id);
            paramsMap.put("starttime", starttime);
            paramsMap.put("endtime", endtime);
            paramsMap.put("q_sum", q_sum);
            paramsMap.put("q_price", q_price);
            // Logs only the parameter names, not their values.
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("http://www.market-service.example/api/shop/upservice", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mUpserviceView.hideLoading();
                            mUpserviceView.showMessage(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // hideLoading runs before parsing, so the indicator is cleared even if
                            // the parse below throws.
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mUpserviceView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                // Success needs both a parsed object and a status of exactly 1;
                                // the server's reason is shown first, then onUpserviceSuccess lets
                                // the view react.
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    mUpserviceView.showMessage(callResponse.getStatusReson());
                                    mUpserviceView.onUpserviceSuccess();
                                } else {
                                    mUpserviceView.showMessage(callResponse.getStatusReson());
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                                mUpserviceView.showMessage(e.toString());
                            }
                        }
                    });
        }

    }

    /**
     * 上架可用服务
     */
    @Override
    public void doShopservice(int page) {
        // Fetches one page of services the shop can list; the server's answer reaches the view as
        // a ShopServiceModel.
        mUpserviceView.showLoading(mUpserviceView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        paramsMap.put("page", String.valueOf(page));
        // Page size is fixed at 20, so page 3 sends page "3" with page_size "20"; the page number
        // is passed through without checks.
        paramsMap.put("page_size", String.valueOf(20));
        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.market-service.example/api/shop/shopservice", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mUpserviceView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            mUpserviceView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                // getResult turns the payload into a ShopServiceModel before the
                                // view gets it.
                                mUpserviceView.onShopserviceSuccess(callResponse.getResult(ShopServiceModel.class));
                            } else {
                                mUpserviceView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged; the view gets neither a result nor a
                            // message.
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    /**
     * 已上架数量列表、空闲抢购列表
     */
    @Override
    public void doShopSnapService(int page) {
        // Same paging request as doShopservice against the snap-service endpoint; the result
        // reaches the view as a ShopSnapServiceModel.
        mUpserviceView.showLoading(mUpserviceView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", String.valueOf(20));
        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.market-service.example/api/shop/shopSnapService", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only hides loading; the user gets no message on a transport failure.
                        mUpserviceView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            mUpserviceView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                // The payload is typed as ShopSnapServiceModel for the list view.
                                mUpserviceView.onShopSnapServiceSuccess(callResponse.getResult(ShopSnapServiceModel.class));
                            } else {
                                mUpserviceView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    /**
     * 空闲抢购列表--点击获取对应单价和库存
     */
    @Override
    public void doEditqservice(String ssq_id) {
        // Loads the data for one entry by its ssq_id. The id is not validated, so an empty or null
        // value is still sent.
        mUpserviceView.showLoading(mUpserviceView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        paramsMap.put("ssq_id", ssq_id);
        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.market-service.example/api/shop/editqservice", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mUpserviceView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            mUpserviceView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                // The payload is typed as EditqserviceModel and handed to the
                                // view.
                                mUpserviceView.onEditqserviceSuccess(callResponse.getResult(EditqserviceModel.class));
                            } else {
                                mUpserviceView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    /**
     * 提交空闲抢购数量和单价
     */
    @Override
    public void doEditqserviceAct(String ssq_id, String starttime, String endtime,String q_sum,String q_price) {
        // Applies the same five ordered checks as doUpservice, with ssq_id in place of ss_id; an
        // empty ssq_id shows the same choose_already_service hint.
        if (TextUtils.isEmpty(ssq_id)) {
            mUpserviceView.showMessage(mUpserviceView.getActivity().getResources().getString(R.string.choose_already_service));
        } else if (TextUtils.isEmpty(starttime)) {
            mUpserviceView.showMessage(mUpserviceView.getActivity().getResources().getString(R.string.start_time_hint));
        } else if (TextUtils.isEmpty(endtime)) {
            mUpserviceView.showMessage(mUpserviceView.getActivity().getResources().getString(R.string.end_time_hint));
        } else if (TextUtils.isEmpty(q_sum)) {
            mUpserviceView.showMessage(mUpserviceView.getActivity().getResources().getString(R.string.buy_places_hint));
        } else if (TextUtils.isEmpty(q_price)) {
            mUpserviceView.showMessage(mUpserviceView.getActivity().getResources().getString(R.string.buy_price_hint));
        } else {
            // Unlike the first submit, a transport failure below only hides loading, and a parse
            // failure is only logged.
            mUpserviceView.showLoading(mUpserviceView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            if (BaseApplication.getLoginShopModel() != null) {
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());//商家id
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());//登录认证
            }
            paramsMap.put("ssq_id", ssq_id);
            paramsMap.put("starttime", starttime);
            paramsMap.put("endtime", endtime);
            paramsMap.put("q_sum", q_sum);
            paramsMap.put("q_price", q_price);
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("http://www.market-service.example/api/shop/editqserviceAct", paramsMap)
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mUpserviceView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mUpserviceView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                // On status 1 the reason is shown before onEditqserviceActSuccess,
                                // the same order as in doUpservice.
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    mUpserviceView.showMessage(callResponse.getStatusReson());
                                    mUpserviceView.onEditqserviceActSuccess();
                                } else {
                                    mUpserviceView.showMessage(callResponse.getStatusReson());
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }
}
