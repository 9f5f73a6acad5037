package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

/**
 * Helper for accessing features in {@link AppOpsManager}.
 *
 * @see AppOpsManager
 */
public final class AppOpsCompat{

    private AppOpsCompat(){
    }

    /**
     * @param context    The context of the caller.
     * @param op         The operation to note.  One of the OPSTR_* constants.
     * @param uid        The user id of the application attempting to perform the operation.
     * @param packageName The name of the application attempting to perform the operation.
     * @return Returns {@link #MODE_ALLOWED} if the operation is allowed, or
     *         {@link #MODE_IGNORED} if it is not allowed.
     * @see AppOpsManager#noteOp(String, int, String)
     */
    public static int noteOp(@NonNull Context context, @NonNull String op, int uid,
            @NonNull String packageName){
        // Below API 23 this always returns MODE_IGNORED, whatever the arguments.
        return impl.noteOp(context, op, uid, packageName);
    }

    /**
     *
     * @param context   The context of the caller.
     * @param op        The operation to note.  One of the OPSTR_* constants.
     * @param proxiedPackageName The name of the application on whose behalf you are
     *                  noting the operation.
     * @return Returns {@link #MODE_ALLOWED} if the operation is allowed, or
     *         {@link #MODE_IGNORED} if it is not allowed.
     * @see AppOpsManager#noteProxyOp(String, String)
     */
    public static int noteProxyOp(@NonNull Context context, @NonNull String op,
            @NonNull String proxiedPackageName){
        return impl.noteProxyOp(context, op, proxiedPackageName);
    }

    /**
     *
     * @param permission The permission to retrieve the app op for.
     * @return The app op associated with the permission, or null if there is none.
     * @see AppOpsManager#permissionToOp(String)
     */
    public static String permissionToOp(@NonNull String permission){
        // Below API 23 this always returns null. PermissionChecker then treats the plain
        // permission grant as sufficient.
        return impl.permissionToOp(permission);
    }

    /**
     * Result from {@link #noteOp(Context, String, int, String)}.
     */
    public static final int MODE_ALLOWED = AppOpsManager.MODE_ALLOWED;

    /**
     * Result from {@link #noteOp(Context, String, int, String)}.
     */
    public static final int MODE_IGNORED = AppOpsManager.MODE_IGNORED;

    /**
     * Result from {@link #noteOp(Context, String, int, String)}.
     */
    public static final int MODE_DEFAULT = AppOpsManager.MODE_DEFAULT;

    /**
     * Used below API 23. It reports every op as ignored and no permission as having an op, so
     * callers never reach the op checks.
     */
    private static class LegacyImpl{
        public int noteOp(Context context, String op, int uid, String packageName){
            return MODE_IGNORED;
        }

        public int noteProxyOp(Context context, String op, String proxiedPackageName){
            return MODE_IGNORED;
        }

        public String permissionToOp(String permission){
            return null;
        }
    }

    /**
     * Delegates to AppOpsWrapper, whose AppOpsManager calls need API 23. Keeping them in a
     * separate class means they only run on devices that have them.
     */
    private static class Api23Impl extends LegacyImpl{
        @Override
        public int noteOp(Context context, String op, int uid, String packageName) {
            return AppOpsWrapper.noteOp(context, op, uid, packageName);
        }

        @Override
        public int noteProxyOp(Context context, String op, String proxiedPackageName) {
            return AppOpsWrapper.noteProxyOp(context, op, proxiedPackageName);
        }

        @Override
        public String permissionToOp(String permission) {
            return AppOpsWrapper.permissionToOp(permission);
        }
    }

    private static final LegacyImpl impl;

    static{
        // The implementation is chosen once, when the class loads. SDK_INT does not change at
        // runtime, so the choice never needs revisiting.
        if(Build.VERSION.SDK_INT >= 23){
            impl = new Api23Impl();
        } else{
            impl = new LegacyImpl();
        }
    }
}
