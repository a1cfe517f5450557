/*
 * Draws the left drawable and the text as one centred block by shifting the canvas before the
 * normal TextView draw; any other gravity, or a view without a left drawable, draws as usual.
 */
package com.obrato.laoqiaotou.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 左侧图标与文字作为一个整体水平居中的 TextView。
 * With a left drawable and left gravity, the drawable and the text are shifted together to the
 * middle of the view.
 */
@SuppressLint("AppCompatCustomView")
public class CenterDrawableTextView extends TextView {

    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawableLeft = getCompoundDrawables()[0];
        int horizontalGravity = Gravity.getAbsoluteGravity(getGravity(), getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (drawableLeft != null && horizontalGravity == Gravity.LEFT) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = drawableLeft.getBounds().width() + getCompoundDrawablePadding() + textWidth;
            // Half the free space in the content area; e.g. a 200 px content width with a 20 px
            // icon, 8 px drawable padding and 92 px of text gives a 120 px block and a 40 px
            // shift.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
            // When the block is as wide as the content area or wider, no shift is applied and the
            // default draw runs.
            if (offset > 0) {
                canvas.save();
                canvas.translate(offset, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
