/*
 * Static pass-throughs to AppOpsManager; getSystemService(Class) and permissionToOp need API 23,
 * which is why AppOpsCompat reaches these only through its SDK 23+ implementation.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.Context;

class AppOpsWrapper{

    public static int noteOp(Context context, String op, int uid, String packageName){
        return context.getSystemService(AppOpsManager.class).noteOp(op, uid, packageName);
    }

    public static int noteProxyOp(Context context, String op, String proxiedPackageName){
        return context.getSystemService(AppOpsManager.class).noteProxyOp(op, proxiedPackageName);
    }

    public static String permissionToOp(String permission){
        return AppOpsManager.permissionToOp(permission);
    }
}
