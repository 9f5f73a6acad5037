/*
 * Scroll view that leaves horizontal drags to its children. It records where a touch starts and,
 * once a move has gone further sideways than up or down, declines to intercept so the child keeps
 * the gesture. All other cases use NestedScrollView's normal interception.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MarketScrollView extends NestedScrollView {
    private int downX;
    private int downY;

    public MarketScrollView(Context context) {
        super(context);
    }

    public MarketScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int moveX, moveY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();
                int disX = moveX - downX;
                int disY = moveY - downY;
                // For example, dx 20 and dy 5 returns false here; equal distances fall through to
                // the default check.
                if (Math.abs(disX) > Math.abs(disY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
