/*
 * ButterKnife binding for MarketAboutFragment: it looks up the required info and team text views
 * in the source view, assigns them to the fragment's fields, and nulls both fields and its own
 * target on unbind.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class MarketAboutFragment_ViewBinding<T extends MarketAboutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MarketAboutFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.teamAbout = Utils.findRequiredViewAsType(source, R.id.team_about, "field 'teamAbout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.info = null;
    target.teamAbout = null;

    this.target = null;
  }
}
