package com.ixratia.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Device identifiers.
 */
public class UserIdUtils {

    private static final String PREFS = "device_id";
    private static final String KEY_ID = "id";

    /** A random id made on first use and kept in preferences. */
    public static synchronized String getID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    /** The IMEI, or "" when the system does not give it. */
    public static String getIMEIID(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** The id of the older scheme, reported beside getID: the IMEI, or "" when the system does not give it. */
    public static String getOldId(Context context) {
        return getIMEIID(context);
    }
}
