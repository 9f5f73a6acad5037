/*
 * Binds the holder's three views by id on construction and clears them on unbind. Each lookup
 * throws an exception if the holder layout lacks the id or the view has the wrong type. A second
 * unbind throws IllegalStateException, because target is cleared at the end of the first.
 */
package com.ixratia.app.module.userBusiness.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class FocusAlbumHolder_ViewBinding<T extends FocusAlbumHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FocusAlbumHolder_ViewBinding(T target, View source) {
        this.target = target;

        // These lookups use R.id.action, so they must run before FocusAlbumHolder.bind renames the
        // button to R.id.tv_focus. bind also needs these fields to be set.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
        target.mActionView = Utils.findRequiredViewAsType(source, R.id.action, "field 'mActionView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAvatarView = null;
        target.mNameView = null;
        target.mActionView = null;

        this.target = null;
    }
}
