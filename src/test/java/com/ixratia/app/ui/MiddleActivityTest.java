/*
 * Checks where MiddleActivity forwards a LinkedME link. Each test passes key and value strings to
 * follow. follow packs them into a LinkProperties, starts MiddleActivity with it and returns the
 * next activity MiddleActivity started. In every case MiddleActivity is asserted to be finishing.
 */
package com.ixratia.app.ui;

import android.content.Intent;
import android.os.Parcel;

import com.ixratia.app.module.detail.column.ColumnHomeActivity;
import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A LinkedME deep link opens MiddleActivity with its control parameters. */
@RunWith(RobolectricTestRunner.class)
public class MiddleActivityTest {

    /**
     * params must come as key, value pairs: the count written is params.length / 2, so 4 strings
     * give 2 pairs.
     */
    private static Intent follow(String... params) {
        Parcel parcel = Parcel.obtain();
        // The parcel holds a pair count followed by every string in order; the test relies on
        // LinkProperties.CREATOR reading its control parameters back from this layout.
        parcel.writeInt(params.length / 2);
        for (String param : params) {
            parcel.writeString(param);
        }
        // Rewinds the parcel so the CREATOR reads from the start.
        parcel.setDataPosition(0);
        LinkProperties link = LinkProperties.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiddleActivity.class)
                .putExtra("lmLinkProperties", link);
        MiddleActivity middle = Robolectric.buildActivity(MiddleActivity.class, intent).setup().get();
        assertTrue(middle.isFinishing());
        // Null when MiddleActivity started nothing.
        return shadowOf(middle).getNextStartedActivity();
    }

    @Test
    public void aColumnLinkOpensTheColumn() {
        Intent next = follow("schema", "column", "id", "12");
        assertEquals(ColumnHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aMeLinkOpensTheMeTab() {
        Intent next = follow("schema", "me");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(MainActivity.SHOW_TAB_ME, false));
    }

    @Test
    public void aLinkWithoutAUsableIdOpensNothing() {
        // An id of abc is not a usable number, so MiddleActivity finishes without starting
        // anything.
        assertNull(follow("schema", "post", "id", "abc"));
    }
}
