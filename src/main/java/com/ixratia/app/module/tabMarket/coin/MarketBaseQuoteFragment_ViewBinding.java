/*
 * Looks up the fragment's RecyclerView and three FilterTextView headers by id in the given source
 * view and assigns them to the target's fields. Utils.findRequiredViewAsType fails if a view is
 * missing or has another type. unbind clears every field and the target reference.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.module.tabMarket.holder.FilterTextView;

public class MarketBaseQuoteFragment_ViewBinding<T extends MarketBaseQuoteFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MarketBaseQuoteFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.filter1 = Utils.findRequiredViewAsType(source, R.id.filter1, "field 'filter1'", FilterTextView.class);
    target.filter2 = Utils.findRequiredViewAsType(source, R.id.filter2, "field 'filter2'", FilterTextView.class);
    target.filter3 = Utils.findRequiredViewAsType(source, R.id.filter3, "field 'filter3'", FilterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.recyclerView = null;
    target.filter1 = null;
    target.filter2 = null;
    target.filter3 = null;

    this.target = null;
  }
}
