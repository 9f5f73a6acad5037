/*
 * Binds an audio row holder's download, title and description fields to views inside the row's
 * layout, and clears them again on unbind. The constructor fills the fields and keeps the target,
 * and unbind nulls the fields and drops the target.
 */
package com.ixratia.app.module.detail.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class AudioHomeAdapter$AudioViewHolder_ViewBinding<T extends AudioHomeAdapter.AudioViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AudioHomeAdapter$AudioViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mDownloadView = Utils.findRequiredView(source, R.id.download, "field 'mDownloadView'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDownloadView = null;
    target.mTitleView = null;
    target.mDescView = null;

    this.target = null;
  }
}
