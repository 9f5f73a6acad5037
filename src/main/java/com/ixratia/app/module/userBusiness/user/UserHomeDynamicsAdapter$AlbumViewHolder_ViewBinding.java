/*
 * Looks up the type, time and column-name views of an album row in the given view and stores them
 * in the AlbumViewHolder's fields; unbind later nulls them together with the target.
 */
package com.ixratia.app.module.userBusiness.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class UserHomeDynamicsAdapter$AlbumViewHolder_ViewBinding<T extends UserHomeDynamicsAdapter.AlbumViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public UserHomeDynamicsAdapter$AlbumViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        // Each lookup throws if its id is absent or the view is not a TextView. AlbumViewHolder
        // inflates the column layout, so that layout must also carry R.id.type.
        t.type = Utils.findRequiredViewAsType(view, R.id.type, "field 'type'", TextView.class);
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
            t.type = null;
            t.mTimeView = null;
            t.mNameView = null;
            this.target = null;
        }
    }
}
