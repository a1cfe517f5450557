/*
 * Keeps a reply's status, reason and raw result text, and parses result on demand with fastjson.
 * It can parse the whole result or the value under one top-level key, as either an object or a
 * list.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 接口统一返回模型 (NetworkUtils / Network): {"status":1,"statusReson":"...","result":...}
 * result 保留为 JSON 文本, 由调用方按需要解析.
 */
public class CallResponse {
    private int status;
    private String statusReson;
    private String result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusReson() {
        return statusReson;
    }

    public void setStatusReson(String statusReson) {
        this.statusReson = statusReson;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    // result 整体解析为对象
    public <T> T getResult(Class<T> clazz) {
        // A null or empty result gives null instead of a parse error.
        if (result == null || result.length() == 0) return null;
        return JSON.parseObject(result, clazz);
    }

    // result.key 解析为对象
    public <T> T getResult(String key, Class<T> clazz) {
        JSONObject object = resultObject();
        // A missing key also gives null, because the lookup on the parsed object finds nothing.
        return object == null ? null : object.getObject(key, clazz);
    }

    // result 整体解析为列表
    public <T> List<T> getResultList(Class<T> clazz) {
        if (result == null || result.length() == 0) return null;
        return JSON.parseArray(result, clazz);
    }

    // result.key 解析为列表
    public <T> List<T> getResultList(String key, Class<T> clazz) {
        JSONObject object = resultObject();
        // For example, result {"list":[{...}]} with key "list" parses that array, while an absent
        // key returns null.
        if (object == null || object.getString(key) == null) return null;
        return JSON.parseArray(object.getString(key), clazz);
    }

    private JSONObject resultObject() {
        if (result == null || result.length() == 0) return null;
        // Parsed again on every call; nothing is cached between the keyed getters.
        return JSON.parseObject(result);
    }
}
