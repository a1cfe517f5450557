package com.obrato.laoqiaotou.Zxing.photoview;

import android.widget.ImageView;

/**
 * Interface definition for callback when the user taps on the photo
 */
public interface OnPhotoTapListener {

    /**
     * Callback for when the photo is tapped with the coordinates as a percentage of the photo width
     */
    void onPhotoTap(ImageView imageView, float x, float y);
}
