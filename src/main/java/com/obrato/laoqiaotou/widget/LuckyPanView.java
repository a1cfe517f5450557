/*
 * Draws a prize wheel whose motion is time-based: every onDraw calls advance, which moves
 * mStartAngle by elapsed uptime, and keeps requesting frames while spinning. luckyStart spins at a
 * fixed speed, luckyEnd plans an easing run onto the target sector, and isStart reports rest and
 * settles the final angle; luckyEnd moves nothing unless luckyStart came first.
 */
package com.obrato.laoqiaotou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 抽奖转盘：按 setText 给出的文字和颜色画出扇区；luckyStart(index) 开始转动，luckyEnd() 后减速，
 * 停在第 index 个扇区（指针在正上方）。
 * Before each frame the OnDrawListener is called, so the screen can hand in the sectors.
 */
public class LuckyPanView extends View {
    /** Free spin speed, in degrees per millisecond (two turns a second). */
    private static final float SPIN_SPEED = 0.72f;
    /** How long the wheel takes to come to rest after luckyEnd(). */
    private static final long STOP_DURATION = 2500;

    private OnDrawListener mOnDrawListener;
    private String[] mStrs;
    private int[] mTextColors;
    private int[] mColors;
    private int mItemCount;

    /**
     * Angle in degrees where sector 0 begins, with the canvas convention of 0 at three o'clock and
     * angles growing clockwise.
     */
    private float mStartAngle = 0;
    /**
     * isStart holds from luckyStart until rest; isShouldEnd marks the slowing phase and stays true
     * after rest until the next luckyStart.
     */
    private boolean isStart;
    private boolean isShouldEnd;
    private int mTarget;
    private long mLastFrame;
    private long mEndStartTime;
    private float mEndFromAngle;
    private float mEndDistance;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRange = new RectF();

    public interface OnDrawListener {
        void onDraw();
    }

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public void setmOnDrawListener(OnDrawListener onDrawListener) {
        this.mOnDrawListener = onDrawListener;
        invalidate();
    }

    /**
     * 设置扇区文字、文字颜色、扇区颜色和扇区数
     */
    public void setText(String[] strs, int[] textColors, int[] colors, int count) {
        this.mStrs = strs;
        this.mTextColors = textColors;
        this.mColors = colors;
        this.mItemCount = count;
    }

    /**
     * 开始转动，最终停在第 index 个扇区
     */
    public void luckyStart(int index) {
        mTarget = index;
        isStart = true;
        isShouldEnd = false;
        // Resetting the frame time keeps the first step from adding the idle time since the last
        // spin.
        mLastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    /**
     * 开始减速，转过两圈多后停在目标扇区
     */
    public void luckyEnd() {
        // Brings mStartAngle up to now so the stop is planned from the wheel's real position.
        advance();
        float sweep = mItemCount > 0 ? 360f / mItemCount : 360f;
        // Folds any index into range, negatives included; e.g. -1 with 6 sectors gives 5.
        int index = mItemCount > 0 ? ((mTarget % mItemCount) + mItemCount) % mItemCount : 0;
        // Start angle that puts the sector's middle under the pointer at 270 degrees; with 6
        // sectors and index 2: 270 - 2.5 * 60 = 120.
        float desired = 270 - (index + 0.5f) * sweep;
        // Forward distance folded into [0, 360), then two extra turns; e.g. from 300 to 120: (-180
        // % 360 + 360) % 360 = 180, so 900 degrees in all.
        float delta = ((desired - mStartAngle) % 360 + 360) % 360;
        mEndFromAngle = mStartAngle;
        mEndDistance = 720 + delta;
        mEndStartTime = SystemClock.uptimeMillis();
        isShouldEnd = true;
        invalidate();
    }

    public boolean isStart() {
        // The wheel has come to rest once the stop time is over, whether or not a frame was drawn.
        if (isStart && isShouldEnd && SystemClock.uptimeMillis() - mEndStartTime >= STOP_DURATION) {
            mStartAngle = (mEndFromAngle + mEndDistance) % 360;
            isStart = false;
            invalidate();
        }
        return isStart;
    }

    public boolean isShouldEnd() {
        return isShouldEnd;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 300 dp by default; the smaller resolved side is used for both, so the view is square.
        int defaultSize = (int) (300 * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOnDrawListener != null) {
            mOnDrawListener.onDraw();
        }
        advance();

        int size = Math.min(getWidth(), getHeight());
        // One padding for all sides, the larger of left and top; the pointer's base sits inside it
        // above the rim.
        int padding = Math.max(getPaddingLeft(), getPaddingTop());
        float radius = size / 2f - padding;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mRange.set(cx - radius, cy - radius, cx + radius, cy + radius);

        if (mStrs != null && mItemCount > 0) {
            float sweep = 360f / mItemCount;
            float angle = mStartAngle;
            for (int i = 0; i < mItemCount; i++) {
                // Missing colours or labels fall back to light grey, black or no text, so the
                // arrays may be shorter than the count.
                mArcPaint.setColor(mColors != null && i < mColors.length ? mColors[i] : Color.LTGRAY);
                canvas.drawArc(mRange, angle, sweep, true, mArcPaint);
                if (i < mStrs.length && mStrs[i] != null) {
                    mTextPaint.setColor(mTextColors != null && i < mTextColors.length ? mTextColors[i] : Color.BLACK);
                    Path path = new Path();
                    path.addArc(mRange, angle, sweep);
                    float textWidth = mTextPaint.measureText(mStrs[i]);
                    // Centres the label along the arc, whose length is radius * pi * sweep / 180;
                    // radius 150 and sweep 60 give about 157, so a 57 px label starts 50 px in,
                    // and radius / 6 moves it inward.
                    float hOffset = (float) (radius * Math.PI * sweep / 180 - textWidth) / 2;
                    canvas.drawTextOnPath(mStrs[i], path, hOffset, radius / 6, mTextPaint);
                }
                angle += sweep;
            }
        }

        // 指针：正上方的小三角
        Path pointer = new Path();
        float half = radius / 12;
        pointer.moveTo(cx - half, cy - radius - padding / 2f);
        pointer.lineTo(cx + half, cy - radius - padding / 2f);
        pointer.lineTo(cx, cy - radius + half * 2);
        pointer.close();
        mArcPaint.setColor(Color.DKGRAY);
        canvas.drawPath(pointer, mArcPaint);

        // Keeps frames coming while spinning; once advance clears isStart, this frame is the last.
        if (isStart) {
            postInvalidateOnAnimation();
        }
    }

    private void advance() {
        if (!isStart) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (!isShouldEnd) {
            // 0.72 degrees per millisecond, so a 16 ms frame turns the wheel 11.52 degrees.
            mStartAngle = (mStartAngle + (now - mLastFrame) * SPIN_SPEED) % 360;
            mLastFrame = now;
            return;
        }
        float progress = Math.min(1f, (now - mEndStartTime) / (float) STOP_DURATION);
        // Quadratic ease-out: speed falls to zero at the end; at progress 0.5 the wheel has
        // covered 75% of the distance.
        float eased = 1 - (1 - progress) * (1 - progress);
        mStartAngle = (mEndFromAngle + mEndDistance * eased) % 360;
        if (progress >= 1f) {
            isStart = false;
        }
    }
}
