/*
 * Binds a tag row's time view and its tag-name view into a TagViewHolder and clears both on
 * unbind.
 */
package com.ixratia.app.module.userBusiness.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class UserHomeDynamicsAdapter$TagViewHolder_ViewBinding<T extends UserHomeDynamicsAdapter.TagViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public UserHomeDynamicsAdapter$TagViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        t.mTimeView = Utils.findRequiredViewAsType(view, R.id.time, "field 'mTimeView'", TextView.class);
        // The name field reads R.id.tag here, while the column and album bindings read
        // R.id.column_name for a field of the same name.
        t.mNameView = Utils.findRequiredViewAsType(view, R.id.tag, "field 'mNameView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            // Reached only on a repeat unbind, after target was set to null below.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mTimeView = null;
            t.mNameView = null;
            this.target = null;
        }
    }
}
