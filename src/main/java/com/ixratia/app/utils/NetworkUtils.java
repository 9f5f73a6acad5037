/*
 * Static checks on the active network, read from the application's ConnectivityManager. Each
 * method catches any exception and then returns false.
 */
package com.ixratia.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ixratia.app.app.KrApplication;

/**
 * 判断手机网络相关类
 */
public class NetworkUtils {

    /**
     * 功能：判断当前是否是2G网络
     *
     * @return boolean
     */
    public static boolean is2G() {
        boolean ret = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) KrApplication
                    .getBaseApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                if (cm.getActiveNetworkInfo() != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    // Only the mobile-family network types are checked for a 2G subtype; Wi-Fi and
                    // other types return false.
                    if (ni.getType() == ConnectivityManager.TYPE_MOBILE ||
                            ni.getType() == ConnectivityManager.TYPE_MOBILE_DUN ||
                            ni.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI ||
                            ni.getType() == ConnectivityManager.TYPE_MOBILE_MMS ||
                            ni.getType() == ConnectivityManager.TYPE_MOBILE_SUPL) {
                        int type = ni.getSubtype();
                        // GPRS, EDGE, CDMA, 1xRTT and iDEN count as 2G. Any other subtype, such as
                        // UMTS or LTE, returns false.
                        if (TelephonyManager.NETWORK_TYPE_GPRS == type
                                || TelephonyManager.NETWORK_TYPE_EDGE == type
                                || TelephonyManager.NETWORK_TYPE_CDMA == type
                                || TelephonyManager.NETWORK_TYPE_1xRTT == type
                                || TelephonyManager.NETWORK_TYPE_IDEN == type) {
                            ret = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 功能：判断当前是否可用
     *
     * @return boolean
     */
    public static boolean isAvailable() {
        boolean available = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) KrApplication
                    .getBaseApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network gives false. A null manager throws, and the catch also turns that
            // into false.
            NetworkInfo ni = cm.getActiveNetworkInfo();
            available = (ni != null && ni.isAvailable());
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * 功能：是否是wifi
     *
     * @return boolean
     */
    public static boolean isWifi() {
        boolean ret = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) KrApplication
                    .getBaseApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Only TYPE_WIFI counts, so Ethernet or mobile networks return false.
            if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI) {
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }
}
