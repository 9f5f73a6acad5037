/*
 * Process-wide SDK state set by init and read elsewhere: the application Context, a device
 * identifier and the channel. init checks the context and permissions first and returns early on
 * failure, leaving the object uninitialized. Otherwise each value is stored only if not already
 * set, so later init calls cannot replace them. isInitialized reports whether appContext has been
 * stored, and all three getters return null before init succeeds.
 */
package tracker.conv;

import android.content.Context;
import android.text.TextUtils;

import tracker.conv.util.DeviceInfo;
import tracker.conv.util.Logger;
import tracker.conv.util.PermissionChecker;

public class SdkContext {

	private static final String MSG_CONTEXT_NULL = "GDTTracker初始化失败，init方法的context参数不能为null";

	private static final String MSG_PERMISSION_DENIED = "GDTTracker初始化失败，请按照日志提示检查AndroidManifest.xml中的权限声明";

	private static final String MSG_INVALID_CHANNEL = "GDTTracker初始化失败，init方法的channel参数只能为\"TrackConstants.APP_CHANNEL\"类中预定义的值";

	private static final String MSG_ALREADY_INIT = "GDTTracker已经初始化过，无需再次初始化";

	private static final String MSG_INIT_OK = "GDTTracker初始化成功";

	private static volatile SdkContext instance = null;

	private volatile Context appContext;

	private volatile String imei;

	private volatile String channel;

	public static SdkContext getInstance() {
		if (instance == null) {
			synchronized (SdkContext.class) {
				if (instance == null) {
					instance = new SdkContext();
				}
			}
		}
		return instance;
	}

	/**
	 * Only logs; init still stores an empty or unknown channel. An empty channel logs the message
	 * twice, once for being empty and once for matching neither constant.
	 */
	private void validateChannel(String channel) {
		if (TextUtils.isEmpty(channel)) {
			Logger.error(MSG_INVALID_CHANNEL);
		}
		if (TrackConstants.AppChannel.ANDROID.equals(channel)
				|| TrackConstants.AppChannel.UNION_ANDROID.equals(channel)) {
			return;
		}
		Logger.error(MSG_INVALID_CHANNEL);
	}

	public synchronized void init(Context context, String channel) {

		if (context == null) {
			Logger.error(MSG_CONTEXT_NULL);
			return;
		}

		// Need check some permissions before startup SDK
		if (!PermissionChecker.checkPermission(context)) {
			Logger.error(MSG_PERMISSION_DENIED);
			return;
		}

		validateChannel(channel);

		if (appContext == null) {
			appContext = context.getApplicationContext();
			Logger.info(MSG_INIT_OK);
		} else {
			Logger.warn(MSG_ALREADY_INIT);
		}

		if (TextUtils.isEmpty(this.channel)) {
			this.channel = channel;
		}

		if (TextUtils.isEmpty(imei)) {
			imei = DeviceInfo.getImei(appContext);
		}

	}

	public boolean isInitialized() {
		return appContext != null;
	}

	public Context getAppContext() {
		return appContext;
	}

	public String getImei() {
		return imei;
	}

	public String getChannel() {
		return channel;
	}
}
