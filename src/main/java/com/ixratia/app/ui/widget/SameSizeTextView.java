/*
 * Caps a text view's measured height at a third of the screen height minus 48 dp, computed once in
 * the constructor into maxHeight. getRealHeight reads the full display height: real metrics on API
 * 17 and up, a reflective getRawHeight call on 14 to 16 with plain metrics as fallback, and 0
 * below 14.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;

import java.lang.reflect.Method;

public class SameSizeTextView extends AppCompatTextView {

  int maxHeight = 0;

  public SameSizeTextView(Context context) {
    this(context, null);
  }

  public SameSizeTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SameSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    maxHeight = getRealHeight(context) - SameSizeTextView.dip2px(context, 48);
  }

  /**
   * Rounds to the nearest pixel by adding 0.5 before truncating: 48 dp at density 2.5 gives 120.5,
   * stored as 120.
   */
  public static int dip2px(Context context, float dpValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5F);
  }

  public int getRealHeight(Context context) {
    int heightPixels = 0;
    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    if (Build.VERSION.SDK_INT >= 17) {
      DisplayMetrics realDisplayMetrics = new DisplayMetrics();
      display.getRealMetrics(realDisplayMetrics);
      heightPixels = realDisplayMetrics.heightPixels;
    } else if (Build.VERSION.SDK_INT >= 14) {
      try {
        Method mGetRawH = Display.class.getMethod("getRawHeight");
        heightPixels = (Integer) mGetRawH.invoke(display);
      } catch (Exception e) {
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getMetrics(realDisplayMetrics);
        heightPixels = realDisplayMetrics.heightPixels;
      }
    }
    return heightPixels;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Spec sizes are used, except that an unspecified height uses the measured content height.
    // On a 1920 px screen at density 3, maxHeight is 1776 and the height caps at 592.
    int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    // Only an UNSPECIFIED height asks super for the content height; for EXACTLY and AT_MOST the
    // spec size itself is used, so an AT_MOST parent gets its full offered height up to the cap.
    // Width is always the spec size.
    if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      measuredHeight = getMeasuredHeight();
    }
    setMeasuredDimension(measuredWidth,
        measuredHeight > Math.ceil(maxHeight / 3d) ? (int) Math.ceil(maxHeight / 3d) : measuredHeight);
  }

}
