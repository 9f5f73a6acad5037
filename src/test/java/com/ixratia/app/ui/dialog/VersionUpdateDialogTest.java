/*
 * Opens VersionUpdateDialog through its static showDialog, then takes the AlertDialog from the
 * fragment found under its class-name tag. With cancelable false, the negative button is hidden
 * and Back does nothing. The positive button starts an ACTION_VIEW intent for the download URL
 * while the dialog stays up. With cancelable true, the negative button dismisses the dialog,
 * stores 200 under "version_code" in PreferenceStore and starts nothing.
 */
package com.ixratia.app.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.ixratia.app.preference.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version check: MainActivity.checkAppUpdate shows this dialog, cancelable unless the update is forced. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateDialogTest {

    private static final String URL = "https://www.newsapp.example/download/app.apk";

    private static AlertDialog show(FragmentActivity activity, boolean cancelable) {
        VersionUpdateDialog.showDialog(activity, 200, "修复已知问题", URL, cancelable);
        // The fragment transaction from showDialog runs on the main looper. Idling first is what
        // makes the tag lookup below return the fragment instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        VersionUpdateDialog fragment = (VersionUpdateDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(VersionUpdateDialog.class.getName());
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void aForcedUpdateCannotBeLeftAndStaysUpAfterUpdate() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlertDialog dialog = show(activity, false);
        assertTrue(dialog.isShowing());
        // A forced update offers no later choice, so the negative button must not be visible.
        assertFalse(dialog.getButton(Dialog.BUTTON_NEGATIVE).getVisibility() == android.view.View.VISIBLE);

        // Back is pressed before the positive click. The dialog still showing afterwards shows
        // that neither of them dismissed it.
        dialog.onBackPressed();
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(URL, download.getDataString());
    }

    @Test
    public void laterOnAnOptionalUpdateMarksTheVersionSeen() {
        // The stored code is reset to 0 first, so the 200 asserted below can only come from the
        // negative click and not from an earlier test.
        PreferenceStore.get().put("version_code", 0).commit(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlertDialog dialog = show(activity, true);

        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(200, PreferenceStore.get().get("version_code", 0));
        // getNextStartedActivity returns null when nothing was started, so choosing later opens no
        // download.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
