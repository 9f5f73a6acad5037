/*
 * Resolves the time, type label, avatar, name and flag views of a user row into a UserViewHolder.
 * Unbind clears all five and the target, so a further unbind throws.
 */
package com.ixratia.app.module.userBusiness.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class UserHomeDynamicsAdapter$UserViewHolder_ViewBinding<T extends UserHomeDynamicsAdapter.UserViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public UserHomeDynamicsAdapter$UserViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        t.mTimeView = Utils.findRequiredViewAsType(view, R.id.time, "field 'mTimeView'", TextView.class);
        t.mTypeView = Utils.findRequiredViewAsType(view, R.id.type, "field 'mTypeView'", TextView.class);
        // The avatar must be an ImageView and the other four must be TextViews. A missing id or a
        // wrong widget class makes the constructor throw with the field description given here.
        t.mAvatarView = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'mAvatarView'", ImageView.class);
        t.mNameView = Utils.findRequiredViewAsType(view, R.id.name, "field 'mNameView'", TextView.class);
        t.mFlagView = Utils.findRequiredViewAsType(view, R.id.flag, "field 'mFlagView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mTimeView = null;
            t.mTypeView = null;
            t.mAvatarView = null;
            t.mNameView = null;
            t.mFlagView = null;
            // target is cleared after the fields, which is what the null check above relies on.
            this.target = null;
        }
    }
}
