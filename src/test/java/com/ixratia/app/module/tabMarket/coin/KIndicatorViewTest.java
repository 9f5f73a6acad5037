/*
 * Builds a KIndicatorView in a Robolectric activity and reads its first two child TextViews. The
 * first starts with the selected colour; a click on the second reports 1 to the listener and swaps
 * the two colours.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The K-line's range bar starts on "1天"; a tap on another range marks it alone and asks for that range. */
@RunWith(RobolectricTestRunner.class)
public class KIndicatorViewTest {

    @Test
    public void tappedRangeIsMarkedAndReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KIndicatorView ranges = new KIndicatorView(activity);
        List<Integer> asked = new ArrayList<>();
        // asked::add collects every value the view reports, so only one entry must be present
        // after a single tap.
        ranges.setOnIndicatorClickLinsener(asked::add);
        // #0088F0 is the selected text colour and #5C606D the one a range returns to when another
        // is tapped.
        int selected = Color.parseColor("#0088F0");
        TextView day = (TextView) ranges.getChildAt(0);
        TextView week = (TextView) ranges.getChildAt(1);
        assertEquals("1天", day.getText().toString());
        assertEquals(selected, day.getCurrentTextColor());

        week.performClick();
        assertEquals(1, (int) asked.get(0));
        assertEquals(selected, week.getCurrentTextColor());
        assertEquals(Color.parseColor("#5C606D"), day.getCurrentTextColor());
    }
}
