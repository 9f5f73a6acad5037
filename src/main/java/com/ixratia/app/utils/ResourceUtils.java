package com.ixratia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ixratia.app.app.KrApplication;

/**
 * Static access to the app context, its resources and a main-thread handler.
 */
public class ResourceUtils {

    /** Null when no app context exists yet. */
    public static final DisplayMetrics displayMetrics =
            getContext() == null ? null : getContext().getResources().getDisplayMetrics();

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return KrApplication.getBaseApplication();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static View inflate(Context context, int layout, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(context).inflate(layout, parent, attach);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** True when the visible part of the window is a quarter or more shorter than the root view. */
    public static boolean isKeyboardShown(View rootView) {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        return height > 0 && height - visible.bottom > height / 4;
    }
}
