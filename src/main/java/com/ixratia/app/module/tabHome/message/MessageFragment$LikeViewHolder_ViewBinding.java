/*
 * Fills a LikeViewHolder's avatar, title, content and time fields from the views of its row and
 * empties them on unbind(). One binding instance covers one bind and unbind cycle for one holder.
 */
package com.ixratia.app.module.tabHome.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class MessageFragment$LikeViewHolder_ViewBinding<T extends MessageFragment.LikeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment$LikeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the row layout lacks a view with this id or the view is of another
    // class. The field name in quotes appears only in that message.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() reaches this check, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarView = null;
    target.mTitleView = null;
    target.mContentView = null;
    target.mTimeView = null;

    this.target = null;
  }
}
