/*
 * Stores objects as fastjson strings in the app's default SharedPreferences under a caller-chosen
 * key and reads them back. Writers commit synchronously. Readers return null, or the supplied
 * default, when the key is missing or holds an empty string. Otherwise they parse into a class,
 * into a list of an element type, or into a TypeReference. The TypeReference form keeps generic
 * type arguments.
 */
package com.obrato.laoqiaotou.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;

public class CacheHelper {
    public static void writeObject(Context mContext, String name,
                                   Object object) {
        SharedPreferences spf = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        String json = JSON.toJSONString(object);
        // commit() writes before returning; its success flag is discarded.
        spf.edit().putString(name, json).commit();
    }

    public static void writeGenericObject(Context mContext, String name,
                                          Object object) {
        SharedPreferences spf = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        String json = JSON
                .toJSONString(object, SerializerFeature.WriteClassName);
        spf.edit().putString(name, json).commit();
    }


    public static <K> K readObject(Context mContext, String name,
                                   Class<K> type) {
        SharedPreferences spf = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        String json = spf.getString(name, null);
        // TextUtils.isEmpty covers both a missing key, where getString returns null, and a stored
        // empty string.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, type);
    }

    public static <K> K readObject(Context mContext, String name,
                                   Class<K> type, K defaultValue) {
        String json = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString(name, null);
        return TextUtils.isEmpty(json) ? defaultValue : JSON.parseObject(json,
                type);
    }

    public static <K> List<K> readObjectList(Context mContext, String name,
                                             Class<K> type) {
        SharedPreferences spf = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        String json = spf.getString(name, null);
        // parseArray expects a JSON array, such as one written from a List by writeObject.
        return TextUtils.isEmpty(json) ? null : JSON.parseArray(json, type);
    }

    public static <K> K readGenericObject(Context mContext, String name,
                                          TypeReference<K> type) {
        SharedPreferences spf = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        String json = spf.getString(name, null);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, type);
    }

    public static boolean removeObject(Context mContext, String name) {
        SharedPreferences spf = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        // Returns the commit result, unlike the writers, which ignore it.
        return spf.edit().remove(name).commit();
    }

}
