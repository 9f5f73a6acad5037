package com.ixratia.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;

/**
 * Puts text on the system clipboard; also tells a second tap that comes too soon after the first.
 */
public class ClipboardUtils {
    private static final long DOUBLE_CLICK_MS = 500;
    private static long lastClick;

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Copies and says so. */
    public static void toCopy(Context context, String text) {
        copyToClipBoard(context, text);
        ToastUtils.showMessage("已复制");
    }

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < DOUBLE_CLICK_MS;
        lastClick = now;
        return fast;
    }
}
