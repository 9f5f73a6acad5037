/*
 * Fills, and later clears, the single search_count field of a SearchHeaderViewHolder. The
 * constructor throws when the source view lacks a TextView with that id.
 */
package com.ixratia.app.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class SearchHeaderViewHolder_ViewBinding<T extends SearchHeaderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchHeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.search_count = Utils.findRequiredViewAsType(source, R.id.search_count, "field 'search_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.search_count = null;

        // Nulling target both frees the holder and flags the binding as cleared, so calling unbind
        // again throws.
        this.target = null;
    }
}
