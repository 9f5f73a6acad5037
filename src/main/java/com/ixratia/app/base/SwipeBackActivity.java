/*
 * Sees every touch before the window dispatches it. A down within 24dp of the left edge records
 * its x. A later up that lies more than a third of the window width to the right, and beyond the
 * touch slop, calls onBackPressed and consumes the event. All other touches pass through
 * unchanged.
 */
package com.ixratia.app.base;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ixratia.app.ui.base.BaseActivity;

/**
 * A base activity that finishes when the user swipes right from the left edge of the screen,
 * while swipe-back is enabled.
 */
public abstract class SwipeBackActivity extends BaseActivity {

    private boolean swipeBackEnabled = true;
    private float downX = -1;

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnabled) {
            // 24dp converted to pixels; for example, density 3 gives 72px.
            float edge = 24 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // -1 marks a gesture that did not start at the edge, so the later up cannot
                    // trigger.
                    downX = ev.getX() <= edge ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    // For example, on a 1080px-wide window the finger must travel more than 360px.
                    if (downX >= 0 && ev.getX() - downX > getWindow().getDecorView().getWidth() / 3f
                            && ev.getX() - downX > ViewConfiguration.get(this).getScaledTouchSlop()) {
                        downX = -1;
                        onBackPressed();
                        // Consuming the up means the views under the finger never receive it.
                        return true;
                    }
                    downX = -1;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
