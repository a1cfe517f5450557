/*
 * Makes an ImageView draggable within the screen bounds and treats a touch that barely moves as a
 * tap. A tap opens ChatActivity for the given id, or MessageActivity when the id is empty.
 */
package com.obrato.laoqiaotou.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.obrato.laoqiaotou.chatui.ui.ChatActivity;
import com.obrato.laoqiaotou.ui.MessageActivity;

public class MoveControler {

    /**
     * 拖动头像的时候可以听话哦
     */
    public static void Controls(final Activity context, ImageView view, final String huanxin) {

        // Screen size is read once, when the listener is attached, and serves as the drag bounds
        // for every later move.
        final int screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        final int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        view.setOnTouchListener(new View.OnTouchListener() {
            // startX and startY track the last applied position during a drag, while mTouchStartX
            // and mTouchStartY keep the press point for the tap test on release.
            int startX;
            int startY;
            int mTouchStartX;
            int mTouchStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        mTouchStartX = (int) event.getRawX();
                        mTouchStartY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        // 几乎没有移动时视为点击
                        if (Math.abs(mTouchStartX - startX) < 1.5 && Math.abs(mTouchStartY - startY) < 1.5) {
                            if (!TextUtils.isEmpty(huanxin)) {
                                Intent intent = new Intent(context, ChatActivity.class);
                                intent.putExtra("userId", huanxin);
                                context.startActivity(intent);
                            } else {
                                IntentUtils.gotoActivity(context, MessageActivity.class);
                            }
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        int newX = (int) event.getRawX();
                        int newY = (int) event.getRawY();

                        int dX = newX - startX;
                        int dY = newY - startY;

                        int l = v.getLeft();
                        int r = v.getRight();
                        int t = v.getTop();
                        int b = v.getBottom();

                        int newt = t + dY;
                        int newb = b + dY;
                        int newl = l + dX;
                        int newr = r + dX;
                        // A move that would push any edge past the bounds is dropped without
                        // updating startX and startY, so the next move is measured from the last
                        // position that was applied.
                        if (newl < 0 || newt < 0 || newr > screenWidth || newb > screenHeight) {
                            break;
                        }
                        v.layout(newl, newt, newr, newb);
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();

                        break;
                }
                // Returning true consumes every event, so the view's own click handling never
                // runs.
                return true;
            }
        });
    }
}
