package com.ixratia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that reports whether it is scrolling or has come to rest (IDLE), with
 * its scroll position.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public enum ScrollState {
        IDLE, SCROLLING
    }

    public interface ScrollListener {
        void onScrollChanged(ScrollState newState, int scrollX);
    }

    /** A scroll that has not moved for this long is at rest. */
    private static final int IDLE_DELAY = 100;
    private ScrollListener scrollListener;
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (scrollListener != null) {
                scrollListener.onScrollChanged(ScrollState.IDLE, getScrollX());
            }
        }
    };

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(ScrollState.SCROLLING, l);
        }
        removeCallbacks(idleCheck);
        postDelayed(idleCheck, IDLE_DELAY);
    }
}
