/*
 * Opens the Umeng share panel for a web link with a title, a description and the launcher icon as
 * thumbnail, offering QQ, Qzone, WeChat and WeChat Moments. A single static listener serves every
 * share and toasts the outcome using the context saved by the latest Share call.
 */
package com.obrato.laoqiaotou.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UmShare {
    /**
     * The application context of the latest Share() call. The shared listener below uses it for
     * its toasts.
     */
    public static Context context;

    public static void Share(Activity activity, String shareTitle, String shareContent, String shareUrl) {
        // The application context is stored before the panel opens, so the listener's toasts have
        // a context when results arrive. A later Share call replaces it.
        context = activity.getApplicationContext();
        UMWeb web = new UMWeb(shareUrl);
        UMImage thumb = new UMImage(activity, R.mipmap.ic_launcher);
        web.setTitle(shareTitle);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(shareContent);//描述

        new ShareAction(activity).withText(shareTitle).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open();
    }

    /**
     * 友盟分享回调
     */
    public static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // platform is concatenated through its toString, so the toast names the enum constant
            // before the message.
            Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

}
