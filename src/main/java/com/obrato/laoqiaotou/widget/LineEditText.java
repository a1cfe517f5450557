/*
 * Draws an EditText with a grey one-pixel line along its bottom edge, over the normal text
 * drawing.
 */
package com.obrato.laoqiaotou.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.EditText;

import com.obrato.laoqiaotou.R;

@SuppressLint("AppCompatCustomView")
public class LineEditText extends EditText {
    private Paint paint = new Paint();

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setColor(ContextCompat.getColor(context, R.color.color_808080));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws the text first, so the line lands on top of it. Scroll offsets keep the line
        // at the visible bottom: a height of 100 and a scrollY of 40 put it at y = 139.
        super.onDraw(canvas);
        // 在底部画一条横线
        canvas.drawLine(this.getScrollX(), this.getScrollY() + this.getHeight() - 1, this.getScrollX() + this.getWidth() - 1, this.getScrollY() + this.getHeight() - 1, paint);
    }
}
