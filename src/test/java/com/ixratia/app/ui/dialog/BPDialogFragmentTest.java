/*
 * Shows BPDialogFragment on a Host activity and checks two things: that its download and mail
 * buttons reach the host as clicks, and whether the sheet closes afterwards. show adds the dialog
 * with its class name as tag and commits at once. shown flushes pending transactions and the main
 * looper, then looks the tag up, so a dismissal counts only once it has taken effect.
 */
package com.ixratia.app.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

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
import static org.junit.Assert.assertTrue;

/** The BP sheet a reference article opens from its page: its buttons reach the host screen. */
@RunWith(RobolectricTestRunner.class)
public class BPDialogFragmentTest {

    /**
     * Records the id of each view whose click reaches it, in order; the tests expect the sheet's
     * buttons to call it.
     */
    public static class Host extends FragmentActivity implements View.OnClickListener {
        final List<Integer> clicks = new ArrayList<>();

        @Override
        public void onClick(View v) {
            clicks.add(v.getId());
        }
    }

    /**
     * Built when the test instance is set up, so each test gets its own host.
     */
    private final Host host = Robolectric.buildActivity(Host.class).setup().get();

    private BPDialogFragment show(String text, boolean downloaded) {
        // text is the download label; downloaded tells the sheet whether the BP is already there.
        BPDialogFragment dialog = BPDialogFragment.instance(text, downloaded);
        // commitNow attaches the dialog synchronously, so its view exists when show returns.
        host.getSupportFragmentManager().beginTransaction().add(dialog, BPDialogFragment.class.getName()).commitNow();
        return dialog;
    }

    private boolean shown() {
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return host.getSupportFragmentManager().findFragmentByTag(BPDialogFragment.class.getName()) != null;
    }

    @Test
    public void downloadKeepsTheSheetOpenForItsProgressUntilTheBpIsThere() {
        BPDialogFragment dialog = show("查看BP", false);
        TextView download = dialog.getView().findViewById(R.id.tv_bp_download);
        assertEquals("查看BP", download.getText().toString());

        download.performClick();
        assertEquals(R.id.tv_bp_download, (int) host.clicks.get(0));
        // Still shown: a download that has not finished keeps the sheet open.
        assertTrue(shown());
        // setBpText replaces the download label, for example with a progress text.
        dialog.setBpText("42%");
        assertEquals("42%", download.getText().toString());
    }

    @Test
    public void openingADownloadedBpOrMailingItClosesTheSheet() {
        BPDialogFragment dialog = show("打开BP", true);
        dialog.getView().findViewById(R.id.tv_bp_download).performClick();
        assertEquals(R.id.tv_bp_download, (int) host.clicks.get(0));
        // With the BP already downloaded, the same button closes the sheet.
        assertFalse(shown());

        // A new sheet reuses the tag, since the first one has been removed.
        dialog = show("查看BP", false);
        dialog.getView().findViewById(R.id.tv_send_email).performClick();
        // The mail click is the host's second recorded click, and it also closes the sheet.
        assertEquals(R.id.tv_send_email, (int) host.clicks.get(1));
        assertFalse(shown());
    }
}
