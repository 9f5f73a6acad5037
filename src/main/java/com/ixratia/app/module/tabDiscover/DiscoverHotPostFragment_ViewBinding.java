/*
 * Connects DiscoverHotPostFragment's recyclerView field to the R.id.recyclerView view inside the
 * given root, and clears it again on unbind.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class DiscoverHotPostFragment_ViewBinding<T extends DiscoverHotPostFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DiscoverHotPostFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType requires the view to exist and to have that type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled after the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.recyclerView = null;
        this.target = null;
    }
}
