/*
 * Wraps Android logging behind the Debug switch; with Debug false, d and e print nothing.
 */
package com.obrato.laoqiaotou.utils;

import android.util.Log;

//日志打印控制类
public class LogUtils {
    private final static boolean Debug = false;

    // 调试日志
    public static void d(String tag, String text) {
        if (Debug) Log.d(tag, text);

    }

    // 警报日志
    public static void e(String tag, String text) {
        if (Debug) Log.e(tag, text);
    }
}
