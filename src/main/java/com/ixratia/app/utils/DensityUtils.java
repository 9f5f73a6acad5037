/*
 * Converts between dp, sp and pixels with the screen density, rounding to the nearest pixel by
 * adding 0.5 before the cast truncates.
 */
package com.ixratia.app.utils;

import android.content.Context;

/**
 * dp/px conversions.
 */
public class DensityUtils {

    public static int dip2px(float dp) {
        // With density 2.75, 10dp gives 27.5 + 0.5 = 28.0, cast to 28 pixels.
        return (int) (dp * ResourceUtils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int Px2Dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * ResourceUtils.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
