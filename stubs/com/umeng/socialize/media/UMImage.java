package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK (not served): an image to share, from a drawable resource.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
