package com.obrato.laoqiaotou.Zxing.photoview;

public interface OnScaleChangedListener {
    /**
     * Callback for when the scale changes
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
