/*
 * Connects NewsFlashAllFragment's five annotated view fields to views found in the source view,
 * and releases them in unbind.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;

public class NewsFlashAllFragment_ViewBinding<T extends NewsFlashAllFragment> implements Unbinder {
    protected T target;

    @UiThread
    public NewsFlashAllFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks that id or the view is not of the given class, so
        // fragment_news_flash_all must contain all five views.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'",
            PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.toolbarRightView = Utils.findRequiredViewAsType(source, R.id.toolbar_right_view,
            "field 'toolbarRightView'", ImageView.class);
        target.flipView = Utils.findRequiredViewAsType(source, R.id.flip_view, "field 'flipView'", ImageView.class);
        target.left_layout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'left_layout'", FrameLayout
            .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.mIndicator = null;
        target.mViewPager = null;
        target.toolbarRightView = null;
        target.flipView = null;
        target.left_layout = null;

        // Dropping target means this binding no longer holds the fragment after unbind.
        this.target = null;
    }
}
