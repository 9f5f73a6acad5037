/*
 * Connects a LoopVpViewHolder's four view fields to views found by id in a source view, and clears
 * them again on unbind. The constructor fills the fields, and unbind may then run once per
 * binding.
 */
package com.ixratia.app.module.tabHome.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.baiiu.autoloopviewpager.AutoLoopViewPager;
import com.baiiu.autoloopviewpager.indicator.SimpleCircleIndicator;

public class LoopVpViewHolder_ViewBinding<T extends LoopVpViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LoopVpViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_loop, "field 'viewPager'",AutoLoopViewPager.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SimpleCircleIndicator.class);
        target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so unbind cannot be repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.tv_description = null;
        target.indicator = null;
        target.tv_ad = null;

        this.target = null;
    }
}
