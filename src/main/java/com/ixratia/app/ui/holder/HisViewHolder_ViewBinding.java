/*
 * Looks up R.id.his_word_text under the source view and stores it in HisViewHolder.hisWordText;
 * unbind releases that reference together with the target.
 */
package com.ixratia.app.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class HisViewHolder_ViewBinding<T extends HisViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HisViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hisWordText = Utils.findRequiredViewAsType(source, R.id.his_word_text, "field 'hisWordText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: once target has been nulled, another call throws
    // IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hisWordText = null;

    this.target = null;
  }
}
