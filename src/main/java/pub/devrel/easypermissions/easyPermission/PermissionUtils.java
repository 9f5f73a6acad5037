/*
 * Static helpers for the permission classes, which accept an Activity, a support Fragment or a
 * platform Fragment as host. They list permissions not yet granted, decide whether a rationale
 * should be shown, and resolve a host to its Activity.
 */
package pub.devrel.easypermissions.easyPermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

final class PermissionUtils {

    private PermissionUtils(){
    }

    static boolean isAboveMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        // A null activity yields null rather than an empty list; isNullOrEmpty treats both cases
        // the same.
        if(activity == null) return null;
        List<String> permList = new ArrayList<>();
        // Below API 23, permissions are granted at install time, so the list stays empty and
        // nothing is reported as denied.
        if (isAboveMarshmallow()) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(permission);
                }
            }
        }
        return permList;
    }

    static boolean shouldShowRationale(Object host, String permission) {
        if(host instanceof Activity) return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, permission);
        if(host instanceof android.support.v4.app.Fragment) return ((android.support.v4.app.Fragment) host).shouldShowRequestPermissionRationale(permission);
        // The platform Fragment's rationale method exists only from API 23, so older devices fall
        // through to false.
        if(host instanceof android.app.Fragment && isAboveMarshmallow()) return ((android.app.Fragment) host).shouldShowRequestPermissionRationale(permission);
        return false;
    }

    static Activity getActivity2(Object o){
        if(o instanceof Activity) return (Activity) o;
        if(o instanceof android.support.v4.app.Fragment) return ((android.support.v4.app.Fragment) o).getActivity();
        if(o instanceof android.app.Fragment) return ((android.app.Fragment) o).getActivity();
        // Any other host type yields null, which callers must handle.
        return null;
    }

    static boolean isNullOrEmpty(List l){
        return l == null || l.isEmpty();
    }
}
