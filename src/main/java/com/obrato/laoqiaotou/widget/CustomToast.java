/*
 * Shows a short, centred toast with a custom layout: the message text with an icon above it on a
 * half-transparent background. createToast lazily creates one shared instance, and each showToast
 * call builds a fresh view and Toast.
 */
package com.obrato.laoqiaotou.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;

public class CustomToast {

    private static CustomToast toastCommom;

    private Toast toast;

    private CustomToast() {

    }

    public static CustomToast createToast() {
        if (toastCommom == null) {
            toastCommom = new CustomToast();
        }
        return toastCommom;
    }

    public void showToast(final Context context, int icon, String msg) {

        View layout = LayoutInflater.from(context).inflate(R.layout.widget_toast, null);
        // mutate gives this view its own drawable state, so setting alpha to 127 of 255 does not
        // alter other uses of the same background resource.
        layout.getBackground().mutate().setAlpha(127);
        TextView text = layout.findViewById(R.id.wt_tv_type);
        text.setText(msg);

        Drawable drawable = ContextCompat.getDrawable(context, icon);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to its
        // minimum size; the icon is passed in the top slot.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        text.setCompoundDrawables(null, drawable, null, null);
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

}
