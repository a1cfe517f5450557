/*
 * A badge TextView tied to the target view passed at construction; it starts GONE, so it stays
 * hidden until something makes it visible.
 */
package com.obrato.laoqiaotou.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 角标：属于一个目标控件的小标记，创建时隐藏。
 */
@SuppressLint("AppCompatCustomView")
public class BadgeView extends TextView {
    private View target;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setVisibility(View.GONE);
    }
}
