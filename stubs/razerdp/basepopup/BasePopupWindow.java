package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for razerdp's BasePopup (not served): a popup over the whole activity. The subclass's
 * content view (made by onCreateContentView, already there once the constructor returns) lies in a
 * full-screen dimmed frame, where its layout_width, layout_height and layout_gravity apply; tapping
 * the dim outside it dismisses. The subclass's show and dismiss animations run on the content.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final FrameLayout frame;
    private final View contentView;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this.context = context;
        frame = new FrameLayout(context);
        frame.setBackground(new ColorDrawable(0x80000000));
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView = onCreateContentView();
        contentView.setClickable(true);
        if (contentView.getLayoutParams() == null) {
            frame.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            frame.addView(contentView);
        }
        popupWindow = new PopupWindow(frame, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Inflates the layout as the content, with the full-screen frame as its parent. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, frame, false);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /** Moves the view vertically from start to end times its own height. */
    public Animation getTranslateVerticalAnimation(int start, int end, int durationMillis) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, start, Animation.RELATIVE_TO_SELF, end);
        animation.setDuration(durationMillis);
        return animation;
    }

    public void showPopupWindow() {
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (!(base instanceof Activity) || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(((Activity) base).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    /** Plays the dismiss animation, then closes the popup when its time is up. */
    public void dismiss() {
        if (!popupWindow.isShowing()) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
                contentView.clearAnimation();
            }
        }, animation.getDuration());
    }
}
