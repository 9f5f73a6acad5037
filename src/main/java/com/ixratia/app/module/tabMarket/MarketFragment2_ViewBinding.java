/*
 * Butter Knife view binding for MarketFragment2: the constructor fills the fragment's five view
 * fields from the inflated layout, and unbind clears them again. The constructor must run before
 * the fragment touches those fields, and unbind may run only once per binding.
 */
package com.ixratia.app.module.tabMarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketFragment2_ViewBinding<T extends MarketFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public MarketFragment2_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_right_view = Utils.findRequiredViewAsType(source, R.id.toolbar_right_view, "field 'toolbar_right_view'", ImageView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.toolbar_title = null;
    target.toolbar_right_view = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.appBarLayout = null;

    this.target = null;
  }
}
