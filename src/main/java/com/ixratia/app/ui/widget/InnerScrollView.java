/*
 * Reports whether the scroll view is at either end of its content. At the bottom, the first
 * child's measured height is at most scrollY plus the view height, e.g. 1000 ≤ 600 + 400. At the
 * top, scrollY is 0.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 内部的 scrollView
 */
public class InnerScrollView extends ScrollView {

  public InnerScrollView(Context context) {
    super(context);
  }

  public InnerScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InnerScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }


  /**
   * 滑到了最下面
   */
  public boolean isBottom() {
    return getChildAt(0) != null && getChildAt(0).getMeasuredHeight() <= getScrollY() + getHeight();
  }


  /**
   * 滑到了最上面
   */
  public boolean isTop() {
    return getScrollY() == 0;
  }
}
