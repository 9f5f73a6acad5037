/*
 * Dismiss listener that chains dialogs: when the dialog it is attached to closes, it builds a
 * PushSwitchDialog with text and customId as arguments and shows it on the stored activity.
 */
package com.ixratia.app.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

final class PushSwitchLauncher implements DialogInterface.OnDismissListener {
    final String text;
    final String customId;
    final Activity activity;

    PushSwitchLauncher(String text, String customId, Activity activity) {
        this.text = text;
        this.customId = customId;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PushSwitchDialog pushSwitchDialog = new PushSwitchDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones PushSwitchDialog reads in onCreateView.
        bundle.putString("key_string", text);
        bundle.putString("key_id", customId);
        pushSwitchDialog.setArguments(bundle);
        // The cast throws ClassCastException if the stored activity is not an AppCompatActivity;
        // show() does nothing for a finishing activity or a paused BaseActivity.
        pushSwitchDialog.show((AppCompatActivity) activity);
    }
}
