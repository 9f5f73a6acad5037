/*
 * Wires a VoteViewHolder's title and summary text views from the row layout into its fields;
 * unbind releases them and the target, and may run only once.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class VoteViewHolder_ViewBinding<T extends VoteViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VoteViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the title or summary id is missing or is not a TextView, so a layout without them
    // fails as soon as the holder is built.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummaryView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mSummaryView = null;

    this.target = null;
  }
}
