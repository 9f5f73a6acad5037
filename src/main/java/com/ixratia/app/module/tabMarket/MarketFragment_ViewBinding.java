/*
 * Butter Knife view binding for MarketFragment: it looks up six views by id in the given root,
 * casts each to its widget class and stores it on the fragment. Unbind nulls the same six fields
 * and drops the target. Binding has to happen before the fragment uses these fields, and unbind
 * works only once.
 */
package com.ixratia.app.module.tabMarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.base.widget.materialMenu.MaterialMenuView;
import com.ixratia.app.module.tabHome.MenuControlRecyclerView;
import com.ixratia.app.ui.widget.NoScrollViewPager;

public class MarketFragment_ViewBinding<T extends MarketFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MarketFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        // The id here is viewPager, unlike the viewpager id bound in MarketFragment2, and the view
        // found must be a NoScrollViewPager or the lookup throws.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.menu_channel = Utils.findRequiredViewAsType(source, R.id.menu_channel, "field 'menu_channel'", MaterialMenuView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PagerSlidingTabStrip.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.recyclerView_menu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerView_menu'", MenuControlRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.toolbar_title = null;
        target.mViewPager = null;
        target.menu_channel = null;
        target.mIndicator = null;
        target.frameLayout = null;
        target.recyclerView_menu = null;

        this.target = null;
    }
}
