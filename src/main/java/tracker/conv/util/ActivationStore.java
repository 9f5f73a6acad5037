package tracker.conv.util;

import android.content.Context;

/**
 * The time (ms) of the last activation, kept in the SDK's preferences.
 */
public final class ActivationStore {

	private static final String ACTIVE_TIME = "active_time";

	private ActivationStore() {
	}

	public static long getActiveTime(Context context) {
		return SessionStore.prefs(context).getLong(ACTIVE_TIME, 0L);
	}

	public static void setActiveTime(Context context, long time) {
		SessionStore.prefs(context).edit().putLong(ACTIVE_TIME, time).apply();
	}
}
