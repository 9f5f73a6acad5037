/*
 * Binds the time and column-name text views of a column row into a ColumnViewHolder and releases
 * both on unbind.
 */
package com.ixratia.app.module.userBusiness.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class UserHomeDynamicsAdapter$ColumnViewHolder_ViewBinding<T extends UserHomeDynamicsAdapter.ColumnViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public UserHomeDynamicsAdapter$ColumnViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        // Each lookup throws if the id is absent from the layout or the view is not a TextView.
        t.mTimeView = Utils.findRequiredViewAsType(view, R.id.time, "field 'mTimeView'", TextView.class);
        t.mNameView = Utils.findRequiredViewAsType(view, R.id.column_name, "field 'mNameView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mTimeView = null;
            t.mNameView = null;
            // Clearing target after the fields makes any later unbind call throw.
            this.target = null;
        }
    }
}
