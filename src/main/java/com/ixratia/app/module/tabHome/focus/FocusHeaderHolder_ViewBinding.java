/*
 * Binds FocusHeaderHolder's two container views by id from the holder's root view, and throws if
 * either one is missing. unbind nulls both fields and the target, so a second call finds no target
 * and throws IllegalStateException rather than clearing twice.
 */
package com.ixratia.app.module.tabHome.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class FocusHeaderHolder_ViewBinding<T extends FocusHeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FocusHeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Plain View lookups: these two fields need no type check because they are only used to attach
    // click listeners.
    target.container_focus_me = Utils.findRequiredView(source, R.id.container_focus_me, "field 'container_focus_me'");
    target.container_focus_more = Utils.findRequiredView(source, R.id.container_focus_more, "field 'container_focus_more'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container_focus_me = null;
    target.container_focus_more = null;

    this.target = null;
  }
}
