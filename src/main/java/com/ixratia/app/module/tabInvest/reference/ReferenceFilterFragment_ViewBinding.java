/*
 * Connects ReferenceFilterFragment to its layout. It looks up the filter RecyclerView and three
 * buttons by id, stores the RecyclerView in the fragment and sends each button's clicks to the
 * fragment's click method. unbind reverses all of this and may be called only once.
 */
package com.ixratia.app.module.tabInvest.reference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ReferenceFilterFragment_ViewBinding<T extends ReferenceFilterFragment> implements Unbinder {
    protected T target;

    private View filterCancelView;
    private View filterResetView;
    private View completeFilterView;

    @UiThread
    public ReferenceFilterFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an error naming the field if the id is missing or the view is not a
        // RecyclerView.
        target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.recyclerView_filter, "field 'recyclerViewFilter'", RecyclerView.class);
        View view;
        // The buttons are kept only here and not in the fragment, so that unbind can detach their
        // listeners.
        view = Utils.findRequiredView(source, R.id.filter_cancel, "method 'click'");
        filterCancelView = view;
        // Repeated taps are dropped until the debouncing listener re-enables itself; each accepted
        // tap goes to click, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_reset, "method 'click'");
        filterResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complete_filter, "method 'click'");
        completeFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerViewFilter = null;

        filterCancelView.setOnClickListener(null);
        filterCancelView = null;
        filterResetView.setOnClickListener(null);
        filterResetView = null;
        completeFilterView.setOnClickListener(null);
        completeFilterView = null;

        // Clearing target last is what marks the binding as released for the check above.
        this.target = null;
    }
}
