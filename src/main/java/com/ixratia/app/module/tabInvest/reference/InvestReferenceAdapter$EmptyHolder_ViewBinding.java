/*
 * Connects referenceEmptyRetry in InvestReferenceAdapter.EmptyHolder to R.id.reference_emptyRetry,
 * and throws if that view is missing or is not a TextView. unbind sets the field to null and
 * clears the target. Any call after that throws IllegalStateException.
 */
package com.ixratia.app.module.tabInvest.reference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class InvestReferenceAdapter$EmptyHolder_ViewBinding<T extends InvestReferenceAdapter.EmptyHolder>
        implements Unbinder {

    protected T target;

    @UiThread
    public InvestReferenceAdapter$EmptyHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.referenceEmptyRetry = Utils.findRequiredViewAsType(source, R.id.reference_emptyRetry,
                "field 'referenceEmptyRetry'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.referenceEmptyRetry = null;

        this.target = null;
    }
}
