/*
 * Lays a progress overlay on the decor view of the Activity found by unwrapping the context; with
 * no Activity in the chain, showWithStatus does nothing. The overlay is built once and reused.
 * Each call updates its status text, and dismiss removes it from its parent.
 */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the SVProgressHUD Android port (not served): a progress overlay laid over the
 * activity's decor view, a spinner with a status line in a dark box, blocking touches while shown.
 */
public class SVProgressHUD {

    private final Context context;
    private FrameLayout overlay;
    private TextView statusView;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void showWithStatus(String status) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }
        if (overlay == null) {
            buildOverlay(activity);
        }
        statusView.setText(status);
        if (overlay.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    private void buildOverlay(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        overlay = new FrameLayout(activity);
        overlay.setClickable(true);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(activity));

        statusView = new TextView(activity);
        statusView.setTextColor(Color.WHITE);
        statusView.setGravity(Gravity.CENTER);
        statusView.setPadding(0, padding / 2, 0, 0);
        box.addView(statusView);

        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
