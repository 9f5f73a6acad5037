/*
 * Shows KrDialog through an activity's support fragment manager and presses its buttons by id. The
 * tests check which DialogInterface button constant reaches the listener, and which buttons the
 * single-button mode hides. The show helper finishes the fragment transaction first, so the
 * dialog's view exists before any lookup.
 */
package com.ixratia.app.ui.dialog;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixratia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The confirm dialog that settings' log out and the Me tab's feedback zone wait on. */
@RunWith(RobolectricTestRunner.class)
public class KrDialogTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own set-up activity
     * and fragment manager.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private KrDialog show(KrDialog dialog) {
        dialog.showDialog(activity.getSupportFragmentManager());
        // Running the pending transactions attaches the dialog fragment now. Without this, getView
        // and getTv_content could still return null right after show returns.
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void confirmTellsThePositiveButtonAndCloses() {
        List<Integer> clicks = new ArrayList<>();
        KrDialog dialog = show(new KrDialog.Builder().content("Log out?").build().setListener((d, which) -> clicks.add(which)));
        assertEquals("Log out?", dialog.getTv_content().getText().toString());

        dialog.getView().findViewById(R.id.bt_confirm).performClick();
        // Idling the main looper lets the dismissal caused by the click run. After that, the
        // lookup by the class-name tag finds no fragment.
        ShadowLooper.idleMainLooper();
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(KrDialog.class.getName()));
    }

    @Test
    public void singleShowKeepsOnlyTheKnownButton() {
        List<Integer> clicks = new ArrayList<>();
        KrDialog dialog = show(new KrDialog.Builder().content("Sent").singleShow().singleText("OK").build()
                .setListener((d, which) -> clicks.add(which)));
        View view = dialog.getView();
        // In single-show mode both confirm and cancel are GONE and only bt_known is left. Its
        // click reports BUTTON_NEUTRAL, and BUTTON_POSITIVE never reaches the listener.
        assertEquals(View.GONE, view.findViewById(R.id.bt_confirm).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.bt_cancel).getVisibility());
        view.findViewById(R.id.bt_known).performClick();
        assertEquals(DialogInterface.BUTTON_NEUTRAL, (int) clicks.get(0));
        assertFalse(clicks.contains(DialogInterface.BUTTON_POSITIVE));
    }
}
