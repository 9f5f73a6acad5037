/*
 * Looks up four views by id in the source view and stores them on the target holder's fields.
 * unbind later clears those fields and drops the target, and works only once.
 */
package com.ixratia.app.base.list.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class FooterViewHolder_ViewBinding<T extends FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the field's type and fails if source lacks the id, so the layout must
    // contain all four ids.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingView'", ViewGroup.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'errorView'", ViewGroup.class);
    target.noMoreView = Utils.findRequiredViewAsType(source, R.id.rl_no_more, "field 'noMoreView'", ViewGroup.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mRootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingView = null;
    target.errorView = null;
    target.noMoreView = null;
    target.mRootView = null;

    this.target = null;
  }
}
