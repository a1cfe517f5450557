/*
 * Reads and writes strings in the default SharedPreferences; init must run before any other call,
 * because getString and commitString use the field it sets.
 */
package com.obrato.laoqiaotou.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

//轻量存储：应用启动时 init，之后按 key 读写字符串
public class PreferenceUtils {
    private static SharedPreferences mSharedPreferences;

    public static void init(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getString(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    public static void commitString(String key, String value) {
        // commit writes synchronously and blocks the calling thread until the write finishes.
        mSharedPreferences.edit().putString(key, value).commit();
    }
}
