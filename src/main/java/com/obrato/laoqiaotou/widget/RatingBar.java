/*
 * A five-star rating view that keeps a score clamped to 0..5 and paints each star grey, then
 * paints its lit part orange through a clip, so a fractional score shows a partly lit star.
 * Touches map the x position to a whole number of stars and report changes to a listener; the size
 * comes from padding, fixed dp star sizes and gaps.
 */
package com.obrato.laoqiaotou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条：五颗星，按分数点亮（支持半星）。点击时按触点设置整星分数，setmClickable(false)
 * 后只作显示。
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFF9600;
    private static final int COLOR_OFF = 0xFFE3E3E3;

    /**
     * Current score, always within 0 to 5 because every write goes through setStar.
     */
    private float star;
    private boolean mClickable = true;
    private OnRatingChangeListener onRatingChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starGap;

    public interface OnRatingChangeListener {
        void onRatingChange(float star);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 16 dp stars with 4 dp gaps, rounded to pixels; at density 2 that is 32 px and 8 px, so
        // the row is 5 * 32 + 4 * 8 = 192 px plus padding.
        starSize = (int) (16 * density + 0.5f);
        starGap = (int) (4 * density + 0.5f);
    }

    /**
     * 设置分数，限制在 0 到 5 之间
     */
    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public float getStar() {
        return star;
    }

    /**
     * false 时不响应点击
     */
    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Each star plus the gap after it is one step; with 32 px stars and 8 px gaps, x = 85
            // gives 85 / 40 = 2, so 3 stars. A touch left of the row or past it is clamped to 1 or
            // 5, so a touch never sets 0.
            int touched = (int) (x / (starSize + starGap)) + 1;
            touched = Math.max(1, Math.min(STAR_COUNT, touched));
            // The listener hears only real changes, so a drag within one star reports once.
            if (touched != star) {
                setStar(touched);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(star);
                }
            }
            // Consuming DOWN keeps the following MOVE and UP events coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            buildStar(left, top);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(starPath, paint);
            // Share of star i to light: a score of 3.5 lights stars 0 to 2 fully, the left half of
            // star 3 and none of star 4.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(COLOR_ON);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        float radius = starSize / 2f;
        float cx = left + radius;
        float cy = top + radius;
        float inner = radius * 0.45f;
        starPath.reset();
        // Ten points alternate between outer and inner radius every 36 degrees, starting straight
        // up at -90.
        for (int p = 0; p < 10; p++) {
            double angle = Math.toRadians(-90 + p * 36);
            float r = p % 2 == 0 ? radius : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
