package com.ixratia.app.utils;

/**
 * View size helpers.
 */
public class ViewUtil {

    /** dp to pixels on this screen, as ResourceUtils.dp rounds them. */
    public static int dpToPx(int dp) {
        return ResourceUtils.dp(dp);
    }
}
