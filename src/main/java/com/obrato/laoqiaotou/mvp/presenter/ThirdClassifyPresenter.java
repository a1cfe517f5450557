/*
 * Presenter that loads paged shop and service lists for a region, either filtered by type or found
 * by keyword search. Each load method builds a form map, adds the device coordinates from
 * BaseApplication when both are known, logs the map, and posts it through NetworkUtils. The
 * StringCallback parses the reply text into CallResponse with fastjson. When the status is 1, it
 * maps the result to a list model and hands it to the view; any other status shows the server's
 * reason. Exceptions thrown while parsing or delivering the result are only logged. The optional
 * task id only decides what start sees, and start does nothing either way.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ThirdClassifyContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ServicelistModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 *
 *  三级子分类
 */

public class ThirdClassifyPresenter implements ThirdClassifyContract.Presenter {

    @NonNull
    private final ThirdClassifyContract.View mThirdClassifyView;

    /**
     * Null marks a new task; it is set only in the constructor and read only by isNewTask.
     */
    @Nullable
    private String mTaskId;

    public ThirdClassifyPresenter(@Nullable String taskId,
                               @NonNull ThirdClassifyContract.View thirdClassifyView) {
        mTaskId = taskId;
        mThirdClassifyView = thirdClassifyView;
        mThirdClassifyView.setPresenter(this);
    }

    @Override
    public void start() {
        // Both outcomes leave state unchanged, so lists load only when one of the do methods is
        // called.
        if (!isNewTask()) {
        }
    }
    /**
     * True exactly when the presenter was built without a task id.
     */
    private boolean isNewTask() {
        return mTaskId == null;
    }
    @Override
    public void doShoplist(String region_id,String type_id,int page) {
        // A null or empty region id skips the request entirely, and the view gets no message.
        if (!TextUtils.isEmpty(region_id)) {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("region_id", region_id);
            paramsMap.put("type_id", type_id);
            // Page size is fixed at 20 and the page is sent as given; for example, page 2 is sent
            // as "2" alongside page_size "20".
            paramsMap.put("page_size", String.valueOf(20));
            paramsMap.put("page", String.valueOf(page));
            // Coordinates are sent only as a pair; if either getter returns null, both are left
            // out of the map.
            if (BaseApplication.getLongitude() != null && BaseApplication.getLatitude() != null) {
                paramsMap.put("longitude", BaseApplication.getLongitude());
                paramsMap.put("latitude", BaseApplication.getLatitude());
            }
            // The full parameter map, coordinates included, is logged at error level under
            // BaseActivity.TAG.
            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            // postForm builds the request from the map, and execute delivers the outcome to this
            // StringCallback as either onError or onResponse.
            NetworkUtils.postForm("http://www.market-service.example/api/base/shoplist", paramsMap).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Transport failures show the exception text itself, not a server reason.
                    mThirdClassifyView.showMessage(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        // For empty or null text fastjson returns null, which the next check turns
                        // into the fixed parse-failure message.
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        // Status 1 is the only success value; any other status shows the reason
                        // text and stops before the view's success callback.
                        if (null == callResponse || 1 != callResponse.getStatus()) {
                            mThirdClassifyView.showMessage(null == callResponse ? "数据解析失败" : callResponse.getStatusReson());
                            return;
                        }
                        // getResult maps the response's result into ShoplistModel for the view.
                        mThirdClassifyView.onShoplistSuccess(callResponse.getResult(ShoplistModel.class));
                    } catch (Exception e) {
                        // Exceptions from parsing or from the view callback are logged only, so
                        // the view gets no message for them.
                        LogUtils.e(BaseActivity.TAG, e.toString());
                    }
                }
            });
        }
    }

    @Override
    public void doServicelist(String region_id,String type_id,int page) {
        // Same steps as doShoplist, but the map is posted to the servicelist endpoint and the
        // result is mapped to ServicelistModel.
        if (!TextUtils.isEmpty(region_id)) {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("region_id", region_id);
            paramsMap.put("type_id", type_id);
            paramsMap.put("page_size", String.valueOf(20));
            paramsMap.put("page", String.valueOf(page));
            if (BaseApplication.getLongitude() != null && BaseApplication.getLatitude() != null) {
                paramsMap.put("longitude", BaseApplication.getLongitude());
                paramsMap.put("latitude", BaseApplication.getLatitude());
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            NetworkUtils.postForm("http://www.market-service.example/api/base/servicelist", paramsMap).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Transport failures show the exception text to the view.
                    mThirdClassifyView.showMessage(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (null == callResponse || 1 != callResponse.getStatus()) {
                            mThirdClassifyView.showMessage(callResponse.getStatusReson());
                            return;
                        }
                        // The parsed list goes to the view's service-list callback.
                        mThirdClassifyView.onServicelistSuccess(callResponse.getResult(ServicelistModel.class));
                    } catch (Exception e) {
                        LogUtils.e(BaseActivity.TAG, e.toString());
                    }
                }
            });
        }
    }

    @Override
    public void doSearchServicelist(String region_id,String keywords,int page) {
        if (!TextUtils.isEmpty(region_id)) {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("region_id", region_id);
            // keywords is sent in place of type_id, to the same servicelist endpoint that
            // doServicelist uses.
            paramsMap.put("keywords", keywords);
            paramsMap.put("page_size", String.valueOf(20));
            paramsMap.put("page", String.valueOf(page));
            // Coordinates are added only when both are known, as in the other two loaders.
            if (BaseApplication.getLongitude() != null && BaseApplication.getLatitude() != null) {
                paramsMap.put("longitude", BaseApplication.getLongitude());
                paramsMap.put("latitude", BaseApplication.getLatitude());
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            NetworkUtils.postForm("http://www.market-service.example/api/base/servicelist", paramsMap).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (null == callResponse || 1 != callResponse.getStatus()) {
                            mThirdClassifyView.showMessage(callResponse.getStatusReson());
                            return;
                        }
                        // Search results go to their own view callback, separate from the
                        // type-filtered service list, though both use ServicelistModel.
                        mThirdClassifyView.onSearchServicelistSuccess(callResponse.getResult(ServicelistModel.class));
                    } catch (Exception e) {
                        LogUtils.e(BaseActivity.TAG, e.toString());
                    }
                }
            });
        }
    }
}
