package com.obrato.laoqiaotou.Zxing.photoview;

import android.graphics.RectF;

/**
 * Interface definition for a callback to be invoked when the internal Matrix has changed
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed.
     */
    void onMatrixChanged(RectF rect);
}
