/*
 * Shows a two-button alert as a dialog fragment: the positive button opens the notification
 * settings of this app's package, and the negative one writes false under "app_open_push" in
 * PreferenceStore.
 */
package com.ixratia.app.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.ixratia.app.R;
import com.ixratia.app.preference.PreferenceStore;

/**
 * Asks the user to allow notifications. "Open" goes to the app's notification settings; "cancel"
 * stores that the user declined, so the ask comes back only after a version update.
 */
public class OpenNotificationDialog extends DialogFragment {

    public static void showDialog(FragmentActivity activity) {
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state; in that case it may not come back after a restore.
        activity.getSupportFragmentManager().beginTransaction()
                .add(new OpenNotificationDialog(), OpenNotificationDialog.class.getName()).commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.open_notification_title)
                .setMessage(R.string.open_notification_content)
                .setPositiveButton(R.string.open_notification_confirm, (dialog, which) -> openSettings())
                .setNegativeButton(R.string.open_notification_cancel, (dialog, which) ->
                        PreferenceStore.get().put("app_open_push", false).commit())
                .create();
    }

    private void openSettings() {
        // The package name comes from the hosting activity, so this runs only while the fragment
        // is attached.
        String packageName = getActivity().getPackageName();
        Intent intent;
        // From Android O the per-app notification settings screen opens with the package as an
        // extra; older versions get the app details screen through a package: uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        }
        startActivity(intent);
    }
}
