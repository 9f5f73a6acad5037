/*
 * Stores session start and end times, and reads the end time and the timeout, in one private
 * preferences file. prefs goes through the application context, so any Context reaches the same
 * file. It is package-private so that ActivationStore keeps its value there too.
 */
package tracker.conv.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session start/end times (ms) kept in the SDK's preferences.
 */
public final class SessionStore {

	static final String PREFS = "gdt_tracker";
	private static final String SESSION_START = "session_start";
	private static final String SESSION_END = "session_end";
	private static final String SESSION_TIMEOUT = "session_timeout";
	/** A pause longer than this makes the next resume a new app start. */
	private static final long DEFAULT_SESSION_TIMEOUT = 30 * 1000L;

	private SessionStore() {
	}

	static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void setSessionStart(Context context, long time) {
		prefs(context).edit().putLong(SESSION_START, time).apply();
	}

	public static void setSessionEnd(Context context, long time) {
		prefs(context).edit().putLong(SESSION_END, time).apply();
	}

	public static long getSessionEnd(Context context) {
		return prefs(context).getLong(SESSION_END, 0L);
	}

	/**
	 * With nothing stored, the timeout is 30 seconds; this class never writes SESSION_TIMEOUT.
	 */
	public static long getSessionTimeout(Context context) {
		return prefs(context).getLong(SESSION_TIMEOUT, DEFAULT_SESSION_TIMEOUT);
	}
}
