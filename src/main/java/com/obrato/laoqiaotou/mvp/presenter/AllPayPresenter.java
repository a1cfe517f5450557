/*
 * Runs the network side of a payment screen: each public method sends one request and hands the
 * parsed reply to the view it was built with. Most methods follow two shapes. A page call posts an
 * order number and passes the decoded pay-page data to a success callback. An act call also posts
 * pay_type, amout and pay_pwd, then reads an order number back out of the result. Credentials come
 * from the login models held by BaseApplication: user ones, shop ones, or either one picked by the
 * login style. The last eight methods pass typed params to AccountHelper instead and relay its
 * callback to the view.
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
import com.obrato.laoqiaotou.mvp.contract.AllPayContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.CreateGoodsOrderModel;
import com.obrato.laoqiaotou.mvp.model.DaofuarrModel;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModel;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModelParams;
import com.obrato.laoqiaotou.mvp.model.GetWechatOrderModel;
import com.obrato.laoqiaotou.mvp.model.GoodsOrderarrModel;
import com.obrato.laoqiaotou.mvp.model.GroupOrderDetailModel;
import com.obrato.laoqiaotou.mvp.model.PayFavourableOrderParams;
import com.obrato.laoqiaotou.mvp.model.RepayActModel;
import com.obrato.laoqiaotou.mvp.model.RepayCouponActParams;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;
import com.obrato.laoqiaotou.mvp.model.UserServicePaypageModel;
import com.obrato.laoqiaotou.mvp.params.CreateGoodsOrderParams;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Keeps no reply data between calls: every method builds a fresh parameter map, and every result
 * goes straight to the view. Two requests in flight at once each show and hide the same loading
 * indicator on their own.
 */
public class AllPayPresenter implements AllPayContract.Presenter {
    /**
     * Set once by the constructor and read only by isNewTask; null marks a new task.
     */
    @Nullable
    private String mTaskId;

    /**
     * Final target of every loading, message, result and failure call, and captured by every
     * anonymous callback below.
     */
    @NonNull
    private final AllPayContract.View mAllPayView;

    public AllPayPresenter(@Nullable String taskId, @NonNull AllPayContract.View allPayView) {

        mTaskId = taskId;
        mAllPayView = allPayView;
        // Hands this presenter to the view during construction, so the view can call the request
        // methods as soon as the constructor returns; the view gets the reference before
        // construction has finished.
        mAllPayView.setPresenter(this);
    }

    @Override
    public void start() {
        if (!isNewTask()) {

        }
    }

    /**
     * True only when the constructor was given a null task id.
     */
    private boolean isNewTask() {
        return mTaskId == null;
    }

    /**
     * The server's reason for a refused request, or 请求失败 when its reply could not be read.
     */
    private static String reason(CallResponse callResponse) {
        return callResponse != null ? callResponse.getStatusReson() : "请求失败";
    }

    /**
     * Loads pay-page details for a user service order. A null or empty orderno returns at once: no
     * loading indicator and no request.
     */
    @Override
    public void doUserServicePaypage(final String orderno) {
        if (!TextUtils.isEmpty(orderno)) {
            // Every request shows the loading text first; both onError and onResponse hide it, so
            // each request opens and closes one indicator.
            mAllPayView.showLoading(mAllPayView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("orderno", orderno);
            // user_id and token are added together or not at all. With no logged-in user the form
            // carries only orderno, and the request is still sent.
            if (null != BaseApplication.getLoginModel()) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
            // Logs only the key names, for example [orderno, user_id, token] in HashMap order, not
            // their values.
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("https://www.paymall.example/api/user/userServicePaypage", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure only clears the indicator: no message is shown
                            // and no failure callback reaches the view.
                            mAllPayView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                // Hiding comes before parsing, so a malformed reply that throws
                                // below still leaves the indicator cleared.
                                mAllPayView.hideLoading();
                                // A null callResponse falls to the else branch, where reason
                                // supplies the fallback text.
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                // Status 1 is the only success value; any other status, for
                                // example 0, shows the server's reason and nothing else.
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // The result is converted by CallResponse.getResult into a
                                    // UserServicePaypageModel before the view sees it.
                                    mAllPayView.onUserServicePaypageSuccess(callResponse.getResult(UserServicePaypageModel.class));
                                } else {
                                    mAllPayView.showMessage(reason(callResponse));
                                }
                            } catch (Exception e) {
                                // Any exception from parsing or from a view callback is logged and
                                // dropped; the view gets no message for it.
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }

                        }
                    });
        }
    }

    /**
     * Submits payment for a user service order. Only orderno is checked; pay_type, amout and
     * pay_pwd go into the map as given, and HashMap accepts null values.
     */
    @Override
    public void doUserServicePayact(String pay_type, String orderno, String amout, String pay_pwd) {
        if (!TextUtils.isEmpty(orderno)) {
            mAllPayView.showLoading(mAllPayView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("pay_type", pay_type);
            paramsMap.put("orderno", orderno);
            paramsMap.put("amout", amout);
            paramsMap.put("pay_pwd", pay_pwd);
            if (null != BaseApplication.getLoginModel()) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
            // Only key names are logged, so the pay_pwd value does not appear in this log line.
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("https://www.paymall.example/api/user/userServicePayact", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mAllPayView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mAllPayView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // The result is parsed a second time as a JSON object. Success
                                    // is reported only when it holds a non-empty orderno. For
                                    // example, {"orderno":"A1"} calls
                                    // onUserServicePayactSuccess("A1"), while {} or a blank
                                    // orderno produces no callback and no message at all.
                                    JSONObject resultJson = JSON.parseObject(callResponse.getResult());
                                    if (null != resultJson) {
                                        // This local shadows the method's orderno parameter, so
                                        // the view receives the number from the server's result,
                                        // not the one that was sent.
                                        String orderno = resultJson.getString("orderno");
                                        if (!TextUtils.isEmpty(orderno)) {
                                            mAllPayView.onUserServicePayactSuccess(orderno);
                                        }
                                    }
                                } else {
                                    // Act failures both show the reason and call onPayFailure,
                                    // unlike page queries, which only show the message.
                                    mAllPayView.showMessage(reason(callResponse));
                                    mAllPayView.onPayFailure();
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Same flow as doUserServicePaypage for a shop order: user credentials, a different endpoint,
     * and the result also decoded as UserServicePaypageModel, delivered to
     * onShoporderpayPageSuccess.
     */
    @Override
    public void doShoporderpayPage(final String orderno) {
        if (!TextUtils.isEmpty(orderno)) {
            mAllPayView.showLoading(mAllPayView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("orderno", orderno);
            if (null != BaseApplication.getLoginModel()) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("https://www.paymall.example/api/user/shoporderpayPage", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mAllPayView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mAllPayView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    mAllPayView.onShoporderpayPageSuccess(callResponse.getResult(UserServicePaypageModel.class));
                                } else {
                                    mAllPayView.showMessage(reason(callResponse));
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }

                        }
                    });
        }
    }

    /**
     * Shop-order counterpart of doUserServicePayact. Same four form fields and user credentials,
     * and the same rule that success needs a non-empty orderno in the result.
     */
    @Override
    public void doShoporderpayAct(String pay_type, String orderno, String amout, String pay_pwd) {
        if (!TextUtils.isEmpty(orderno)) {
            mAllPayView.showLoading(mAllPayView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("pay_type", pay_type);
            paramsMap.put("orderno", orderno);
            paramsMap.put("amout", amout);
            paramsMap.put("pay_pwd", pay_pwd);
            if (null != BaseApplication.getLoginModel()) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("https://www.paymall.example/api/user/shoporderpayAct", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mAllPayView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mAllPayView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // If the result is not a JSON object with an orderno, nothing
                                    // reaches the view; the indicator was already hidden above.
                                    JSONObject resultJson = JSON.parseObject(callResponse.getResult());
                                    if (null != resultJson) {
                                        String orderno = resultJson.getString("orderno");
                                        if (!TextUtils.isEmpty(orderno)) {
                                            mAllPayView.onShoporderpayActSuccess(orderno);
                                        }
                                    }
                                } else {
                                    // Rejected payments call onPayFailure after the message,
                                    // giving the view a single hook for the failure state.
                                    mAllPayView.showMessage(reason(callResponse));
                                    mAllPayView.onPayFailure();
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Pay-page query that always uses the shop login (s_id and token) and never the user login,
     * whatever the login style.
     */
    @Override
    public void doTuiguangsdpayPage(final String orderno) {
        if (!TextUtils.isEmpty(orderno)) {
            mAllPayView.showLoading(mAllPayView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("orderno", orderno);
            // With no logged-in shop, only orderno is posted.
            if (null != BaseApplication.getLoginShopModel()) {
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("https://www.paymall.example/api/shop/tuiguangsdpayPage", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mAllPayView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mAllPayView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // Like the other page queries, the result is decoded as
                                    // UserServicePaypageModel.
                                    mAllPayView.onTuiguangsdpayPageSuccess(callResponse.getResult(UserServicePaypageModel.class));
                                } else {
                                    mAllPayView.showMessage(reason(callResponse));
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }

                        }
                    });
        }
    }

    /**
     * Payment submit under the shop login. Success needs a non-empty orderno in the result, and
     * failure calls both showMessage and onPayFailure.
     */
    @Override
    public void doTuiguangsdpayact(String pay_type, String orderno, String amout, String pay_pwd) {
        if (!TextUtils.isEmpty(orderno)) {
            mAllPayView.showLoading(mAllPayView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("pay_type", pay_type);
            paramsMap.put("orderno", orderno);
            paramsMap.put("amout", amout);
            paramsMap.put("pay_pwd", pay_pwd);
            // s_id and token come from the shop model; user credentials are never added here.
            if (null != BaseApplication.getLoginShopModel()) {
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("https://www.paymall.example/api/shop/tuiguangsdpayact", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mAllPayView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mAllPayView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    JSONObject resultJson = JSON.parseObject(callResponse.getResult());
                                    if (null != resultJson) {
                                        String orderno = resultJson.getString("orderno");
                                        if (!TextUtils.isEmpty(orderno)) {
                                            mAllPayView.onTuiguangsdpayactSuccess(orderno);
                                        }
                                    }
                                } else {
                                    mAllPayView.showMessage(reason(callResponse));
                                    mAllPayView.onPayFailure();
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Pay-page query whose credentials depend on the login style. With style 1 and a shop model
     * present, the form is orderno, s_id and token. With any other style and a user model present,
     * it is orderno, user_id and token. If the chosen model is null, only orderno is sent.
     */
    @Override
    public void doPayRed(String orderno) {
        if (!TextUtils.isEmpty(orderno)) {
            mAllPayView.showLoading(mAllPayView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("orderno", orderno);
            // Only the value 1 selects the shop login; every other value falls to the user branch.
            if (BaseApplication.getLoginStyle() == 1) {
                if (null != BaseApplication.getLoginShopModel()) {
                    paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                    paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                }
            } else {
                if (null != BaseApplication.getLoginModel()) {
                    paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                    paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                }
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("https://www.paymall.example/api/red/payRed", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mAllPayView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mAllPayView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // Passes a UserServicePaypageModel to onPayRedSuccess, the
                                    // same name doPayRedact calls with a String.
                                    mAllPayView.onPayRedSuccess(callResponse.getResult(UserServicePaypageModel.class));
                                } else {
                                    mAllPayView.showMessage(reason(callResponse));
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }

                        }
                    });
        }
    }

    /**
     * Payment submit whose credentials follow the same login-style choice as doPayRed; the pay
     * fields are put in the map before the credentials.
     */
    @Override
    public void doPayRedact(String pay_type, String orderno, String amout, String pay_pwd) {
        if (!TextUtils.isEmpty(orderno)) {
            mAllPayView.showLoading(mAllPayView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("pay_type", pay_type);
            paramsMap.put("orderno", orderno);
            paramsMap.put("amout", amout);
            paramsMap.put("pay_pwd", pay_pwd);
            // The style is read at call time, so a login change between the page query and this
            // submit changes which credential set is sent.
            if (BaseApplication.getLoginStyle() == 1) {
                if (null != BaseApplication.getLoginShopModel()) {
                    paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                    paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                }
            } else {
                if (null != BaseApplication.getLoginModel()) {
                    paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                    paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                }
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("https://www.paymall.example/api/red/payRedact", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mAllPayView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mAllPayView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    JSONObject resultJson = JSON.parseObject(callResponse.getResult());
                                    if (null != resultJson) {
                                        String orderno = resultJson.getString("orderno");
                                        if (!TextUtils.isEmpty(orderno)) {
                                            // Calls the String overload of onPayRedSuccess with
                                            // the returned order number, unlike the page query,
                                            // which passes a model to the same name.
                                            mAllPayView.onPayRedSuccess(orderno);
                                        }
                                    }
                                } else {
                                    // Failure path matches the other act calls: the reason first,
                                    // then onPayFailure.
                                    mAllPayView.showMessage(reason(callResponse));
                                    mAllPayView.onPayFailure();
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Fetches WeChat payment data for an order. Only orderno is posted, with no user or shop
     * credentials.
     */
    @Override
    public void getWechatOrder(String orderno) {
        if (!TextUtils.isEmpty(orderno)) {
            // Reads the loading text through getActivity().getString instead of getResources(),
            // which gives the same resource string.
            mAllPayView.showLoading(mAllPayView.getActivity().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("orderno", orderno);
            // Logs the whole map, so the orderno value is written, unlike the other methods, which
            // log only keys.
            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            NetworkUtils.postForm("https://www.paymall.example/api/pay/getWechatOrder", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mAllPayView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mAllPayView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // Success decodes the result as GetWechatOrderModel; failure
                                    // shows the reason without calling onPayFailure.
                                    mAllPayView.onGetWechatOrderDone(callResponse.getResult(GetWechatOrderModel.class));
                                } else {
                                    mAllPayView.showMessage(reason(callResponse));
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Coupon-order pay page that follows the login-style credential choice: shop with style 1,
     * user otherwise.
     */
    @Override
    public void couponorderpayPage(String orderno) {
        if (!TextUtils.isEmpty(orderno)) {
            mAllPayView.showLoading(mAllPayView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("orderno", orderno);
            if (BaseApplication.getLoginStyle() == 1) {
                if (null != BaseApplication.getLoginShopModel()) {
                    paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                    paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                }
            } else {
                if (null != BaseApplication.getLoginModel()) {
                    paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                    paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                }
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("https://www.paymall.example/api/user/couponorderpayPage", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mAllPayView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mAllPayView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // Result decoded as UserServicePaypageModel, like the other
                                    // page queries.
                                    mAllPayView.onCouponorderpayPageSuccess(callResponse.getResult(UserServicePaypageModel.class));
                                } else {
                                    mAllPayView.showMessage(reason(callResponse));
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }

                        }
                    });
        }
    }

    /**
     * Coupon-order payment submit using the login-style credential choice.
     */
    @Override
    public void couponorderpayAct(String pay_type, String orderno, String amout, String pay_pwd) {
        if (!TextUtils.isEmpty(orderno)) {
            mAllPayView.showLoading(mAllPayView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("pay_type", pay_type);
            paramsMap.put("orderno", orderno);
            paramsMap.put("amout", amout);
            paramsMap.put("pay_pwd", pay_pwd);
            if (BaseApplication.getLoginStyle() == 1) {
                if (null != BaseApplication.getLoginShopModel()) {
                    paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                    paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
                }
            } else {
                if (null != BaseApplication.getLoginModel()) {
                    paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                    paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                }
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            NetworkUtils.postForm("https://www.paymall.example/api/user/couponorderpayAct", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mAllPayView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mAllPayView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // Success passes the server's status text, not an order
                                    // number; the result body is never parsed, so its contents
                                    // play no part here.
                                    mAllPayView.onCouponorderpayActSuccess(callResponse.getStatusReson());
                                } else {
                                    mAllPayView.showMessage(reason(callResponse));
                                    // Failure shows the reason and then calls onPayFailure, as the
                                    // other act calls do.
                                    mAllPayView.onPayFailure();
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Delegates to AccountHelper and shows no loading indicator here. A failure string goes
     * straight to showMessage, and the decoded model goes to onFavourableOrder.
     */
    @Override
    public void getFavourableOrder(FavourableOrderModelParams params) {
        AccountHelper.favourableOrder(params, new DataSource.Callback<FavourableOrderModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mAllPayView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(FavourableOrderModel model) {
                mAllPayView.onFavourableOrder(model);
            }
        });
    }

    /**
     * Same delegation shape; the CreateGoodsOrderModel from AccountHelper.payFavourableOrder goes
     * to onPayFavourableOrder.
     */
    @Override
    public void getPayFavourableOrder(PayFavourableOrderParams params) {

        AccountHelper.payFavourableOrder(params, new DataSource.Callback<CreateGoodsOrderModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mAllPayView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(CreateGoodsOrderModel s) {
                mAllPayView.onPayFavourableOrder(s);
            }
        });
    }

    /**
     * Relays the CreateGoodsOrderModel from AccountHelper.repayCouponAct to onRepayCouponAct.
     * Unlike the form-post act calls, failure only shows the text; onPayFailure is not called.
     */
    @Override
    public void getRepayCouponAct(RepayCouponActParams params) {
        AccountHelper.repayCouponAct(params, new DataSource.Callback<CreateGoodsOrderModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mAllPayView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(CreateGoodsOrderModel s) {
                mAllPayView.onRepayCouponAct(s);
            }
        });
    }

    /**
     * Fetches order payment info through AccountHelper.getPayInfo and relays the
     * GoodsOrderarrModel to onPayInfoDone.
     */
    @Override
    public void getPayInfo(CreateGoodsOrderParams params) {
        AccountHelper.getPayInfo(params, new DataSource.Callback<GoodsOrderarrModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mAllPayView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(GoodsOrderarrModel model) {
                mAllPayView.onPayInfoDone(model);
            }
        });
    }

    /**
     * Takes the same RepayCouponActParams type as getRepayCouponAct but calls
     * AccountHelper.payOrder and reports through onGetPayOrder.
     */
    @Override
    public void payOrder(RepayCouponActParams params) {
        AccountHelper.payOrder(params, new DataSource.Callback<CreateGoodsOrderModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mAllPayView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(CreateGoodsOrderModel model) {
                mAllPayView.onGetPayOrder(model);
            }
        });
    }

    /**
     * Submits repayment through AccountHelper.repayAct with a RepayActModel as params and relays
     * the CreateGoodsOrderModel to onRepayAct.
     */
    @Override
    public void repayAct(RepayActModel params) {
        AccountHelper.repayAct(params, new DataSource.Callback<CreateGoodsOrderModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mAllPayView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(CreateGoodsOrderModel s) {
                mAllPayView.onRepayAct(s);
            }
        });
    }

    /**
     * Loads daofu order data through AccountHelper.daofuOrder and passes the DaofuarrModel to
     * onDaofuOrder.
     */
    @Override
    public void daofuOrder(UserOfflineRecordsParams params) {
        AccountHelper.daofuOrder(params, new DataSource.Callback<DaofuarrModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mAllPayView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(DaofuarrModel daofuarrModel) {
                mAllPayView.onDaofuOrder(daofuarrModel);
            }
        });
    }

    /**
     * Submits daofu payment with a RepayActModel; the success type is GroupOrderDetailModel here,
     * not CreateGoodsOrderModel as in repayAct.
     */
    @Override
    public void daofuOrderPayAct(RepayActModel params) {
        AccountHelper.daofuOrderPayAct(params, new DataSource.Callback<GroupOrderDetailModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                // Failure only shows the text from AccountHelper; no loading indicator is involved
                // in any of these delegated calls.
                mAllPayView.showMessage(strRes);
            }


            @Override
            public void onDataResponseSucceed(GroupOrderDetailModel groupOrderDetailModel) {
                mAllPayView.onDaofuOrderPayAct(groupOrderDetailModel);
            }
        });
    }
}
