package tracker.conv.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks that the manifest declares the permissions the SDK needs; logs each one that is missing.
 */
public final class PermissionChecker {

	private static final String[] REQUIRED = {Manifest.permission.INTERNET,
			Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE};

	private PermissionChecker() {
	}

	/** True when the manifest declares every required permission (whether granted yet or not). */
	public static boolean checkPermission(Context context) {
		java.util.List<String> declared;
		try {
			String[] requested = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
			declared = requested == null ? java.util.Collections.<String>emptyList() : java.util.Arrays.asList(requested);
		} catch (PackageManager.NameNotFoundException e) {
			declared = java.util.Collections.emptyList();
		}
		boolean granted = true;
		for (String permission : REQUIRED) {
			if (!declared.contains(permission)) {
				Logger.error("Permission missing in AndroidManifest.xml: " + permission);
				granted = false;
			}
		}
		return granted;
	}
}
