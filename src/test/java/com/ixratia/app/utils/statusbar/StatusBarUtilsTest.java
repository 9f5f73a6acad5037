/*
 * Checks that setStatusBarColor writes the window's status bar colour and that
 * translucentToStatusBar makes it transparent. It also checks that addViewContainer puts one strip
 * with id statusBarView first in a container. A second call recolours that strip instead of adding
 * another.
 */
package com.ixratia.app.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.ixratia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    @Test
    public void colouredBarAndAStripInPlaceOfATranslucentBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatusBarUtils.setStatusBarColor(activity, 0xFF4285F4);
        assertEquals(0xFF4285F4, activity.getWindow().getStatusBarColor());

        LinearLayout toolbarContainer = new LinearLayout(activity);
        // The container already holds one view, so two children after two addViewContainer calls
        // means only one strip was added.
        toolbarContainer.addView(new View(activity));
        StatusBarUtils.translucentToStatusBar(activity);
        StatusBarUtils.addViewContainer(activity, toolbarContainer, Color.WHITE);
        StatusBarUtils.addViewContainer(activity, toolbarContainer, Color.BLACK);

        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertEquals(2, toolbarContainer.getChildCount());
        View strip = toolbarContainer.findViewById(R.id.statusBarView);
        // The strip sits at index 0, ahead of the existing view, and keeps the last colour given.
        assertSame(strip, toolbarContainer.getChildAt(0));
        assertEquals(Color.BLACK, ((ColorDrawable) strip.getBackground()).getColor());
    }
}
