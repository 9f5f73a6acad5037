/*
 * Looks up the five views of a SubscribeCenterAlbumHolder row by id, assigns them to the holder's
 * fields, and clears them again on unbind. The constructor runs on the UI thread against the
 * inflated row. findRequiredViewAsType throws if an id is missing or the view has another type,
 * and names the field in its message.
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

public class SubscribeCenterAlbumHolder_ViewBinding<T extends SubscribeCenterAlbumHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SubscribeCenterAlbumHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mAvatarView'", ImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mNameView'", TextView.class);
        target.mActionView = Utils.findRequiredViewAsType(source, R.id.action, "field 'mActionView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentView'", TextView.class);
        target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.tv_content_fan, "field 'mSubTitleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAvatarView = null;
        target.mNameView = null;
        target.mActionView = null;
        target.mContentView = null;
        target.mSubTitleView = null;

        // Dropping the holder reference marks these bindings as cleared.
        this.target = null;
    }
}
