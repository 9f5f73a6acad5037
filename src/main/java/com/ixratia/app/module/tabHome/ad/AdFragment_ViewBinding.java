/*
 * Binds AdFragment's mLoadFrameLayout to the LoadFrameLayout with id container under the given
 * root view, and throws if that view is missing or of another type. unbind clears the field and
 * the target, and calling it a second time throws IllegalStateException.
 */
package com.ixratia.app.module.tabHome.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.LoadFrameLayout;

public class AdFragment_ViewBinding<T extends AdFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AdFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoadFrameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLoadFrameLayout'", LoadFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadFrameLayout = null;

    this.target = null;
  }
}
