/*
 * Binds the views of a HomeFragment2 layout into the fragment's fields and sends clicks on four
 * views to its single click(View) method, then undoes all of it in unbind. The constructor uses
 * ButterKnife's required lookups, so the layout must contain every id used here. Clickable views
 * are also kept in this object's own fields, because unbind nulls the fragment's fields before it
 * removes the listeners, and two clickable views have no fragment field at all. unbind may run
 * only once per binding: it clears target last, so a second call throws.
 */
package com.ixratia.app.module.tabHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.base.widget.materialMenu.MaterialMenuView;
import com.ixratia.app.player.view.KRAudioBarView;
import com.ixratia.app.ui.widget.RedDotView;

public class HomeFragment2_ViewBinding<T extends HomeFragment2> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value is how unbind detects
     * that the bindings were already cleared.
     */
    protected T target;

    /**
     * The four view fields hold the views that got click listeners, so unbind can still reach them
     * to detach the listeners.
     */
    private View tvEditView;

    private View messageView;

    private View searchView;

    private View activitiesView;

    @UiThread
    public HomeFragment2_ViewBinding(final T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.recyclerView_menu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerView_menu'", MenuControlRecyclerView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PagerSlidingTabStrip.class);
        target.container_menu_title = Utils.findRequiredView(source, R.id.container_menu_title, "field 'container_menu_title'");
        target.menu_channel = Utils.findRequiredViewAsType(source, R.id.menu_channel, "field 'menu_channel'", MaterialMenuView.class);
        // Looked up as a plain View and then cast, so the same object can be stored in the typed
        // field and also get a listener; the description string appears in the error message if
        // the id is missing.
        View tv_edit = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'click'");
        target.tv_edit = Utils.castView(tv_edit, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        tvEditView = tv_edit;
        // Each of the four listeners forwards to the same target.click(View), so click has to tell
        // the sources apart by the view it receives; ButterKnife's debouncing listener drops a
        // second click that arrives before the first has been handled.
        tv_edit.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tv_edit_title = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tv_edit_title'", TextView.class);
        target.mMenuRedDotView = Utils.findRequiredViewAsType(source, R.id.redDot, "field 'mMenuRedDotView'", RedDotView.class);
        View message = Utils.findRequiredView(source, R.id.message, "field 'mMessageView' and method 'click'");
        target.mMessageView = Utils.castView(message, R.id.message, "field 'mMessageView'", ImageView.class);
        messageView = message;
        message.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mSearchContentView = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mSearchContentView'", TextView.class);
        target.mAudioBarView = Utils.findRequiredViewAsType(source, R.id.audio_bar, "field 'mAudioBarView'", KRAudioBarView.class);
        target.homeMajorLayout = Utils.findRequiredViewAsType(source, R.id.home_major_layout, "field 'homeMajorLayout'", LoadFrameLayout.class);
        target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'indicatorLayout'", FrameLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        // iv_activities and search are bound only for their click listeners and are not stored on
        // the fragment.
        View iv_activities = Utils.findRequiredView(source, R.id.iv_activities, "method 'click'");
        activitiesView = iv_activities;
        iv_activities.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View search = Utils.findRequiredView(source, R.id.search, "method 'click'");
        searchView = search;
        search.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the null check and the field clearing below work on the same
        // reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mViewPager = null;
        target.recyclerView_menu = null;
        target.mIndicator = null;
        target.container_menu_title = null;
        target.menu_channel = null;
        target.tv_edit = null;
        target.tv_edit_title = null;
        target.mMenuRedDotView = null;
        target.mMessageView = null;
        target.mSearchContentView = null;
        target.mAudioBarView = null;
        target.homeMajorLayout = null;
        target.indicatorLayout = null;
        target.mAppBarLayout = null;

        // Removing the listeners matters because each anonymous listener captures target, so a
        // view that outlives the fragment would otherwise keep it reachable.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        activitiesView.setOnClickListener(null);
        activitiesView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        // Cleared last so that any later unbind call fails the null check at the top.
        this.target = null;
    }
}
