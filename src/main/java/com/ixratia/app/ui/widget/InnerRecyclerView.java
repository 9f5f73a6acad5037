package com.ixratia.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 内部的recycleView
 */

public class InnerRecyclerView extends RecyclerView {

  private int scrollState;

  public InnerRecyclerView(Context context) {
    super(context);
  }

  public InnerRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InnerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }


  /**
   * 滑到了最下面
   */
  public boolean isBottom() {
    // False with no layout manager or no children.
    if (getLayoutManager() == null) return false;
    View mView = getLayoutManager().getChildAt(getLayoutManager().getChildCount() - 1);
    if (mView == null) return false;
    int bottom = mView.getBottom();
    int measuredHeight = getHeight() - getPaddingBottom();
    int lastPosition = getLayoutManager().getPosition(mView);
    // True only when the last laid-out child is the adapter's last item and its bottom equals
    // getHeight() minus bottom padding.
    return bottom == measuredHeight && lastPosition == getLayoutManager().getItemCount() - 1;
  }

  /**
   * 滑到了最上面
   */
  public boolean isTop() {
    // False with no layout manager or no children.
    if (getLayoutManager() == null) return false;
    View mView = getLayoutManager().getChildAt(0);
    if (mView == null) return false;
    int top = mView.getTop();
    int topEdge = getPaddingTop();
    int firstPosition = getLayoutManager().getPosition(mView);
    // True only when adapter position 0 is laid out first and its top equals the top
    // padding.
    return top == topEdge && firstPosition == 0;
  }
}
