/*
 * Extends the base activity binding with the tab strip and the pager. Both are looked up after the
 * base constructor runs, and an exception is thrown if either id is missing or has the wrong type.
 * unbind clears both fields after the base unbind, using a target reference saved beforehand.
 */
package com.ixratia.app.module.userBusiness.subscribe;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class SubscribeCenterActivity_ViewBinding<T extends SubscribeCenterActivity>
        extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SubscribeCenterActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.indicator = null;
        target.viewPager = null;
    }
}
