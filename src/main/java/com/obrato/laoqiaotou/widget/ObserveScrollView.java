/*
 * A ScrollView that hands each scroll position change, after the default handling, to one optional
 * listener with the new and old x and y offsets.
 */
package com.obrato.laoqiaotou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView。
 */
public class ObserveScrollView extends ScrollView {
    private ScrollListener scrollListener;

    public interface ScrollListener {
        void scrollOritention(int l, int t, int oldl, int oldt);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling works as usual.
        if (scrollListener != null) {
            scrollListener.scrollOritention(l, t, oldl, oldt);
        }
    }
}
