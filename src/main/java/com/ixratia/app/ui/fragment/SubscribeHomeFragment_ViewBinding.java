/*
 * Binds the pager and the tab strip of the subscription home layout into SubscribeHomeFragment and
 * releases them on unbind. Both views are required, so a layout without either id makes
 * construction throw.
 */
package com.ixratia.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;

public class SubscribeHomeFragment_ViewBinding<T extends SubscribeHomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SubscribeHomeFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.home_psts, "field 'mPageIndicator'", PagerSlidingTabStrip.class);
    }

    /**
     * Nulls both fields and then the target; a second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mViewPager = null;
        target.mPageIndicator = null;
        this.target = null;
    }
}
