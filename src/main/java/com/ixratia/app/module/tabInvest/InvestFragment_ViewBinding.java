/*
 * Connects the views of an InvestFragment layout to the fragment's fields. It also routes clicks
 * on the tv_edit and invest_vip views to the fragment's click method. The constructor looks up
 * every view and throws if any required view is missing or has the wrong type. unbind reverses
 * this by clearing the fields and removing the two click listeners. A second call to unbind
 * throws.
 */
package com.ixratia.app.module.tabInvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.base.widget.materialMenu.MaterialMenuView;
import com.ixratia.app.module.tabHome.MenuControlRecyclerView;
import com.ixratia.app.ui.widget.RedDotView;

public class InvestFragment_ViewBinding<T extends InvestFragment> implements Unbinder {

    protected T target;

    /**
     * These two fields hold the clickable views so that unbind can remove their listeners after
     * the target's fields have been cleared.
     */
    private View editView;
    private View investVipView;

    @UiThread
    public InvestFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent or the view cannot be
        // cast. The quoted text names the field in that error message.
        target.recyclerView_menu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerView_menu'", MenuControlRecyclerView.class);
        target.container_menu_title = Utils.findRequiredView(source, R.id.container_menu_title, "field 'container_menu_title'");
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PagerSlidingTabStrip.class);
        target.menu_channel = Utils.findRequiredViewAsType(source, R.id.menu_channel, "field 'menu_channel'", MaterialMenuView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);

        target.tv_edit_title = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tv_edit_title'", TextView.class);
        target.mMenuRedDotView = Utils.findRequiredViewAsType(source, R.id.redDot, "field 'mMenuRedDotView'", RedDotView.class);
        View view;
        // The view is found once as a plain View. That same reference is then cast into the field
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'click'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        editView = view;
        // The debouncing listener suppresses rapid repeated clicks before it forwards the click to
        // target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.invest_vip, "field 'mInvestVip' and method 'click'");
        target.mInvestVip = Utils.castView(view, R.id.invest_vip, "field 'mInvestVip'", ViewGroup.class);
        investVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run, so the second call fails with
        // IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView_menu = null;
        target.container_menu_title = null;
        target.mIndicator = null;
        target.menu_channel = null;
        target.mAppBarLayout = null;
        target.mViewPager = null;

        target.tv_edit_title = null;
        target.mMenuRedDotView = null;
        target.tv_edit = null;
        target.mInvestVip = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which in
        // turn hold the target.
        editView.setOnClickListener(null);
        editView = null;
        investVipView.setOnClickListener(null);
        investVipView = null;

        this.target = null;
    }
}
