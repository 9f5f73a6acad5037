package com.ixratia.app.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
