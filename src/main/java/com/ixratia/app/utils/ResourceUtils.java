package com.ixratia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;

import java.util.Locale;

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

    public static String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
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

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /** Lets go of the image view's drawable, so its bitmap can be freed. */
    public static void recycleImageView(ImageView imageView) {
        imageView.setImageDrawable(null);
    }

    public static View inflate(Context context, int layout, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(context).inflate(layout, parent, attach);
    }

    /** Asks the system crop screen to crop the picture at uri; the answer comes to requestCode. */
    public static void cropBitmap(Activity activity, android.net.Uri uri, int requestCode) {
        android.content.Intent intent = new android.content.Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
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

    public static View inflate(Context context, int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getColor(int colorRes) {
        return getResources().getColor(colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return getResources().getDrawable(drawableRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return context.getResources().getDrawable(drawableRes);
    }

    /** The text without blanks: spaces, tabs and line breaks; "" for null. */
    public static String replaceBlank(String text) {
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    public static int sp(float sp) {
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** A title already read is grey, an unread one dark. */
    public static void setTextViewRead(TextView textView, boolean read) {
        textView.setTextColor(getColor(read ? R.color.c_969FA9 : R.color.color_262626));
    }

    /**
     * Shows text with each occurrence of keyword (any case) in the highlight colour. The id only
     * names the item; the read state is not applied here.
     */
    public static void textHighlight(TextView textView, String text, String keyword, String id) {
        if (text == null) {
            textView.setText(null);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            String lowerText = text.toLowerCase(Locale.getDefault());
            String lowerKey = keyword.toLowerCase(Locale.getDefault());
            for (int start = lowerText.indexOf(lowerKey); start >= 0; start = lowerText.indexOf(lowerKey, start + lowerKey.length())) {
                spannable.setSpan(new ForegroundColorSpan(getColor(R.color.c_4285F4)), start, start + lowerKey.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }

    public static void forceShowKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /** Whether some installed activity answers the action (e.g. a camera for ACTION_IMAGE_CAPTURE). */
    public static boolean canActionHandlable(Context context, String action) {
        return new Intent(action).resolveActivity(context.getPackageManager()) != null;
    }
}
