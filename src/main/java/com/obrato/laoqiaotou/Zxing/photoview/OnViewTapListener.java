package com.obrato.laoqiaotou.Zxing.photoview;

import android.view.View;

/**
 * Interface definition for callback when the user taps on the view
 */
public interface OnViewTapListener {

    /**
     * A view has been tapped at this point relative to its width and height.
     *
     * @param v a view
     * @param x coordinate of View that has been tapped in percentage
     * @param y coordinate of View that has been tapped in percentage
     *          (where 0, 0 is top left and 1, 1 is bottom right)
     */
    void onViewTap(View v, float x, float y);
}
