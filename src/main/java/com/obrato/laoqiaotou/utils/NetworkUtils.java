/*
 * Builds a form-encoded POST of the given parameters without sending it; callers execute the
 * returned RequestCall.
 */
package com.obrato.laoqiaotou.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

/**
 * 表单 POST 请求
 */
public class NetworkUtils {

    public static RequestCall postForm(String url, Map<String, String> params) {
        return OkHttpUtils.post().url(url).params(params).build();
    }
}
