/*
 * Detects device ROM traits. One check reads the Build brand; the other reads a system property by
 * reflecting on the SystemProperties class, and logs and returns false if that lookup throws.
 */
package app.device;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import com.orhanobut.logger.Logger;

/**
 * <pre>
 *     desc   :  Check ROM util
 * </pre>
 */
public class DeviceRomUtils {

    /**
     * SystemProperties is looked up by name at runtime because it is not a public SDK class.
     */
    private static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";

    /**
     * Check if the device is Flyme ROM
     */
    public static boolean isFlyme() {
        String brand = Build.BRAND;
        // The isEmpty guard keeps a null brand away from equalsIgnoreCase, and the comparison
        // ignores case, so any capitalisation of the brand matches.
        return !TextUtils.isEmpty(brand) && brand.equalsIgnoreCase("meizu");
    }

    /**
     * Check if MIUI version is V6, V7 or V8
     */
    public static boolean isMIUIVersion6() {
        boolean isMIUIVersion6 = false;
        try {
            Class<?> classType = Class.forName(SYSTEM_PROPERTIES_CLASS);
            Method getMethod = classType.getDeclaredMethod("get", String.class);
            // get is static, so the Class object passed as the receiver is ignored, and the call
            // returns the version name string, for example "V7".
            String miuiVersionName = (String) getMethod.invoke(classType, "ro.miui.ui.version.name");
            // Only the exact strings V6, V7 and V8 give true; a null result, "V9" or "v7" leaves
            // false.
            if (!"V6".equals(miuiVersionName) && !"V7".equals(miuiVersionName) && !"V8".equals(miuiVersionName)) {
                isMIUIVersion6 = false;
            } else {
                isMIUIVersion6 = true;
            }
        } catch (Exception e) {
            Logger.e(e, "Get MIUI version failure");
        }
        return isMIUIVersion6;
    }
}
