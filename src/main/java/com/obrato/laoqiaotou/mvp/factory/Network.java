/*
 * Posts a form through NetworkUtils on a shared eager instance, and turns each reply into exactly
 * one success or failure call on the given DataSource.Callback.
 */
package com.obrato.laoqiaotou.mvp.factory;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 表单请求: 与 NetworkUtils 相同的 POST, status 为 1 时回调成功, 否则回调 statusReson
 */
public class Network {

    private static final Network instance = new Network();

    public static Network getInstance() {
        return instance;
    }

    public void getRequestCall(String url, Map<String, String> params, final DataSource.Callback<CallResponse> callback) {
        NetworkUtils.postForm(url, params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures collapse to the fixed message 网络错误, with no detail from the
                // exception.
                callback.onDataResponseFailed("网络错误");
            }

            @Override
            public void onResponse(String response, int id) {
                CallResponse callResponse;
                // A reply that cannot be parsed into CallResponse also reports 网络错误 instead of
                // throwing out of the callback.
                try {
                    callResponse = JSON.parseObject(response, CallResponse.class);
                } catch (Exception e) {
                    callback.onDataResponseFailed("网络错误");
                    return;
                }
                // Only status 1 succeeds. For example, {"status":0,"statusReson":"x"} fails with
                // "x", a missing status reads as 0 and fails, and a body that parses to null fails
                // with 网络错误.
                if (callResponse != null && 1 == callResponse.getStatus()) {
                    callback.onDataResponseSucceed(callResponse);
                } else {
                    callback.onDataResponseFailed(callResponse == null ? "网络错误" : callResponse.getStatusReson());
                }
            }
        });
    }
}
