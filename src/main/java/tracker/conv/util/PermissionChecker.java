package tracker.conv.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks that the app holds the permissions the SDK needs; logs each one that is missing.
 */
public final class PermissionChecker {

	private static final String[] REQUIRED = {Manifest.permission.INTERNET,
			Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE};

	private PermissionChecker() {
	}

	public static boolean checkPermission(Context context) {
		boolean granted = true;
		for (String permission : REQUIRED) {
			if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				Logger.error("Permission missing in AndroidManifest.xml: " + permission);
				granted = false;
			}
		}
		return granted;
	}
}
