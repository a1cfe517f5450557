/*
 * Shows toasts for one screen; every show first cancels the toast this instance showed last, so at
 * most one of its toasts is on screen at a time.
 */
package com.obrato.laoqiaotou.utils;

import android.content.Context;
import android.widget.Toast;

//吐司工具类：同一页面只显示最新的一条
public class ToastUtils {
    private Context context;
    private Toast mToast;

    public ToastUtils(Context context) {
        this.context = context;
    }

    /**
     * A toast still showing is replaced by the new one.
     */
    public void show(String msg, int duration) {
        cancel();
        mToast = Toast.makeText(context, msg, duration);
        mToast.show();
    }

    public void show(int resId) {
        show(context.getString(resId), Toast.LENGTH_SHORT);
    }

    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
            // Cleared so that a second cancel, or a show right after one, finds nothing left to
            // cancel.
            mToast = null;
        }
    }
}
