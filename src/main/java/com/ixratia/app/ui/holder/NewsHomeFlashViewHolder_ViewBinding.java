/*
 * Binds the ViewFlipper and its surrounding LinearLayout into NewsHomeFlashViewHolder by id, and
 * clears both references on unbind.
 */
package com.ixratia.app.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class NewsHomeFlashViewHolder_ViewBinding<T extends NewsHomeFlashViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsHomeFlashViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are for required views, so the source layout must contain both ids.
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_flash, "field 'flipper'", ViewFlipper.class);
    target.layout_flash = Utils.findRequiredViewAsType(source, R.id.layout_flash, "field 'layout_flash'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flipper = null;
    target.layout_flash = null;

    this.target = null;
  }
}
