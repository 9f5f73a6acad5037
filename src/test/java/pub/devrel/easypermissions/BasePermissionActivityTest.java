/*
 * Robolectric tests drive BasePermissionActivity.askPermissions through a small host activity and
 * a listener that logs each callback as "granted N" or "denied N". Each test checks the exact
 * callbacks by comparing the list's text form. One test grants CAMERA before asking and expects an
 * immediate grant. The other answers the request with a denial and expects a dialog with no
 * callback until its negative button is clicked and the main looper runs.
 */
package pub.devrel.easypermissions;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking for a permission: granted at once when held; a denial for good offers the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class BasePermissionActivityTest {

    public static class HostActivity extends BasePermissionActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate so it is in place before the base class
            // sets anything up; AppCompat widgets and dialogs expect an AppCompat theme.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Each callback appends one entry, so "[granted 3]" means exactly one grant for request code 3
     * and nothing else. JUnit makes a new instance per test, so the list starts empty each time.
     */
    private final List<String> results = new ArrayList<>();
    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onPermissionDeniedM(int requestCode, String... permissions) {
            results.add("denied " + requestCode);
        }

        @Override
        public void onPermissionGrantedM(int requestCode, String... permissions) {
            results.add("granted " + requestCode);
        }
    };
    private final String[] camera = {Manifest.permission.CAMERA};

    @Test
    public void heldPermissionIsGrantedAtOnce() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        // Granting on the shadow application makes the permission check report CAMERA as held.
        shadowOf(activity.getApplication()).grantPermissions(camera);

        activity.askPermissions(3, camera, "need camera", listener);

        assertEquals("[granted 3]", results.toString());
    }

    @Test
    public void deniedForGoodShowsSettingsDialogAndReportsDenialOnCancel() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);

        activity.askPermissions(3, camera, "need camera", listener);
        // Robolectric records the request instead of showing a system prompt. Its code must be 3
        // so the result delivered next matches it.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Nothing answers the request by itself, so the test delivers the CAMERA denial for code 3
        // as the system would.
        activity.onRequestPermissionsResult(3, camera, new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The denial is not reported while the dialog is up.
        assertTrue(results.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs work the click posted, so the check sees the callback
        // whether it ran during the click or after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[denied 3]", results.toString());
    }
}
