/*
 * Finds the title TextView and the "more" view by id in the source view and assigns them to the
 * holder. findRequiredViewAsType fails on a missing or mistyped view. unbind clears both fields
 * and the target, and it throws if called a second time.
 */
package com.ixratia.app.module.tabFound.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class FoundTitleHolder_ViewBinding<T extends FoundTitleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FoundTitleHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_more is looked up as a plain View with no type check, which matches the field's declared
    // type.
    target.tv_more = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_more = null;

    this.target = null;
  }
}
