/*
 * Shows short messages as toasts on the app context; each overload ends in the three-argument one.
 */
package com.ixratia.app.utils;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short messages to the user as toasts.
 */
public class ToastUtils {

    public static void showMessage(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(int resId) {
        showMessage(ResourceUtils.getString(resId));
    }

    public static void showMessage(String message, int duration) {
        // Null or empty text shows no toast, so callers need not check the text first.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(ResourceUtils.getContext(), message, duration).show();
    }
}
