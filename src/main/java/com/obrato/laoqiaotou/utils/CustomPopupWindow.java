/*
 * Builds a PopupWindow from a layout resource and options gathered in the nested Builder, which
 * passes itself to the private constructor so every option is applied once at build time. The
 * constructor inflates the layout, sizes the window, gives it a transparent background and
 * registers this object as the window's dismiss listener, which forwards to the optional
 * OnDismissListener. Callers show it with showAtLocation, reach its child views with getItemView
 * and close it with dismiss.
 */
package com.obrato.laoqiaotou.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

//自定义弹窗：new CustomPopupWindow.Builder()...builder().showAtLocation(...)
public class CustomPopupWindow implements PopupWindow.OnDismissListener {

    private Context mContext;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private OnDismissListener mOnDismissListener;

    private CustomPopupWindow(Builder builder) {
        mContext = builder.context;
        // Inflated with no parent, so the layout root's own layout params are not used; the window
        // size comes from builder.width and builder.height instead.
        mContentView = LayoutInflater.from(mContext).inflate(builder.contentViewId, null);
        mPopupWindow = new PopupWindow(mContentView, builder.width, builder.height, builder.fouse);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(builder.outsideCancel);
        if (!builder.outsideCancel) {
            // Touches outside the content are swallowed, so only the popup's own buttons close it.
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the touch: an ACTION_OUTSIDE, or a press outside the
                    // content's 0..width by 0..height box, such as x = -10 or y equal to the
                    // height. Other touches return false and reach the content.
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE
                            || (event.getAction() == MotionEvent.ACTION_DOWN
                            && (event.getX() < 0 || event.getX() >= v.getWidth()
                            || event.getY() < 0 || event.getY() >= v.getHeight()));
                }
            });
        }
        // 0 is the value left when setAnimationStyle is never called, and the window then keeps
        // its default animation.
        if (builder.animStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animStyle);
        }
        mPopupWindow.setOnDismissListener(this);
    }

    /**
     * rootviewid names the screen layout the popup shows over; the popup is attached to that
     * screen's window.
     */
    public CustomPopupWindow showAtLocation(int rootviewid, int gravity, int x, int y) {
        View parent;
        // An Activity context attaches the popup to that Activity's decor view; any other context
        // passes a newly inflated rootviewid layout as the parent.
        if (mContext instanceof Activity) {
            parent = ((Activity) mContext).getWindow().getDecorView();
        } else {
            parent = LayoutInflater.from(mContext).inflate(rootviewid, null);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getItemView(int viewId) {
        // The return type is inferred from the caller's target, so a wrong target type fails with
        // ClassCastException at the caller.
        return (T) mContentView.findViewById(viewId);
    }

    public void dismiss() {
        // Checking isShowing turns a repeated call, or one made before showing, into a no-op.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setmOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public static class Builder {
        private Context context;
        private int contentViewId;
        private int width;
        private int height;
        private boolean fouse;
        private boolean outsideCancel;
        private int animStyle;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFouse(boolean fouse) {
            this.fouse = fouse;
            return this;
        }

        public Builder setOutSideCancel(boolean outsideCancel) {
            this.outsideCancel = outsideCancel;
            return this;
        }

        public Builder setAnimationStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        /**
         * Each call builds a new popup; setContext and setContentView must come first, because the
         * constructor inflates the layout from them.
         */
        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
