/*
 * Wires a UserViewHolder to its row layout: the constructor finds the avatar, name and flag views
 * by id and expected type and stores them in the holder's fields, and unbind clears them again.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class UserViewHolder_ViewBinding<T extends UserViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent from the row or the view found is
    // not an ImageView.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mFlagView = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlagView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarView = null;
    target.mNameView = null;
    target.mFlagView = null;

    this.target = null;
  }
}
