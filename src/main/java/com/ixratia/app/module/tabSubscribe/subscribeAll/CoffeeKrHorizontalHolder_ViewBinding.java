/*
 * Binds the container field of a CoffeeKrHorizontalHolder to the view with id container inside the
 * given source view, and clears it again on unbind.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class CoffeeKrHorizontalHolder_ViewBinding<T extends CoffeeKrHorizontalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CoffeeKrHorizontalHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a LinearLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.container = null;

    this.target = null;
  }
}
