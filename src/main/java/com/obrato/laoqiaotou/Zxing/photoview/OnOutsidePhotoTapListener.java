package com.obrato.laoqiaotou.Zxing.photoview;

import android.widget.ImageView;

/**
 * Interface definition for callback when the user tapped outside of the photo
 */
public interface OnOutsidePhotoTapListener {

    /**
     * The outside of the photo has been tapped
     */
    void onOutsidePhotoTap(ImageView imageView);
}
