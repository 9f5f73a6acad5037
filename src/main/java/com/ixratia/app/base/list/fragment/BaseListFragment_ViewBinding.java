/*
 * Sets the fragment's mPtr and mRecyclerView from the inflated view when constructed, and nulls
 * them on unbind. findRequiredViewAsType fails on a missing id or a view of another type. A second
 * unbind throws, because target has already been set to null.
 */
package com.ixratia.app.base.list.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BaseListFragment_ViewBinding<T extends BaseListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPtr = null;
        target.mRecyclerView = null;

        // A null target is what marks these bindings as cleared.
        this.target = null;
    }
}
