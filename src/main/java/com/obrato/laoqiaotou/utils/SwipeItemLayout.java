/*
 * Row layout and RecyclerView touch listener that together slide a row's menu into view. The
 * layout takes its width from the first child, places later children side by side past the right
 * edge, and reveals them by scrolling its content between 0 and the menu's total width. The
 * listener takes over a horizontal drag, scrolls the touched row with the finger, snaps it open or
 * shut on release, and remembers the open row so a later touch can close it.
 */
package com.obrato.laoqiaotou.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row that slides left to show its menu. The first child is the row's content and fills the
 * width; the other children are the menu, laid out to the right of it. The list's
 * OnSwipeItemTouchListener moves the rows.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (i == 0) {
                // Only the first child sets the requested width, so the menu children add nothing
                // and lie beyond the visible area.
                width = child.getMeasuredWidth();
            }
            // Height is the tallest child's, and onLayout stretches every child to it.
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content child spans the whole row; a 1080 px row with 200 px and 160 px menu
            // items places them at 1080–1280 and 1280–1440.
            int childWidth = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth, getMeasuredHeight());
            left += childWidth;
        }
    }

    //菜单总宽度
    private int getMenuWidth() {
        int menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            menuWidth += getChildAt(i).getMeasuredWidth();
        }
        return menuWidth;
    }

    private void scrollMenu(int x) {
        // Clamps to 0..menu width so a drag cannot scroll past either end; with a 360 px menu, x =
        // 400 becomes 360 and x = -20 becomes 0.
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    /**
     * Added to the RecyclerView: a horizontal drag on a row slides its menu, releasing past half
     * the menu leaves it open, and a touch anywhere else first closes the open row.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout touchItem;
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        private int downScrollX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    // The child under the finger may wrap the swipe row, so findItem searches its
                    // subtree.
                    touchItem = findItem(rv.findChildViewUnder(e.getX(), e.getY()));
                    if (openItem != null && openItem != touchItem) {
                        // A touch outside the open row only closes it.
                        openItem.close();
                        openItem = null;
                        touchItem = null;
                        // Returning true takes the gesture, so the row under the finger gets no
                        // click and no drag; touchItem is cleared so onTouchEvent ignores the
                        // rest.
                        return true;
                    }
                    if (touchItem != null) {
                        downScrollX = touchItem.getScrollX();
                        int[] location = new int[2];
                        touchItem.getLocationOnScreen(location);
                        // Content shows from the row's left edge up to width minus scroll; with
                        // the row at screen x 0, width 1080 and scrollX 200, a touch at raw x 500
                        // closes the row, while one at 950 lands on the menu.
                        if (touchItem.isOpen() && e.getRawX() < location[0] + touchItem.getWidth() - touchItem.getScrollX()) {
                            // A touch on the open row's content closes it; its menu stays clickable.
                            touchItem.close();
                            openItem = null;
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touchItem != null && !dragging) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        // A drag starts only past the touch slop and when more sideways than
                        // vertical, leaving vertical list scrolling alone.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (touchItem == null || !dragging) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left raises the scroll: from downScrollX 0 and downX 500, a move to
                    // 420 scrolls the row 80 px, clamped by scrollMenu.
                    touchItem.scrollMenu(downScrollX + (int) (downX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Past half the menu the row snaps open; with a 360 px menu, scroll 181 opens
                    // and 180 closes.
                    if (touchItem.getScrollX() > touchItem.getMenuWidth() / 2) {
                        touchItem.open();
                        openItem = touchItem;
                    } else {
                        touchItem.close();
                        openItem = null;
                    }
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        private static SwipeItemLayout findItem(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout item = findItem(group.getChildAt(i));
                    if (item != null) {
                        return item;
                    }
                }
            }
            return null;
        }
    }
}
