/*
 * A Button that re-tints its layout background on each drawable state change: pressed lays a
 * translucent black over the background's own pixels, otherwise the tint is cleared, and a
 * disabled button is drawn at half alpha.
 */
package com.obrato.laoqiaotou.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 带状态的按钮：按下时背景变暗，不可用时半透明。The background itself comes from the layout.
 */
@SuppressLint("AppCompatCustomView")
public class StatedButton extends Button {
    private static final int PRESSED_SHADE = 0x33000000;

    public StatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable background = getBackground();
        if (background != null) {
            if (isPressed()) {
                // mutate keeps the tint from reaching other views that share the same drawable
                // state.
                background.mutate().setColorFilter(PRESSED_SHADE, PorterDuff.Mode.SRC_ATOP);
            } else {
                background.mutate().clearColorFilter();
            }
        }
        setAlpha(isEnabled() ? 1f : 0.5f);
    }
}
