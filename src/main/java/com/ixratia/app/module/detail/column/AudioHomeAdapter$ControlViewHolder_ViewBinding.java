/*
 * Binds a header holder's play and order text views from its layout, and nulls them on unbind; the
 * target is held from construction until unbind.
 */
package com.ixratia.app.module.detail.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class AudioHomeAdapter$ControlViewHolder_ViewBinding<T extends AudioHomeAdapter.ControlViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AudioHomeAdapter$ControlViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is looked up by id and cast to TextView; ButterKnife throws, naming the field in
    // the message, if the layout lacks the view.
    target.mPlayView = Utils.findRequiredViewAsType(source, R.id.play, "field 'mPlayView'", TextView.class);
    target.mOrderView = Utils.findRequiredViewAsType(source, R.id.order, "field 'mOrderView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPlayView = null;
    target.mOrderView = null;

    this.target = null;
  }
}
