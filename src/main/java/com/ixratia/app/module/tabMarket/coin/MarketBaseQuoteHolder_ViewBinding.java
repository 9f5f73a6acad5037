/*
 * Looks up each view of a quote row by id in the source view and assigns it to the holder's
 * fields, including changeNumber. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails when the id is absent or the view has another type. unbind nulls all eight fields and the
 * target, and a repeated unbind throws IllegalStateException.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.FakeBoldTextView;

public class MarketBaseQuoteHolder_ViewBinding<T extends MarketBaseQuoteHolder> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, because it reads the view hierarchy of the holder's inflated item
   * layout.
   */
  @UiThread
  public MarketBaseQuoteHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.bitBase = Utils.findRequiredViewAsType(source, R.id.bit_base, "field 'bitBase'", TextView.class);
    target.bitQuote = Utils.findRequiredViewAsType(source, R.id.bit_quote, "field 'bitQuote'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", FakeBoldTextView.class);
    target.moneyTag = Utils.findRequiredViewAsType(source, R.id.money_tag, "field 'moneyTag'", TextView.class);
    target.lineNumber = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'lineNumber'", FakeBoldTextView.class);
    target.changeNumber = Utils.findRequiredViewAsType(source, R.id.change_number, "field 'changeNumber'", FakeBoldTextView.class);
    target.market_name = Utils.findRequiredViewAsType(source, R.id.market_name, "field 'market_name'", FakeBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Clearing the fields drops the holder's references to its row views once the binding is
    // released.
    target.img = null;
    target.bitBase = null;
    target.bitQuote = null;
    target.money = null;
    target.moneyTag = null;
    target.lineNumber = null;
    target.changeNumber = null;
    target.market_name = null;

    this.target = null;
  }
}
