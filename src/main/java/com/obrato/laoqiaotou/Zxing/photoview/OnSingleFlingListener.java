package com.obrato.laoqiaotou.Zxing.photoview;

import android.view.MotionEvent;

/**
 * Callback when the user flings screen
 */
public interface OnSingleFlingListener {

    /**
     * A fling has occurred
     *
     * @param e1        The MotionEvent that started the fling
     * @param e2        The MotionEvent that triggered the end of the fling
     * @param velocityX The velocity of the fling in the X plane
     * @param velocityY The velocity of the fling in the Y plane
     * @return Whether the view consumed the fling
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

}
