/*
 * Builds a permission request fluently on an Activity and runs it with request. Permissions
 * already held are reported at once; the rest are asked for through ActivityCompat, optionally
 * after a rationale dialog. The host must forward its own onRequestPermissionsResult to the static
 * method of that name, which splits the results and calls PermissionCallback. A host that does not
 * implement PermissionCallback gets no callbacks at all.
 */
package pub.devrel.easypermissions.easyPermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. The host (an Activity implementing {@link PermissionCallback})
 * hears the outcome through onRequestPermissionsResult.
 */
public final class EasyPermission {

    /** The request code of the app settings screen opened for permissions denied for good. */
    public static final int SETTINGS_REQ_CODE = 16061;

    public interface PermissionCallback {
        void onEasyPermissionGranted(int requestCode, String... perms);

        void onEasyPermissionDenied(int requestCode, String... perms);
    }

    private final Activity host;
    /**
     * Left at 0 unless addRequestCode is called.
     */
    private int requestCode;
    private String[] permissions;
    /**
     * Null means no rationale dialog, even when the system asks for one.
     */
    private String rationale;

    private EasyPermission(Activity host) {
        this.host = host;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public EasyPermission rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    /**
     * Grants at once what is already held; else asks, first showing the rationale when the
     * system says to.
     */
    public void request() {
        final List<String> denied = PermissionUtils.getDeniedPermissions(host, permissions);
        // Nothing is asked; the callback receives every requested permission, not a filtered list.
        if (PermissionUtils.isNullOrEmpty(denied)) {
            if (host instanceof PermissionCallback) {
                ((PermissionCallback) host).onEasyPermissionGranted(requestCode, permissions);
            }
            return;
        }
        boolean showRationale = false;
        // One denied permission that wants a rationale is enough to show the dialog for the whole
        // batch.
        for (String permission : denied) {
            showRationale |= PermissionUtils.shouldShowRationale(host, permission);
        }
        // Only the denied permissions are asked for, so the results and any denial name just
        // these.
        final String[] asked = denied.toArray(new String[0]);
        if (showRationale && rationale != null) {
            // The dialog cannot be dismissed, so a button always decides: OK makes the system
            // request, and Cancel reports the batch as denied without asking.
            new AlertDialog.Builder(host).setMessage(rationale).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(host, asked, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (host instanceof PermissionCallback) {
                                ((PermissionCallback) host).onEasyPermissionDenied(requestCode, asked);
                            }
                        }
                    }).show();
        } else {
            ActivityCompat.requestPermissions(host, asked, requestCode);
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null array counts as not held, while an empty one passes as held.
        if (permissions == null) return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * When a denied permission may no longer be asked for, shows the rationale with a button to
     * the app settings screen and returns true; else returns false.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(final Activity activity, String rationale,
            int positiveButton, int negativeButton, DialogInterface.OnClickListener negativeListener,
            String... deniedPerms) {
        for (String permission : deniedPerms) {
            // For a permission already denied, false here is taken as "don't ask again"; the first
            // such permission shows one dialog and ends the scan.
            if (!PermissionUtils.shouldShowRationale(activity, permission)) {
                new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null));
                                // Started for a result with SETTINGS_REQ_CODE so the host can
                                // check the permissions again in onActivityResult.
                                activity.startActivityForResult(intent, SETTINGS_REQ_CODE);
                            }
                        })
                        .setNegativeButton(negativeButton, negativeListener).show();
                return true;
            }
        }
        return false;
    }

    /** Tells the host the denied permissions if any or if nothing was granted, else the granted ones. */
    public static void onRequestPermissionsResult(Object host, int requestCode, String[] permissions,
            int[] grantResults) {
        if (!(host instanceof PermissionCallback)) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Pairs permissions and grantResults index by index.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // A mixed result counts as denied and names only the denied ones, e.g. CAMERA granted and
        // STORAGE denied calls onEasyPermissionDenied with just STORAGE; an empty result calls it
        // with an empty array.
        if (!denied.isEmpty() || granted.isEmpty()) {
            ((PermissionCallback) host).onEasyPermissionDenied(requestCode, denied.toArray(new String[0]));
        } else {
            ((PermissionCallback) host).onEasyPermissionGranted(requestCode, granted.toArray(new String[0]));
        }
    }
}
