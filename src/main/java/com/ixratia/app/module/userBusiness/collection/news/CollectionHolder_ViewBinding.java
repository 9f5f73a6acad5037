/*
 * Butter Knife binding that injects the title and type text views into a CollectionHolder and
 * fails at construction if either id is missing or has another type. unbind clears both fields and
 * the target, so a second unbind throws.
 */
package com.ixratia.app.module.userBusiness.collection.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class CollectionHolder_ViewBinding<T extends CollectionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mTypeView = null;

    this.target = null;
  }
}
