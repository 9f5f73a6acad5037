/*
 * A `Scroller` that ignores the duration given by the caller and always animates over `mDuration`
 * milliseconds, 1500 by default.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 以固定时长滑动的Scroller
 */
public class FixedSpeedScroller extends Scroller {
    //滑动时长
    private int mDuration = 1500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public int getmDuration() {
        return mDuration;
    }

    /**
     * Affects only scrolls started after the call.
     */
    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The `duration` argument is replaced by `mDuration`, so every scroll takes the same time.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
