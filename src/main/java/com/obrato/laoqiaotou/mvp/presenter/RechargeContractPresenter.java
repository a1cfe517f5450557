/*
 * Requests a WeChat payment order for a recharge order number and passes the parsed result to the
 * recharge view. The constructor registers itself with the view through setPresenter, and the view
 * then calls getWechatOrder. That method shows a loading indicator and posts the order number as a
 * form field. Whatever the outcome, it hides the indicator, then either hands a
 * GetWechatOrderModel to onGetWechatOrderDone or shows a message. The view is the only state used
 * both by the caller and inside the HTTP callback.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.RechargeContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.GetWechatOrderModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RechargeContractPresenter implements RechargeContract.Presenter {

    /**
     * Only isNewTask reads this field; a null id counts as a new task.
     */
    @Nullable
    private String mTaskId;
    @NonNull
    private final RechargeContract.View mRechargeView;

    public RechargeContractPresenter(@Nullable String taskId, @NonNull RechargeContract.View rechargeView) {
        mTaskId = taskId;
        mRechargeView = rechargeView;
        // Registering here gives the view its presenter as soon as construction ends, before any
        // request can be made.
        mRechargeView.setPresenter(this);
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
    public void getWechatOrder(String orderno) {
        // A null or empty order number returns at once, with no request, no loading indicator and
        // no message.
        if (!TextUtils.isEmpty(orderno)){
            mRechargeView.showLoading(mRechargeView.getActivity().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("orderno", orderno);
            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            NetworkUtils.postForm("http://www.shop.example/api/pay/getWechatOrder",
                    paramsMap).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The indicator is hidden before the message is shown, so a transport failure
                    // does not leave it up. The raw exception text is what the user sees.
                    mRechargeView.hideLoading();
                    mRechargeView.showMessage(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        mRechargeView.hideLoading();
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        // Status 1 is the only success value. Any other status shows the server's
                        // reason text, and onGetWechatOrderDone is not called.
                        if (callResponse != null && 1 == callResponse.getStatus()) {
                            mRechargeView.onGetWechatOrderDone(callResponse.getResult(GetWechatOrderModel.class));
                        }else{
                            mRechargeView.showMessage(callResponse.getStatusReson());
                        }
                    }catch (Exception e){
                        // This catches parse errors and exceptions thrown by the view callbacks,
                        // logs them and shows their text. When parsing fails, hideLoading has
                        // already run.
                        LogUtils.e(BaseActivity.TAG, e.toString());
                        mRechargeView.showMessage(e.toString());
                    }
                }
            });
        }
    }
}
