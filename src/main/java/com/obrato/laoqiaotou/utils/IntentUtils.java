/*
 * Starts screens by class with optional extras: the shorter overloads pass a null bundle, the
 * for-result variants use startActivityForResult, and gotoActivityAndFinish starts the screen and
 * then finishes the caller. Starts from an Activity play the enter_exit and enter_enter
 * animations.
 */
package com.obrato.laoqiaotou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obrato.laoqiaotou.R;

//页面跳转工具类
public class IntentUtils {

    public static void gotoActivity(Context context, Class<?> gotoClass) {
        gotoActivity(context, gotoClass, null);
    }

    /**
     * The bundle, when not null, becomes the new screen's extras. A context that is not an
     * Activity starts the screen in a new task and gets no transition.
     */
    public static void gotoActivity(Context context, Class<?> gotoClass, Bundle bundle) {
        Intent intent = new Intent(context, gotoClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (context instanceof Activity) {
            // overridePendingTransition has to follow startActivity to apply to this transition.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.enter_exit, R.anim.enter_enter);
        } else {
            // A non-Activity context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is required
            // to start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void gotoActivityForResult(Activity activity, Class<?> gotoClass, int requestCode) {
        gotoActivityForResult(activity, gotoClass, null, requestCode);
    }

    //带返回结果的跳转
    public static void gotoActivityForResult(Activity activity, Class<?> gotoClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, gotoClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.enter_exit, R.anim.enter_enter);
    }

    public static void gotoActivityAndFinish(Activity activity, Class<?> gotoClass) {
        gotoActivityAndFinish(activity, gotoClass, null);
    }

    //跳转并关闭当前页面
    public static void gotoActivityAndFinish(Activity activity, Class<?> gotoClass, Bundle bundle) {
        gotoActivity(activity, gotoClass, bundle);
        // The caller is finished only after the new screen has been requested, so Back from the
        // new screen skips the caller.
        activity.finish();
    }
}
