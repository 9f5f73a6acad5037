/*
 * Binds BaseActivity's toolbar field to the R.id.toolbar view and clears it again on unbind.
 */
package com.ixratia.app.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixratia.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Optional lookup: a layout without R.id.toolbar leaves the field null, which BaseActivity
        // checks before setting up the action bar.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        this.target = null;
    }
}
