// Stand-in for baiiu's log library: LogUtil writes debug and error lines through android.util.Log.
package com.baiiu.log;

import android.util.Log;

public final class LogUtil {

    static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
