/*
 * Validates a service demand form, posts it as a form request and reports the outcome to the view.
 * doSentUserService checks nine fields in a fixed order and shows the hint for the first empty
 * one, sending nothing. Only when all nine are filled does it show loading, build the parameter
 * map, log it and post it. The raw response is parsed into CallResponse. Success needs status 1
 * and a non-empty orderno inside the result JSON; only then does the view get the order number.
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
import com.obrato.laoqiaotou.mvp.contract.WantMarkContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Listens to user actions from the want-mark view, validates the input, submits the service
 * request and updates the view as required.
 */
public class WantMarkPresenter implements WantMarkContract.Presenter {


    /**
     * Null makes isNewTask() true. It is assigned only in the constructor.
     */
    @Nullable
    private String mTaskId;

    @NonNull
    private final WantMarkContract.View mWantMarkView;

    /**
     * Registers itself with the view through setPresenter, so the view's form actions reach
     * doSentUserService.
     */
    public WantMarkPresenter(@Nullable String taskId, @NonNull WantMarkContract.View wantMarkView) {
        mTaskId = taskId;
        mWantMarkView = wantMarkView;
        mWantMarkView.setPresenter(this);
    }

    @Override
    public void start() {
        if (!isNewTask()) {
        }
    }

    /**
     * True exactly when the constructor received a null task id.
     */
    private boolean isNewTask() {
        return mTaskId == null;
    }


    /**
     * us_id, type and contact are put into the form without any check, so they are posted even
     * when empty or null.
     */
    @Override
    public void doSentUserService(String us_id, String type, String type_id, String title, String detail, String contact
            , String mobile, String region_id, String address, String starttime, String endtime, String price) {

        // Only the first empty field is reported, and TextUtils.isEmpty treats null and an empty
        // string alike. For example, with title and mobile both empty, only the demand title hint
        // appears and no request is sent.
        if (TextUtils.isEmpty(type_id)) {
            mWantMarkView.showMessage(mWantMarkView.getActivity().getResources().getString(R.string.service_classify_hint));
        } else if (TextUtils.isEmpty(title)) {
            mWantMarkView.showMessage(mWantMarkView.getActivity().getResources().getString(R.string.demand_title_hint));
        } else if (TextUtils.isEmpty(detail)) {
            mWantMarkView.showMessage(mWantMarkView.getActivity().getResources().getString(R.string.detailed_requirements_hint));
        } else if (TextUtils.isEmpty(mobile)) {
            mWantMarkView.showMessage(mWantMarkView.getActivity().getResources().getString(R.string.contact_phone_hint));
        } else if (TextUtils.isEmpty(region_id)) {
            mWantMarkView.showMessage(mWantMarkView.getActivity().getResources().getString(R.string.select_area_hint));
        } else if (TextUtils.isEmpty(address)) {
            mWantMarkView.showMessage(mWantMarkView.getActivity().getResources().getString(R.string.service_point_hint));
        } else if (TextUtils.isEmpty(starttime)) {
            mWantMarkView.showMessage(mWantMarkView.getActivity().getResources().getString(R.string.start_time_hint));
        } else if (TextUtils.isEmpty(endtime)) {
            mWantMarkView.showMessage(mWantMarkView.getActivity().getResources().getString(R.string.end_time_hint));
        } else if (TextUtils.isEmpty(price)) {
            mWantMarkView.showMessage(mWantMarkView.getActivity().getResources().getString(R.string.service_price_hint));
        } else {
            // Loading is shown only after every check passes, so a rejected form never shows the
            // loading indicator.
            mWantMarkView.showLoading(mWantMarkView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            // With no login model, user_id and token are left out, but the form fields are still
            // posted.
            if (BaseApplication.getLoginModel() != null) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }

            paramsMap.put("us_id", us_id);
            paramsMap.put("type", type);
            paramsMap.put("type_id", type_id);
            paramsMap.put("title", title);
            paramsMap.put("detail", detail);
            paramsMap.put("contact", contact);
            paramsMap.put("mobile", mobile);
            paramsMap.put("region_id", region_id);
            paramsMap.put("address", address);
            paramsMap.put("starttime", starttime);
            paramsMap.put("endtime", endtime);
            paramsMap.put("price", price);

            // keep the session token out of the log
            Map<String, String> loggedParams = new HashMap<>(paramsMap);
            loggedParams.remove("token");
            LogUtils.e(BaseActivity.TAG, loggedParams.toString());

            // postForm sends paramsMap, which still holds the token; only the logged copy has it
            // removed.
            NetworkUtils.postForm("https://www.marketplace.example/api/user/sentUserService", paramsMap).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A transport error only hides the loading indicator and shows no message.
                    mWantMarkView.hideLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        // Loading is hidden before parsing, so it is cleared even if parsing later
                        // throws.
                        mWantMarkView.hideLoading();
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        // Status 1 is the only success value. Any other status, or a null
                        // CallResponse, shows the server's statusReson or the fixed fallback text.
                        if (callResponse != null && 1 == callResponse.getStatus()) {

                            // The result field is parsed a second time as a JSON object to read
                            // the order number from it.
                            JSONObject resultJson = JSON.parseObject(callResponse.getResult());

                            if (resultJson != null) {

                                String orderno = resultJson.getString("orderno");

                                // If status is 1 but orderno is missing or empty, or the result
                                // object is null, nothing is shown and no callback fires.
                                if (!TextUtils.isEmpty(orderno)) {
                                    // The server's status text is shown before the view receives
                                    // the order number.
                                    mWantMarkView.showMessage(callResponse.getStatusReson());
                                    mWantMarkView.onSentUserServiceSuccess(orderno);

                                }
                            }

                        } else {
                            mWantMarkView.showMessage(callResponse != null ? callResponse.getStatusReson() : "请求失败");
                        }
                    } catch (Exception e) {
                        // Any exception from parsing or from the view callbacks is logged and reported to the view.
                        LogUtils.e(BaseActivity.TAG, e.toString());
                        mWantMarkView.showMessage("请求失败");
                    }
                }
            });
        }
    }


}
