/*
 * Binds the title, content and time views of a SystemViewHolder's row to its fields and clears
 * them in unbind(). There is no avatar field here.
 */
package com.ixratia.app.module.tabHome.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class MessageFragment$SystemViewHolder_ViewBinding<T extends MessageFragment.SystemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment$SystemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is absent from source or the view is not a TextView.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mContentView = null;
    target.mTimeView = null;

    this.target = null;
  }
}
