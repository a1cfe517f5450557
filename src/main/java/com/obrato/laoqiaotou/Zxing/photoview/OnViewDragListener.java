package com.obrato.laoqiaotou.Zxing.photoview;

/**
 * Interface definition for a callback to be invoked when the ImageView is dragged by 1 pointer.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the ImageView is dragged by a single pointer.
     *
     * @param dx The change of the coordinates in the x-direction
     * @param dy The change of the coordinates in the y-direction
     */
    void onDrag(float dx, float dy);
}
