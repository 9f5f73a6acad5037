/*
 * Binds MainWebFragment's loading container and its pull-to-refresh layout from the inflated view,
 * failing at bind time if either id is missing; unbind sets both fields back to null and throws if
 * it is called a second time.
 */
package com.ixratia.app.module.tabHome;

import android.view.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.base.LoadFrameLayout;
import com.odaily.news.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MainWebFragment_ViewBinding implements Unbinder {
    private MainWebFragment target;

    @UiThread
    public MainWebFragment_ViewBinding(MainWebFragment target, View source) {
        this.target = target;
        target.loadFrameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'loadFrameLayout'", LoadFrameLayout.class);
        target.mPtr =  Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadFrameLayout = null;
        target.mPtr = null;
    }
}
