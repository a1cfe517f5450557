package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share SDK (not served; the share platforms are not rebuilt): open() picks
 * no platform, as when the user closes the share panel, so the share ends as cancelled: the
 * callback gets onCancel for the first platform offered, on the main looper.
 */
public class ShareAction {

    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open() {
        if (callback == null || displayList.length == 0) {
            return;
        }
        final UMShareListener listener = callback;
        final SHARE_MEDIA platform = displayList[0];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(platform);
            }
        });
    }
}
