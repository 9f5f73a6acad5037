/*
 * Fills the fragment's mPtr and mRecyclerView from the inflated view when constructed, and clears
 * them on unbind. findRequiredViewAsType fails if either id is absent or has another view type.
 * unbind works once; a second call throws because target is already null.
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

public class BaseLazyListFragment_ViewBinding<T extends BaseLazyListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseLazyListFragment_ViewBinding(T target, View source) {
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

        // Dropping target marks the bindings as cleared for the check above.
        this.target = null;
    }
}
