/*
 * Runs the referrer screen's server calls directly, without a data-layer helper: look up a shop,
 * add the logged-in shop's referrer, and add or remove a referrer activity by o_id. Each call
 * shows a loading message, builds a form map, posts it through NetworkUtils.postForm and parses
 * the JSON reply with FastJson into a CallResponse. A reply is a success only when its status
 * equals 1; otherwise the server's status reason is shown. Three of the calls attach the logged-in
 * shop's token and s_id from BaseApplication when a shop is logged in. All callbacks report
 * through the single view, which the constructor links to this presenter.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.AddReferrerContract;
import com.obrato.laoqiaotou.mvp.model.AddReferrerModel;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.GetshopModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AddReferrerPresenter implements AddReferrerContract.Presenter {

    /**
     * Only view this presenter talks to. It is final and is wired in the constructor, so every
     * callback reports to the same screen.
     */
    @NonNull
    private final AddReferrerContract.View mAddReferrerView;
    /**
     * Optional id passed by the caller. A null value means isNewTask() returns true.
     */
    @Nullable
    private String mTaskId;

    /**
     * Calls setPresenter before returning, so the view must already accept that call when the
     * presenter is constructed.
     */
    public AddReferrerPresenter(@Nullable String taskId, @NonNull AddReferrerContract.View addReferrerView) {
        mTaskId = taskId;
        mAddReferrerView = addReferrerView;
        mAddReferrerView.setPresenter(this);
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
     * Posts with only the shop's credentials. On status 1 the result is converted to an
     * AddReferrerModel and handed to onAddReferrerSuccess.
     */
    @Override
    public void doAddReferrer() {
        mAddReferrerView.showLoading(mAddReferrerView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        // When no shop is logged in, the map stays empty and the request is still sent without
        // token or s_id.
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
        }
        // Logs just the key names, for example [token, s_id], so the token value does not reach
        // the log.
        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        NetworkUtils.postForm("http://www.shopnet.example/api/shop/addReferrer", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure the loading indicator is hidden and the exception
                        // text is shown as the message.
                        mAddReferrerView.hideLoading();
                        mAddReferrerView.showMessage(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Hidden before parsing, so the indicator goes away even when parsing
                        // throws and the catch below shows the exception text instead.
                        mAddReferrerView.hideLoading();
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            //通过FastJson库来解析
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            // Status 1 is the only success code. Any other status falls through to
                            // showing the server's reason text.
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                //成功
                                mAddReferrerView.onAddReferrerSuccess(callResponse.getResult(AddReferrerModel.class));
                            } else {
                                mAddReferrerView.showMessage(callResponse.getStatusReson());
                            }


                        } catch (Exception e) {
                            mAddReferrerView.showMessage(e.toString());
                        }
                    }
                });
    }

    /**
     * Looks up a shop by s_id, mobile, or both. Blank arguments are left out of the form; for
     * example, an empty s_id with a mobile set sends only mobile.
     */
    @Override
    public void doGetshop(final String s_id, String mobile) {
        mAddReferrerView.showLoading(mAddReferrerView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(s_id))
            paramsMap.put("s_id", s_id);
        if (!TextUtils.isEmpty(mobile))
            paramsMap.put("mobile", mobile);
        // The whole map is logged here, values included, since it carries no login token.
        LogUtils.e(BaseActivity.TAG, paramsMap.toString());
        NetworkUtils.postForm("http://www.shopnet.example/api/base/getshop", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport error only the loading indicator is hidden. No message
                        // reaches the view.
                        mAddReferrerView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            mAddReferrerView.hideLoading();
                            LogUtils.e(BaseActivity.TAG, response);
                            //通过FastJson库来解析
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                //成功
                                mAddReferrerView.onGetshopSuccess(callResponse.getResult(GetshopModel.class));
                            } else {
                                mAddReferrerView.showMessage(callResponse.getStatusReson());
                            }


                        } catch (Exception e) {
                            mAddReferrerView.showMessage(e.toString());
                        }
                    }
                });
    }

    /**
     * An empty or null o_id returns at once: no loading message and no request.
     */
    @Override
    public void doAddReferrerAct(String o_id) {
        if (!TextUtils.isEmpty(o_id)) {
            mAddReferrerView.showLoading(mAddReferrerView.getActivity().getResources().getString(R.string.adding));
            Map<String, String> paramsMap = new HashMap<>();
            if (BaseApplication.getLoginShopModel() != null) {
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            }
            // o_id is added after the optional login fields, so it is sent even when no shop is
            // logged in.
            paramsMap.put("o_id", o_id);
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("http://www.shopnet.example/api/shop/addReferrerAct", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mAddReferrerView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                mAddReferrerView.hideLoading();
                                LogUtils.e(BaseActivity.TAG, response);
                                //通过FastJson库来解析
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    //成功
                                    mAddReferrerView.showMessage(callResponse.getStatusReson());
                                    // On success the server's reason text is shown first, and then
                                    // onAddReferrerActSuccess tells the view to react. No result
                                    // body is read.
                                    mAddReferrerView.onAddReferrerActSuccess();

                                } else {
                                    mAddReferrerView.showMessage(callResponse.getStatusReson());
                                }

                            } catch (Exception e) {
                                mAddReferrerView.showMessage(e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Mirrors doAddReferrerAct, with a deleting message, the delete endpoint and
     * onDelReferrerActSuccess as the success hook.
     */
    @Override
    public void doDelReferrerAct(String o_id) {
        if (!TextUtils.isEmpty(o_id)) {
            mAddReferrerView.showLoading(mAddReferrerView.getActivity().getResources().getString(R.string.deleting));
            Map<String, String> paramsMap = new HashMap<>();
            if (BaseApplication.getLoginShopModel() != null) {
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            }
            paramsMap.put("o_id", o_id);
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("http://www.shopnet.example/api/shop/delReferrerAct", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mAddReferrerView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                mAddReferrerView.hideLoading();
                                LogUtils.e(BaseActivity.TAG, response);
                                //通过FastJson库来解析
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    //成功
                                    mAddReferrerView.showMessage(callResponse.getStatusReson());
                                    // As with adding, a success shows the server's reason text and
                                    // then fires the view hook without reading a result.
                                    mAddReferrerView.onDelReferrerActSuccess();

                                } else {
                                    mAddReferrerView.showMessage(callResponse.getStatusReson());
                                }

                            } catch (Exception e) {
                                mAddReferrerView.showMessage(e.toString());
                            }
                        }
                    });
        }
    }

}
