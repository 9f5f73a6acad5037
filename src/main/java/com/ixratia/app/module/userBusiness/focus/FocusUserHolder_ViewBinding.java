/*
 * Connects a FocusUserHolder's avatar, name, badge and action fields to the views with the
 * matching ids inside the given root view; unbind sets all four back to null and drops the target.
 */
package com.ixratia.app.module.userBusiness.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class FocusUserHolder_ViewBinding<T extends FocusUserHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FocusUserHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
        target.mFlagView = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlagView'", TextView.class);
        target.mActionView = Utils.findRequiredViewAsType(source, R.id.action, "field 'mActionView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, as the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mAvatarView = null;
        target.mNameView = null;
        target.mFlagView = null;
        target.mActionView = null;
        this.target = null;
    }
}
