/*
 * Flags for the API level the app runs on. The static fields are fixed when the class loads, while
 * isL compares against LOLLIPOP on every call.
 */
package base.common.util.device;

import android.os.Build;

/**
 * The platform version the app runs on.
 */
public final class SdkVersion {

    public static final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static final boolean isM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    private SdkVersion() {
    }

    public static boolean isL() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
