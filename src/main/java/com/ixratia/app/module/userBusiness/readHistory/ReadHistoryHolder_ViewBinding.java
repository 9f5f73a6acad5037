/*
 * Fills ReadHistoryHolder's title and type TextViews from the row view on construction and nulls
 * them on unbind, after which target is cleared.
 */
package com.ixratia.app.module.userBusiness.readHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ReadHistoryHolder_ViewBinding<T extends ReadHistoryHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ReadHistoryHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both ids must exist in the row layout as TextViews, or the lookup fails.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // Unbinding twice throws because target is already null.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.mTitle = null;
        target.mType = null;

        this.target = null;
    }
}
