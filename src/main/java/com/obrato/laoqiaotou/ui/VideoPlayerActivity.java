/*
 * Plays the video whose address arrives in extra "path" in a JC player that starts on its own. A
 * full-screen player gets the back key first, and every player is released when the screen pauses.
 */
package com.obrato.laoqiaotou.ui;

import android.view.View;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.widget.TitleView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频播放：extra "path" 是视频地址（首页广告的网络地址，或刚录制的本地文件路径）
 */
public class VideoPlayerActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_video_player;
    }

    @Override
    public void initView(View parentView) {
        TitleView titleView = (TitleView) parentView.findViewById(R.id.avp_titleview);
        titleView.setTitle("视频");
        JCVideoPlayerStandard videoPlayer = (JCVideoPlayerStandard) parentView.findViewById(R.id.avp_video);
        // The player uses the normal screen layout and an empty title, and startVideo begins
        // playback without a tap.
        videoPlayer.setUp(getIntent().getStringExtra("path"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        videoPlayer.startVideo();
    }

    @Override
    public void onBackPressed() {
        // 全屏播放时先退出全屏
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback as soon as the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void widgetClick(View v) {

    }
}
