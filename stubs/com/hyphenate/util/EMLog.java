package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK (not served): its logger, writing to logcat.
 */
public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
