/*
 * Routes SDK messages to android.util.Log at four levels, all under one tag, so the SDK's output
 * can be filtered by that tag alone.
 */
package tracker.conv.util;

import android.util.Log;

/**
 * The tracker SDK's log output.
 */
public final class Logger {

	private static final String TAG = "GDTTracker";

	private Logger() {
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
