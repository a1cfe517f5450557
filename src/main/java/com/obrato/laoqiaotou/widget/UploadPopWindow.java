/*
 * A full-screen update prompt built from an UpVersion model. It shows the release remark and
 * offers update and cancel buttons. Update opens a download dialog only when the model has a
 * non-empty URL; both buttons then dismiss the popup. A root touch listener consumes every touch,
 * so tapping outside the panel does not close it.
 */
package com.obrato.laoqiaotou.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UpVersion;
import com.obrato.laoqiaotou.utils.NewUpdateAppManager;

public class UploadPopWindow extends PopupWindow implements View.OnClickListener {
    // APP的上下文
    private Activity activity;
    /**
     * Kept so onClick can read the URL and version when update is tapped.
     */
    private UpVersion model;
    // 弹出框的内容的view
    private View     mMenuView;
    /**
     * Update button; clicks reach onClick through the al_sb_update id.
     */
    private StatedButton btnOk;
    /**
     * Cancel button, which only dismisses.
     */
    private StatedButton btnQx;
    private TextView     tvContent;

    @SuppressWarnings("deprecation")
    public UploadPopWindow(Activity activity, UpVersion model) {
        super(activity);
        this.activity = activity;
        this.model = model;
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.dialog_upload, null);
        btnOk = (StatedButton) mMenuView.findViewById(R.id.al_sb_update);
        btnQx = (StatedButton) mMenuView.findViewById(R.id.al_sb_cancel);
        btnOk.setOnClickListener(this);
        btnQx.setOnClickListener(this);
        tvContent = (TextView) mMenuView.findViewById(R.id.tv_content);
        // Each '|' in the remark becomes a line break, for example "Fix A|Fix B" is shown on two
        // lines. A null model or a null remark throws here.
        tvContent.setText(model.getRemark().replace("|","\n"));
        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        this.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        // Not focusable, so the activity underneath keeps key focus.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(activity.getResources().getDrawable(
                R.color.translucent));
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This overrides the INPUT_METHOD_NEEDED mode set on the line above.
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
                // Consumes every touch for all actions, which keeps the prompt open when the
                // backdrop is tapped.
                return true;
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.al_sb_cancel:
                dismiss();

                break;
            case R.id.al_sb_update:
                // TextUtils.isEmpty treats both null and "" as empty, and in that case no download
                // starts.
                if (!TextUtils.isEmpty(model.getUrl())) {
                    // Passes the URL, a dialog title, an app label and the model's version.
                    NewUpdateAppManager.showDownloadDialog(activity, model.getUrl(), "老桥头新版本更新", "老桥头", model.getVerson());
                }

                // Runs whether or not a download was started, so the prompt always closes on
                // update.
                dismiss();
                break;

            default:
                break;
        }
    }

}
