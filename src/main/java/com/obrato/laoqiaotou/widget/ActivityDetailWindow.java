/*
 * Pops up a choice between posting pictures and recording a short video for the activity whose id
 * the constructor receives. The picture option opens SendPictureTwoActivity with that id. The
 * video option configures the small-video recorder and names SendSmallVideoTwoActivity as the
 * screen to open afterwards. Either choice dismisses the popup.
 */
package com.obrato.laoqiaotou.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.ActivityDetailActivity;
import com.obrato.laoqiaotou.ui.SendPictureTwoActivity;
import com.obrato.laoqiaotou.ui.SendSmallVideoTwoActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;

import mabeijianxi.camera.MediaRecorderActivity;
import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.MediaRecorderConfig;

public class ActivityDetailWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private View mMenuView;
    private TextView tvPicture;
    private TextView tvVideo;
    /**
     * Id of the activity being posted to. Pictures receive it as "msg"; video receives it through
     * ActivityDetailActivity.
     */
    private int id;


    public ActivityDetailWindow(Activity context, int id) {
        super(context, null, R.style.Translucent_NoTitle);
        this.activity = context;
        this.id = id;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.item_work_top, null);
        tvPicture = mMenuView.findViewById(R.id.tv_picture);
        tvVideo = mMenuView.findViewById(R.id.tv_video);
        //添加点击事件
        tvPicture.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);

        // Both dimensions wrap the inflated layout, so the popup is exactly as large as its two
        // options.
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setBackgroundDrawable(new BitmapDrawable());

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置点击弹出窗体外部可关闭
        this.setOutsideTouchable(true);

        // The second call sets the whole soft-input mode again, so ADJUST_RESIZE is the mode that
        // stays.
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        // Only the two option views have this listener, so any other id falls through the switch
        // and nothing happens.
        switch (v.getId()) {
            case R.id.tv_picture:
                Bundle bundle = new Bundle();
                // The picture screen receives the id in a Bundle under the key "msg".
                bundle.putInt("msg", id);
                IntentUtils.gotoActivity(activity, SendPictureTwoActivity.class, bundle);

                this.dismiss();
                break;
            case R.id.tv_video:
                // Recording is 480 by 360 with automatic variable bitrate and at most 20 frames
                // per second. A clip lasts between 1500 ms, from (int) (1.5 * 1000), and 6000 ms.
                MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                        .doH264Compress(new AutoVBRMode())
                        .setMediaBitrateConfig(new AutoVBRMode())
                        .smallVideoWidth(480)
                        .smallVideoHeight(360)
                        .recordTimeMax(6 * 1000)
                        .maxFrameRate(20)
                        .captureThumbnailsTime(1)
                        .recordTimeMin((int) (1.5 * 1000))
                        .build();
                // The recorder is given the class name of SendSmallVideoTwoActivity as the screen
                // to open with the result. That screen posts under ActivityDetailActivity's
                // activity id, which is set here to this popup's id: a detail opened since then
                // may have set another.
                ActivityDetailActivity.setActivityId(id);
                MediaRecorderActivity.goSmallVideoRecorder(activity, SendSmallVideoTwoActivity.class.getName(), config);
                this.dismiss();
                break;
        }
    }
}
