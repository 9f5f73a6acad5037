/*
 * CoordinatorLayout that stops intercepting a touch gesture once its summed horizontal movement
 * exceeds its summed vertical movement, which leaves such swipes to child views; every other
 * gesture follows normal CoordinatorLayout interception.
 */
package com.ixratia.app.module.tabMarket;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixClayout extends CoordinatorLayout {

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Running sums of absolute per-event movement since the last ACTION_DOWN, so a change of
     * direction adds to the sum rather than cancelling it.
     */
    private float accumulatedDx;
    private float accumulatedDy;

    public FixClayout(Context context) {
        super(context);
    }

    public FixClayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixClayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                accumulatedDx = 0;
                accumulatedDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                final float curX = ev.getX();
                final float curY = ev.getY();

                // Example: moves of (8,3) then (6,4) give 14 horizontal against 7 vertical, so
                // this gesture is not intercepted here.
                accumulatedDx += Math.abs(curX - lastX);
                accumulatedDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;

                // 横向滑动为主时不拦截
                if (accumulatedDx > accumulatedDy) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);//  其他处理交还给 父VIEW
    }

}
