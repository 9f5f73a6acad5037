/*
 * Sets the fragment's recyclerView field to the RecyclerView with id recyclerView in the given
 * view, throwing if it is absent or of another type, and sets the field back to null on unbind. A
 * second unbind throws, since the target has already been cleared.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ChainNewsArticleFragment_ViewBinding<T extends ChainNewsArticleFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChainNewsArticleFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
