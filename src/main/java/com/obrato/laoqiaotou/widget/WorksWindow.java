/*
 * A small wrap-content menu for starting new work, either by choosing pictures or by recording a
 * short video. The picture item opens SendPictureActivity. The video item builds a recorder
 * configuration and launches the recorder, naming SendSmallVideoActivity as the screen to open
 * afterwards. Both items dismiss the menu after launching, and an outside touch also closes it.
 */
package com.obrato.laoqiaotou.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.ui.SendPictureActivity;
import com.obrato.laoqiaotou.ui.SendSmallVideoActivity;

import mabeijianxi.camera.MediaRecorderActivity;
import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.MediaRecorderConfig;

public class WorksWindow extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View     mMenuView;
    private TextView tvPicture;

    private TextView tvVideo;

    @SuppressWarnings("deprecation")
    @SuppressLint("WrongConstant")
    public WorksWindow(Activity activity) {
        // Creates the popup window with the Translucent_NoTitle style as its default style.
        super(activity, null,R.style.Translucent_NoTitle);
        this.activity = activity;
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.item_work_top, null);
        tvPicture = (TextView) mMenuView.findViewById(R.id.tv_picture);
        tvVideo = (TextView) mMenuView.findViewById(R.id.tv_video);
        tvPicture.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置背景图片
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        // With focusable and a background set, touching outside closes the menu.
        this.setOutsideTouchable(true);
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This second call replaces the INPUT_METHOD_NEEDED mode.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //选择图片
            case R.id.tv_picture:
                Intent intent = new Intent(activity, SendPictureActivity.class);
                activity.startActivity(intent);
                // The activity is launched before the menu is dismissed.
                dismiss();
                break;
                //拍摄视频
            case R.id.tv_video:
                // The config records at 480x360 and 20 fps, for 1500 ms minimum ((int)(1.5f *
                // 1000)) to 6000 ms maximum. It uses AutoVBRMode for both H.264 compression and
                // bitrate, with captureThumbnailsTime set to 1.
                MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                        .doH264Compress(new AutoVBRMode())
                        .setMediaBitrateConfig(new AutoVBRMode())
                        .smallVideoWidth(480)
                        .smallVideoHeight(360)
                        .recordTimeMax(6 * 1000)
                        .maxFrameRate(20)
                        .captureThumbnailsTime(1)
                        .recordTimeMin((int) (1.5f * 1000))
                        .build();
                // The follow-up screen is passed as a class-name string rather than a Class,
                // together with the built config.
                MediaRecorderActivity.goSmallVideoRecorder(activity, SendSmallVideoActivity.class.getName(), config);

                dismiss();
                break;

        }

    }
}
