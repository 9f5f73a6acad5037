/*
 * Answers questions about the running device and app: SDK-level checks, the settings-write
 * permission, the app's version code and name, whether one of the app's own services is running,
 * and whether the top task needs the main screen started. Each lookup uses the application context
 * from KrApplication. The methods that query system services return a fixed default when the query
 * throws, instead of passing the exception on.
 */
package com.ixratia.app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.ixratia.app.app.KrApplication;

import java.util.List;

/**
 * Android system info
 */
public class SystemInfoUtils {

    /**
     * Each of these version checks returns true for its API level and every later one, by
     * comparing SDK_INT with that level.
     */
    public static boolean isJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= 17;
    }

    public static boolean isJellyBeanMR2() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static boolean isKitkat() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isM() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isN() {
        return Build.VERSION.SDK_INT >= 24;
    }

    /**
     * 6.0系统需要判断是否有可写系统权限
     */
    public static boolean canWriteSystemSettings() {
        // Below API 23 there is no such permission to check, so the answer is true; an exception
        // from the check also gives true.
        if (isM()) {
            try {
                return Settings.System.canWrite(KrApplication.getBaseApplication());
            } catch (Exception e) {

                return true;
            }
        }
        return true;
    }


    public static String getKrVersionCode() {
        Context context = KrApplication.getBaseApplication();
        PackageManager packageManager = context.getPackageManager();
        String versionCode = "16112417";
        try {
            // A non-positive code or a missing package keeps the fixed fallback string.
            int code = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
            if (code > 0) {
                versionCode = String.valueOf(code);
            }

        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getKrVersionName() {
        Context context = KrApplication.getBaseApplication();
        PackageManager packageManager = context.getPackageManager();
        // This fixed name is returned without asking the package manager.
        String versionName = "8.0.0";
        return versionName;
    }


    /**
     * get whether Service exist
     */
    public static boolean isServiceExisted(String serviceName) {
        Context context = KrApplication.getBaseApplication();
        try {
            ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
            int myUid = android.os.Process.myUid();
            for (ActivityManager.RunningServiceInfo service : runningService) {
                // Matching on this app's uid limits the search to its own services, and
                // serviceName must be the fully qualified class name; any exception gives false.
                if (service.uid == myUid && service.service.getClassName().equals(serviceName)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }


    public static boolean shouldStartMain() {
        Context context =  KrApplication.getBaseApplication();
        try {
            ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is fetched. A null or empty result, or any exception, gives false.
            List<ActivityManager.RunningTaskInfo> tasks = myManager.getRunningTasks(1);
            if (tasks == null || tasks.size() == 0)
                return false;
            String packageName = context.getPackageName();
            ActivityManager.RunningTaskInfo runningTaskInfo = tasks.get(0);
            // True when the top task holds just one activity, or when its root activity belongs to
            // another package.
            if (runningTaskInfo.numActivities == 1 || !packageName.equals(runningTaskInfo.baseActivity.getPackageName())) {
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }
}
