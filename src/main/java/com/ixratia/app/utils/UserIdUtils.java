package com.ixratia.app.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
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

    /** An id made from the build's fields alone, the same on every install on the same model. */
    public static String getPseudo_Unique_ID() {
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(fields.getBytes()).toString();
    }

    /** The Wi-Fi MAC address, or "" when the system does not give it. */
    @SuppressLint({"HardwareIds", "WifiManagerLeak"})
    public static String getWLAN_MAC_ID(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wm == null ? null : wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** The Bluetooth MAC address, or "" when there is no adapter or the system does not give it. */
    @SuppressLint("HardwareIds")
    public static String getBT_MAC_ID() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            String mac = adapter == null ? null : adapter.getAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The id from before the random one: a name-based UUID of the hardware ids together. */
    public static String getOldId(Context context) {
        String ids = getIMEIID(context) + getPseudo_Unique_ID() + getAndroidId(context)
                + getWLAN_MAC_ID(context) + getBT_MAC_ID();
        return UUID.nameUUIDFromBytes(ids.getBytes()).toString();
    }
}
