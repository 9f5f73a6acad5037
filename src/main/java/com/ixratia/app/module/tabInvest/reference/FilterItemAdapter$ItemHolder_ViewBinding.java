/*
 * Connects the textView field of FilterItemAdapter.ItemHolder to R.id.textView, and throws if that
 * view is missing or is not a TextView. unbind clears the field, and calling it a second time
 * throws IllegalStateException.
 */
package com.ixratia.app.module.tabInvest.reference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class FilterItemAdapter$ItemHolder_ViewBinding<T extends FilterItemAdapter.ItemHolder> implements Unbinder {

    protected T target;

    @UiThread
    public FilterItemAdapter$ItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textView = null;

        this.target = null;
    }
}
