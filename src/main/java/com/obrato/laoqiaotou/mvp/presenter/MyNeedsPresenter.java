/*
 * Loads one page of orders for either the buyer or the shop account and delivers it to the view,
 * dropping replies from calls that a newer call has replaced. orderList1 builds a form map and
 * picks the endpoint by type. It logs the map without its token and posts it through NetworkUtils.
 * mOrderListRequest is the shared state: each call takes the next number, and its callback checks
 * that number against the current value before it fills the list.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.MyNeedsContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @className：MyNeedsPresenter.java
 */
public class MyNeedsPresenter implements MyNeedsContract.Presenter {

    @Nullable
    private String mTaskId;

    @NonNull
    private final MyNeedsContract.View view;
    /** Counts orderList1 calls; only the reply to the latest one reaches the view. */
    private int mOrderListRequest;

    /**
     * Registers with the view at once; mTaskId is kept only for isNewTask.
     */
    public MyNeedsPresenter(@Nullable String mTaskId, @NonNull MyNeedsContract.View mDemandView) {
        this.mTaskId = mTaskId;
        this.view = mDemandView;
        this.view.setPresenter(this);
    }

    /**
     * 开始
     */
    @Override
    public void start() {
        if (!isNewTask()) {

        }
    }

    private boolean isNewTask() {
        return mTaskId == null;
    }

    /** 列表 */
    @Override
    public void orderList1(final String user_id, final String token, final int user_order_status, final int page, final int page_size, final int type) {
        // The pre-increment gives this call its own number. For example, a first page load gets 1
        // and a refresh started before it answers gets 2. When reply 1 then arrives, it fails the
        // check below and is dropped.
        final int request = ++mOrderListRequest;
        Map<String, String> paramsMap = new HashMap<>();
        String mApi = null;
        //买家
        if (type == 1) {
            // Identity fields are read from the buyer login model that BaseApplication holds.
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            mApi = "http://www.service-platform.example/api/user/orderList";
        }
        //卖家
        else if (type == 2) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            mApi = "http://www.service-platform.example/api/shop/orderList";
        }

        // If type is neither 1 nor 2, mApi stays null and no identity fields are set, but the
        // shared fields below are still added.
        paramsMap.put("status", String.valueOf(user_order_status));
        // The type field sent is always 1; the type argument only chooses the endpoint and the
        // identity fields.
        paramsMap.put("type", "1");
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", String.valueOf(page_size));

        // A copy without the token is logged, so the token stays out of the log while the real map
        // still sends it.
        Map<String, String> logParams = new HashMap<>(paramsMap);
        logParams.remove("token");
        LogUtils.e(BaseActivity.TAG, logParams.toString());

        NetworkUtils.postForm(mApi, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                LogUtils.e(BaseActivity.TAG, e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(BaseActivity.TAG, response);
                    // Loading is hidden before the staleness check, so even a dropped reply clears
                    // the indicator.
                    view.hideLoading();
                    // A later call (a refresh while a page was pending) replaces this one, so its
                    // reply is dropped instead of filling the list for another page.
                    if (request != mOrderListRequest) {
                        return;
                    }
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Status 1 marks success; any other status shows the server's reason text.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        view.ondGetDataSuccess(callResponse.getResult(DemandListModel.class));
                    } else {
                        view.showMessage( callResponse.getStatusReson() );
                    }

                } catch (Exception e) {
                    LogUtils.e(BaseActivity.TAG, e.toString());
                }
            }
        });
    }

}
