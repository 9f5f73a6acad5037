package support.core.device.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ixratia.app.R;

/**
 * Asks for the storage permission and tells the result: 1 granted, 2 denied, 3 denied with
 * "don't ask again" (only the settings screen can grant it then).
 */
public final class PermissionHelper {

    public static final int GRANTED = 1, DENIED = 2, DENIED_FOREVER = 3;

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String TAG = "PermissionHelper";

    public interface PermissionResultCallback {
        void onResult(int permissionState);
    }

    private PermissionHelper() {
    }

    public static void checkStoragePermission(Activity activity, PermissionResultCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callback.onResult(GRANTED);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Tells the user to grant the permission in the app settings; an empty message gives the default one. */
    public static void showPermissionTipsDialog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.permission_tips) : message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** A view-less fragment that makes the request and receives its result. */
    public static class RequestFragment extends Fragment {
        PermissionResultCallback callback;

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // One the system re-creates (after a rotation) has lost its callback; the new screen
            // asks again itself.
            if (callback != null) requestPermissions(new String[]{STORAGE}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) return;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onResult(GRANTED);
            } else {
                callback.onResult(shouldShowRequestPermissionRationale(STORAGE) ? DENIED : DENIED_FOREVER);
            }
        }
    }
}
