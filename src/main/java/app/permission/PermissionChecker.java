package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;
import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PermissionChecker {
  /** Permission result: The two being checked are granted this permission. */
  public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;

  /** Permission result: At least one of the pair doesn't have this permission. */
  public static final int PERMISSION_DENIED = PackageManager.PERMISSION_DENIED;

  /**
   * Permission result: The first is granted this permission, but the app op
   * associated with the permission is denied to the second.
   */
  public static final int PERMISSION_DENIED_APP_OP = -2;

  /**
   * Source-retention marker for the int results above; it has no effect at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface PermissionResult {
  }

  private PermissionChecker() {
  }

  /**
   * Checks whether you or the calling process or app (if within a {@link android.content.ContentProvider})
   * has been granted a particular permission.
   * <p>
   * If the calling identity is not the current process,
   * then the app op name is derived from the permission and the
   * package are checked if they have the permission revoke per UID.
   *
   * @param permission The name of the permission being checked.
   *
   * @return {@link #PERMISSION_GRANTED} if the calling package
   *         has the given permission, {@link #PERMISSION_DENIED}
   *         if not, {@link #PERMISSION_DENIED_APP_OP} if it has the permission
   *         but the associated app op is denied.
   *
   * @see android.content.Context#checkPermission(String, int, int)
   * @see android.content.Context#checkCallingPermission(String)
   */
  @PermissionResult
  public static int checkCallingOrSelfPermission(@NonNull Context context,
          @NonNull String permission) {
    // The package name is set only for calls from this process. Otherwise null makes
    // checkPermission derive it from the caller's uid.
    final String packageName = (Binder.getCallingPid() == Process.myPid())
            ? context.getPackageName() : null;
    return checkPermission(context, permission, Binder.getCallingPid(),
            Binder.getCallingUid(), packageName);
  }

  /**
   * Checks whether the calling process has been granted a particular permission.
   * <p>
   * If the calling identity is not the current process,
   * then the app op name is derived from the permission and the
   * package are checked if they have the permission revoke per UID.
   *
   * @param context The context for accessing resources.
   * @param permission The name of the permission being checked.
   * @param packageName The package name to checked for the app op as a proxy or <code>null</code>.
   *
   * @return {@link #PERMISSION_GRANTED} if the calling package
   *         has the given permission, {@link #PERMISSION_DENIED}
   *         if not, {@link #PERMISSION_DENIED_APP_OP} if it has the permission
   *         but the associated app op is denied.
   *
   * @see android.content.Context#checkPermission(String, int, int)
   * @see android.content.Context#checkCallingPermission(String)
   */
  @PermissionResult
  public static int checkCallingPermission(@NonNull Context context,
                                           @NonNull String permission, String packageName) {
    // Calls from this process are always reported as denied here, even if the permission is held.
    // Use checkSelfPermission for those.
    if (Binder.getCallingPid() == Process.myPid()) {
      return PERMISSION_DENIED;
    }
    return checkPermission(context, permission, Binder.getCallingPid(),
            Binder.getCallingUid(), packageName);
  }

  /**
   * Checks whether a given package has been granted a particular permission by a given process.
   * <p>
   * If the permission has an associated app op, the package is used to check
   * that app op as a proxy.
   *
   * @param context The context for accessing resources.
   * @param permission The name of the permission being checked.
   * @param pid The process id for which you are checking against the given package.
   * @param uid The user id for which you are checking against the given package.
   * @param packageName The package name to checked for the app op as a proxy or <code>null</code>.
   * @return {@link #PERMISSION_GRANTED} if the given process has the
   *         given application package granted the given permission,
   *         {@link #PERMISSION_DENIED} if not, {@link #PERMISSION_DENIED_APP_OP}
   *         if the associated app op is denied.
   *
   * @see android.content.Context#checkPermission(String, int, int)
   * @see android.content.Context#checkCallingOrSelfPermission(String)
   * @see android.content.Context#checkCallingPermission(String)
   */
  @PermissionResult
  public static int checkPermission(@NonNull Context context,
          @NonNull String permission, int pid, int uid, String packageName) {
    // Now let's see if the permission is granted.
    if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
      return PERMISSION_DENIED;
    }

    // Returns null when the permission has no associated op, and always returns null below API 23.
    String appOp = AppOpsCompat.permissionToOp(permission);

    // Without an app op, the runtime grant checked above decides the result alone.
    if (appOp == null) {
      return PERMISSION_GRANTED;
    }

    if (packageName == null) {
      // Several packages may share one uid. Only the first one returned is checked against the op.
      String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
      // A uid with no packages cannot be matched to an op, so it is reported as denied.
      if (packageNames == null || packageNames.length <= 0) {
        return PERMISSION_DENIED;
      }
      packageName = packageNames[0];
    }

    // noteProxyOp records the op against packageName. MODE_IGNORED and MODE_DEFAULT both count as
    // not allowed here.
    if (AppOpsCompat.noteProxyOp(context, appOp, packageName)
            != AppOpsCompat.MODE_ALLOWED) {
      return PERMISSION_DENIED_APP_OP;
    }

    return PERMISSION_GRANTED;
  }

  /**
   * Checks whether this process has been granted a particular permission.
   * <p>
   * The app is expected to be the current process.
   *
   * @param context The context for accessing resources.
   * @param permission The name of the permission being checked.
   *
   * @return {@link #PERMISSION_GRANTED} if the calling package
   *         has the given permission, {@link #PERMISSION_DENIED}
   *         if not, {@link #PERMISSION_DENIED_APP_OP} if it has the permission
   *         but the associated app op is denied.
   *
   * @see android.content.Context#checkPermission(String, int, int)
   * @see android.content.Context#checkCallingOrSelfPermission(String)
   * @see android.content.Context#checkCallingPermission(String)
   */
  @PermissionResult
  public static int checkSelfPermission(@NonNull Context context,
          @NonNull String permission) {
    // Passes this process's own pid, uid and package name, so no uid-to-package lookup is needed.
    return PermissionChecker.checkPermission(context, permission, Process.myPid(),
            Process.myUid(), context.getPackageName());
  }
}
