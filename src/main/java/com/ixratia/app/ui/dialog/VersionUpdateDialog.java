package com.ixratia.app.ui.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.ixratia.app.R;
import com.ixratia.app.preference.PreferenceStore;

/**
 * Tells of a new version with its change log; "update" opens the download url. A forced update
 * (not cancelable) has no "later" and stays up after "update".
 */
public class VersionUpdateDialog extends DialogFragment {

    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_CHANGE_LOG = "change_log";
    private static final String KEY_URL = "url";

    public static void showDialog(FragmentActivity activity, int versionCode, String changeLog, String url,
                                  boolean cancelable) {
        VersionUpdateDialog dialog = new VersionUpdateDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_VERSION_CODE, versionCode);
        args.putString(KEY_CHANGE_LOG, changeLog);
        args.putString(KEY_URL, url);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        activity.getSupportFragmentManager().beginTransaction()
                .add(dialog, VersionUpdateDialog.class.getName()).commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.version_update_title)
                .setMessage(args.getString(KEY_CHANGE_LOG))
                .setPositiveButton(R.string.version_update_confirm, null);
        if (isCancelable()) {
            // "Later" marks this version as seen, so it is not offered again.
            builder.setNegativeButton(R.string.version_update_later, (dialog, which) ->
                    PreferenceStore.get().put(KEY_VERSION_CODE, args.getInt(KEY_VERSION_CODE)).commit());
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here, after the dialog shows, so that the button does not dismiss it.
        ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            openUrl(getArguments().getString(KEY_URL));
            if (isCancelable()) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app on the device opens the url.
        }
    }
}
