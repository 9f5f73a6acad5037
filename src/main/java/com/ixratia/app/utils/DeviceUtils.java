package com.ixratia.app.utils;

import android.os.Build;

/**
 * Device description for the User-Agent.
 */
public class DeviceUtils {

    /** The Android version, e.g. "14". */
    public static String getSYSTEM() {
        return Build.VERSION.RELEASE;
    }

    public static String getMOBILE_MODEL() {
        return Build.MODEL;
    }
}
