/*
 * ButterKnife binding for KlineShareView: it looks up the required chart view in the source view,
 * assigns it to chartView, and clears that field and its own target on unbind.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.module.kline.OKLineChartView;

public class KlineShareView_ViewBinding<T extends KlineShareView> implements Unbinder {
  protected T target;

  @UiThread
  public KlineShareView_ViewBinding(T target, View source) {
    this.target = target;

    target.chartView = Utils.findRequiredViewAsType(source, R.id.kLineChartView, "field 'chartView'", OKLineChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is nulled at the end, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chartView = null;

    this.target = null;
  }
}
