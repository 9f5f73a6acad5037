/*
 * Connects OdataFragment's five bound view fields to views in its inflated layout and sets them to
 * null again on unbind.
 */
package com.ixratia.app.module.tabHome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.odaily.news.R;

public class OdataFragment_ViewBinding implements Unbinder {
    private OdataFragment target;

    @UiThread
    public OdataFragment_ViewBinding(OdataFragment target, View source) {
        this.target = target;

        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.toolbarRightView = Utils.findRequiredViewAsType(source, R.id.toolbar_right_view, "field 'toolbarRightView'", ImageView.class);
        target.flipView = Utils.findRequiredViewAsType(source, R.id.flip_view, "field 'flipView'", ImageView.class);
        target.left_layout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'left_layout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OdataFragment target = this.target;
        // Clearing target before the fields makes unbind one-shot: a second call finds null and
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.mViewPager = null;
        target.toolbarRightView = null;
        target.flipView = null;
        target.left_layout = null;
    }
}
