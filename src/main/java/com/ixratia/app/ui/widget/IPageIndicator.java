/*
 * Page indicator contract that also receives the ViewPager's page-change callbacks.
 */
package com.ixratia.app.ui.widget;

import android.support.v4.view.ViewPager;

public interface IPageIndicator extends ViewPager.OnPageChangeListener {
  void setViewPager(ViewPager viewPager);
  void setCurrentItem(int item);
  void notifyDataSetChanged();
}
