/*
 * Connects a credit row holder's three text fields to the views with matching ids in its row
 * layout, and later releases them.
 */
package com.ixratia.app.module.userCredits.credits;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class CreditForAllFragment$AllCreditViewHolder_ViewBinding<T extends CreditForAllFragment.AllCreditViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CreditForAllFragment$AllCreditViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the row layout lacks that id, so the
    // layout must keep all three ids.
    target.mSignType = Utils.findRequiredViewAsType(source, R.id.userSignType, "field 'mSignType'", TextView.class);
    target.mSignTime = Utils.findRequiredViewAsType(source, R.id.userSignTime, "field 'mSignTime'", TextView.class);
    target.mSignScore = Utils.findRequiredViewAsType(source, R.id.userSignScore, "field 'mSignScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears target at its end, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSignType = null;
    target.mSignTime = null;
    target.mSignScore = null;

    this.target = null;
  }
}
