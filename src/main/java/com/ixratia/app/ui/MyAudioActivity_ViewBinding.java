/*
 * Binds MyAudioActivity's tab strip and pager fields on top of the base activity bindings, and
 * routes taps on the back view to click(). unbind() clears both fields and detaches that listener.
 */
package com.ixratia.app.ui;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class MyAudioActivity_ViewBinding<T extends MyAudioActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held so that unbind() can remove the listener set on it.
     */
    private View backButton;

    @UiThread
    public MyAudioActivity_ViewBinding(final T target, View view) {
        super(target, view);
        target.mIndicator = Utils.findRequiredViewAsType(view, R.id.indicator,
                "field 'mIndicator'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'",
                ViewPager.class);
        backButton = Utils.findRequiredView(view, R.id.back, "method 'click'");
        // Butter Knife's debouncing listener drops a click that arrives before the previous click
        // has been handled.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), and the fields are then cleared through this
        // local.
        MyAudioActivity myAudioActivity = (MyAudioActivity) this.target;
        super.unbind();
        myAudioActivity.mIndicator = null;
        myAudioActivity.mViewPager = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
