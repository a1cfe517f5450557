/*
 * Builds the bar's children in the constructor: a back arrow at the left that finishes the hosting
 * Activity, a centred single-line title, and a right-hand text and image that start hidden. Both
 * right children are aligned to the right edge, so they occupy the same slot. The setters change
 * text, click handlers and visibility; the visibility setters only show views, except
 * setLeftIvInVisible, which hides the arrow.
 */
package com.obrato.laoqiaotou.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;

/**
 * 标题栏：左侧返回箭头（点击关闭所在的Activity），居中标题，右侧文字或图标（默认隐藏）。
 * The children are built in code. The back arrow and the right text carry the ids
 * titleview_iv_left_back and titleview_tv_right_back, which screens also look up themselves.
 */
public class TitleView extends RelativeLayout {
    private static final int BAR_COLOR = 0xFFFF6839;

    private ImageView mIvLeftBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given by the layout is kept.
        if (getBackground() == null) {
            setBackgroundColor(BAR_COLOR);
        }
        // 48 dp, and only a minimum: a taller layout height still applies, and the children are
        // centred vertically within it.
        int barHeight = dp(48);
        setMinimumHeight(barHeight);

        mIvLeftBack = new ImageView(context);
        mIvLeftBack.setId(R.id.titleview_iv_left_back);
        mIvLeftBack.setImageDrawable(backArrow());
        mIvLeftBack.setScaleType(ImageView.ScaleType.CENTER);
        mIvLeftBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Activity is looked up from the context at click time; a context that does
                // not wrap an Activity makes the click do nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // A square touch area as tall as the bar.
        LayoutParams backParams = new LayoutParams(barHeight, barHeight);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mIvLeftBack, backParams);

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setSingleLine(true);
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // 72 dp on each side keeps a long title out of the 48 dp back and image areas, and the
        // title then ends in an ellipsis.
        titleParams.leftMargin = dp(72);
        titleParams.rightMargin = dp(72);
        addView(mTvTitle, titleParams);

        mTvRight = new TextView(context);
        mTvRight.setId(R.id.titleview_tv_right_back);
        mTvRight.setTextColor(Color.WHITE);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvRight.setGravity(android.view.Gravity.CENTER);
        mTvRight.setPadding(dp(8), dp(4), dp(8), dp(4));
        // Hidden until setRightTvVisible; setting its text alone does not show it.
        mTvRight.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.rightMargin = dp(12);
        addView(mTvRight, rightParams);

        mIvRight = new ImageView(context);
        mIvRight.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 12 dp of padding in a 48 dp box leaves 24 dp for the image, which is scaled down to fit.
        mIvRight.setPadding(dp(12), dp(12), dp(12), dp(12));
        mIvRight.setVisibility(GONE);
        LayoutParams rightIvParams = new LayoutParams(barHeight, barHeight);
        rightIvParams.addRule(ALIGN_PARENT_RIGHT);
        rightIvParams.addRule(CENTER_VERTICAL);
        addView(mIvRight, rightIvParams);
    }

    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleVisible() {
        mTvTitle.setVisibility(VISIBLE);
    }

    /**
     * 隐藏返回箭头（首页各标签页用）
     */
    public void setLeftIvInVisible() {
        // INVISIBLE keeps the arrow's space, but the arrow no longer receives taps.
        mIvLeftBack.setVisibility(INVISIBLE);
    }

    public void setRightTvVisible() {
        mTvRight.setVisibility(VISIBLE);
    }

    /**
     * 右侧白色文字及其点击事件；显示与否由 setRightTvVisible 决定
     */
    public void setRightTextAndWhite(String text, OnClickListener listener) {
        mTvRight.setText(text);
        mTvRight.setTextColor(Color.WHITE);
        mTvRight.setOnClickListener(listener);
    }

    /**
     * 右侧带背景的文字（文字为标题栏颜色）及其点击事件
     */
    public void setRightTextAndBg(String text, int bgResId, OnClickListener listener) {
        mTvRight.setText(text);
        mTvRight.setBackgroundResource(bgResId);
        // The text takes the bar colour; a later setRightTextAndWhite sets it back to white but
        // keeps this background.
        mTvRight.setTextColor(BAR_COLOR);
        mTvRight.setOnClickListener(listener);
    }

    public void setRightIvImg(int resId) {
        mIvRight.setImageResource(resId);
    }

    public void setRightIvVisible() {
        mIvRight.setVisibility(VISIBLE);
    }

    public void setRightIvAction(OnClickListener listener) {
        mIvRight.setOnClickListener(listener);
    }

    /**
     * Rounds to the nearest pixel; e.g. 3 dp at density 1.5 is 4.5, which becomes 5 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A solid white triangle pointing left, drawn in code.
     */
    private ShapeDrawable backArrow() {
        // Coordinates are in a 24 by 24 box that PathShape scales to the drawable's bounds; the
        // tip sits at x 6 and the flat side at x 16.
        Path path = new Path();
        path.moveTo(16, 4);
        path.lineTo(6, 12);
        path.lineTo(16, 20);
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 24, 24));
        drawable.getPaint().setColor(Color.WHITE);
        // 20 dp intrinsic size; with the CENTER scale type the arrow is drawn at this size in the
        // middle of the 48 dp square.
        drawable.setIntrinsicWidth(dp(20));
        drawable.setIntrinsicHeight(dp(20));
        return drawable;
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; a base that is not a
        // ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
