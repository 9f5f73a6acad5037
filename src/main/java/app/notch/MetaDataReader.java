/*
 * Reads one meta-data value by key from the manifest and returns it cast to whatever type the
 * caller assigns it to. The value comes either from the running activity's own entry or from the
 * application entry.
 */
package app.notch;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取 AndroidManifest 中的 meta data
 */
public class MetaDataReader {

    /**
     * 获取 Activity 下的 meta data
     */
    public static <T> T getActivityMetaData(Activity activity, String key) {
        // The cast to T is unchecked, so a value of another type only fails with
        // ClassCastException where the caller uses the result.
        try {
            PackageManager pm = activity.getPackageManager();
            ActivityInfo ai = pm.getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            T value = null;
            // metaData is null when the entry declares no meta-data, and the result is then null,
            // the same as for an absent key.
            if (metaData != null) {
                value = (T) metaData.get(key);
            }
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取 Application 下的 meta data
     */
    public static <T> T getApplicationMetaData(Context context, String key) {
        try {
            PackageManager pm = context.getPackageManager();
            // The lookup uses the caller's own package name, so only application-level meta-data
            // of this app is read.
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            T value = null;
            if (metaData != null) {
                value = (T) metaData.get(key);
            }
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
