/*
 * Wires a VideoViewHolder to its layout: the constructor finds the title, summary and cover views
 * by id and expected type and assigns them to the holder's fields, and unbind nulls those fields
 * so the holder no longer references the views.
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

public class VideoViewHolder_ViewBinding<T extends VideoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummaryView'", TextView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mSummaryView = null;
    target.mCoverView = null;

    this.target = null;
  }
}
