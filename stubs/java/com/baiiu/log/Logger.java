// Stand-in for baiiu's log library: Logger writes error lines through android.util.Log.
package com.baiiu.log;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void e(String msg) {
        Log.e(LogUtil.TAG, String.valueOf(msg));
    }
}
