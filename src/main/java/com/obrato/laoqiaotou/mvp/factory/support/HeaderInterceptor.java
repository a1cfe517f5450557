/*
 * Adds the same two headers to every request passing through the OkHttp chain.
 */
package com.obrato.laoqiaotou.mvp.factory.support;

import com.obrato.laoqiaotou.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头: 接口返回 JSON, 带上客户端版本
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any value a caller already set under these names instead of adding a
        // duplicate.
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("version", BuildConfig.VERSION_NAME)
                .build();
        return chain.proceed(request);
    }
}
