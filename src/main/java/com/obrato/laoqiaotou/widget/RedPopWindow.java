/*
 * A full-screen, non-focusable popup showing the dialog_red layout with two actions. The OK button
 * opens MyRedActivity and closes the popup; the close icon only closes it. A touch listener on the
 * root view consumes every touch it receives, so taps outside the panel do not dismiss the window.
 */
package com.obrato.laoqiaotou.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.ui.MyRedActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;

public class RedPopWindow extends PopupWindow implements View.OnClickListener {
    // APP的上下文
    private Activity activity;

    // 弹出框的内容的view
    private View mMenuView;

    /**
     * Confirm button, which navigates and then closes the popup.
     */
    private Button btnOk;
    /**
     * Close icon, which dismisses without navigating.
     */
    private ImageView ivDel;

    @SuppressWarnings("deprecation")
    public RedPopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.dialog_red, null);
        btnOk = (Button) mMenuView.findViewById(R.id.btn_ok);
        ivDel = (ImageView) mMenuView.findViewById(R.id.iv_del);
        btnOk.setOnClickListener(this);
        ivDel.setOnClickListener(this);
        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        this.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        // Not focusable, so key input stays with the activity beneath the popup.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.color.translucent));
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call overrides the INPUT_METHOD_NEEDED mode set just before it.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // mMenuView添加OnTouchListener监听，拦截触屏事件，弹出框不会因点击外面而销毁
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout)
                        .getTop();
                int heights = mMenuView.findViewById(R.id.pop_layout)
                        .getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (y > heights || y < height) {
                    }
                }
                // Every touch is consumed for all actions, so the backdrop never dismisses the
                // window.
                return true;
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The activity is started first, then the popup is dismissed, so the new screen
                // opens while the popup is closing.
                IntentUtils.gotoActivity(activity, MyRedActivity.class);
                dismiss();

                break;
            case R.id.iv_del:
                // Closes without any navigation.
                dismiss();
                break;

            default:
                break;
        }
    }

}
