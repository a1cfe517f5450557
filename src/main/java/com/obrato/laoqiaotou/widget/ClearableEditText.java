/*
 * Keeps a drawn grey circle as the right compound drawable only while the field is focused and not
 * empty; focus and text changes recompute it, and a touch released over the circle's horizontal
 * span clears the text.
 */
package com.obrato.laoqiaotou.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 可一键清空的输入框：有焦点且有内容时右侧显示清除按钮（一个灰色圆点），点击即清空。
 */
@SuppressLint("AppCompatCustomView")
public class ClearableEditText extends EditText {
    private Drawable mClearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 dp rounded to whole pixels, e.g. 54 px at density 3; the bounds must be set here
        // because setCompoundDrawables draws a drawable at the bounds it already has.
        int size = (int) (18 * getResources().getDisplayMetrics().density + 0.5f);
        GradientDrawable clear = new GradientDrawable();
        clear.setShape(GradientDrawable.OVAL);
        clear.setColor(0xFFB4B4B4);
        clear.setBounds(0, 0, size, size);
        mClearDrawable = clear;
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before the icon exists.
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch is checked, and only while the icon is shown; the hit area
        // is the icon's width measured in from the right padding, with no vertical check.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            int left = right - mClearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // The left, top and bottom drawables are passed back unchanged; only the right slot
        // changes.
        boolean show = isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }
}
