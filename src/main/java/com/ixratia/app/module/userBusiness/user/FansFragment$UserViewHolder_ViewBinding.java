/*
 * Binds the four child views of a fans list row into a UserViewHolder's fields by resource id, and
 * clears them again on unbind. The stored holder reference doubles as the bound or unbound flag.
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

public class FansFragment$UserViewHolder_ViewBinding<T extends FansFragment.UserViewHolder> implements Unbinder {

    /**
     * Non-null only between construction and unbind; unbind checks it so that a second call
     * throws.
     */
    protected T holder;

    @UiThread
    public FansFragment$UserViewHolder_ViewBinding(T target, View source) {
        this.holder = target;
        // Each lookup throws with a message naming the field if the id is missing or the view has
        // another type.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
        target.mFlagView = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlagView'", TextView.class);
        target.mActionView = Utils.findRequiredViewAsType(source, R.id.action, "field 'mActionView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mAvatarView = null;
        target.mNameView = null;
        target.mFlagView = null;
        target.mActionView = null;

        this.holder = null;
    }
}
