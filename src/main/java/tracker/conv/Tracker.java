/*
 * Public entry point of the SDK. init stores state in SdkContext; activateApp, logEvent and
 * onSessionStart build a ConversionEvent stamped with the current time in whole seconds and hand
 * it to EventReporter, while onSessionEnd only records a timestamp. Every call except init logs an
 * error when the SDK is uninitialized but proceeds anyway.
 */
package tracker.conv;

import android.content.Context;

import tracker.conv.ServerConstants.EventNames;
import tracker.conv.TrackConstants.ConversionType;
import tracker.conv.util.ActivationStore;
import tracker.conv.util.Logger;
import tracker.conv.util.SessionStore;

import java.net.URLEncoder;

public class Tracker {

	private static final String NOT_INIT_MSG = "GDTTracker未进行初始化，请先调用GDTTracker.init方法初始化SDK";

	private static final String LOG_EVENT_MSG = "GDTTracker.logEvent方法的eventName参数必须是\"TrackConstants.CONVERSION_TYPE\"中预定义的字符串，才能在后台统计到对应的转化事件";

	private static final long MILLIS_PER_SECOND = 1000L;

	private static void checkInitialized() {
		if (!SdkContext.getInstance().isInitialized()) {
			Logger.error(NOT_INIT_MSG);
		}
	}

	private static boolean isPresetEvent(String eventName) {
		return ConversionType.ADD_TO_CART.equals(eventName)
				|| ConversionType.COST.equals(eventName)
				|| ConversionType.REGISTER.equals(eventName)
				|| ConversionType.SCORE.equals(eventName)
				|| ConversionType.SEARCH.equals(eventName);

	}

	public static void activateApp(Context context) {
		activateApp(context, 0);
	}

	public static void activateApp(Context context, int value) {
		checkInitialized();

		long now = System.currentTimeMillis();
		long lastActivation = ActivationStore.getActiveTime(context);
		long diff = now - lastActivation;
		// 30 days
		if (diff > 2592000000L) {
			EventReporter
					.report(new ConversionEvent(EventNames.ACTIVE, value,
							String.valueOf(now / MILLIS_PER_SECOND)));
		}
		// Saved even when nothing was reported, so activations less than 30 days apart keep moving
		// the window forward.
		ActivationStore.setActiveTime(context, now);
	}

	public static void init(Context context, String channel) {
		SdkContext.getInstance().init(context, channel);
	}

	public static void logEvent(Context context, String eventName) {
		logEvent(context, eventName, 0);
	}

	public static void logEvent(Context context, String eventName, int value) {
		checkInitialized();

		if (!isPresetEvent(eventName)) {
			Logger.warn(LOG_EVENT_MSG);
			try {
				// EventEncoder does not encode values, so non-preset names are URL-encoded here;
				// if encoding fails the raw name is sent.
				eventName = URLEncoder.encode(eventName, "UTF-8");
			} catch (Exception ex) {
				Logger.debug("Encode eventName encountered error: "
						+ ex.getMessage());
			}
		}

		// Integer division truncates, so 1234567 ms becomes "1234".
		String convTime = String.valueOf(System.currentTimeMillis()
				/ MILLIS_PER_SECOND);
		EventReporter
				.report(new ConversionEvent(eventName, value, convTime));
	}

	public static void onSessionEnd(Context context) {
		checkInitialized();

		SessionStore.setSessionEnd(context, System.currentTimeMillis());
	}

	public static void onSessionStart(Context context) {
		checkInitialized();

		long now = System.currentTimeMillis();
		long diff = now - SessionStore.getSessionEnd(context);
		// Reports START only when the gap since the last recorded end exceeds the stored timeout,
		// in the same units; with a timeout of 30000 and a gap of 45000 it reports. The start time
		// is saved either way.
		if (diff > SessionStore.getSessionTimeout(context)) {
			EventReporter
					.report(new ConversionEvent(EventNames.START, 0, String
							.valueOf(now / MILLIS_PER_SECOND)));
		}
		SessionStore.setSessionStart(context, now);
	}

}
