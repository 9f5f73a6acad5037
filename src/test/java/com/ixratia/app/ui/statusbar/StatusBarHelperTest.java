/*
 * Checks that StatusBarHelper.enableImmersiveMode acts on an activity implementing
 * StatusBarHelper.StatusBarConfig. On such an activity it sets the layout-fullscreen and
 * light-status-bar flags on the decor view and returns true; for a plain Activity it returns
 * false. enableAdjustment in MODE_PADDING then sets a view's top padding to the status bar height
 * that StatusBarConfigReader reports, once a pre-draw pass runs.
 */
package com.ixratia.app.ui.statusbar;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Immersive mode is for screens that describe their status bar, and it pads their header. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarHelperTest {

    /**
     * Public and static so Robolectric can build it by class. Three of its flag methods return
     * true and the colour is 0.
     */
    public static class ConfiguredActivity extends Activity implements StatusBarHelper.StatusBarConfig {
        @Override
        public int getStatusBarColor() {
            return 0;
        }

        @Override
        public boolean isFullScreenMode() {
            return true;
        }

        @Override
        public boolean isStatusBarLightMode() {
            return true;
        }

        @Override
        public boolean isImmersive() {
            return true;
        }
    }

    @Test
    public void aConfiguredScreenGoesFullScreenAndItsHeaderIsPaddedByTheStatusBar() {
        ConfiguredActivity activity = Robolectric.buildActivity(ConfiguredActivity.class).setup().get();

        assertTrue(StatusBarHelper.enableImmersiveMode(activity));
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        assertTrue((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        View header = new View(activity);
        // setContentView attaches the header to the window, giving it the view tree observer that
        // enableAdjustment uses.
        activity.setContentView(header);
        StatusBarHelper.enableAdjustment(header, activity, StatusBarHelper.MODE_PADDING);
        // The padding is applied at pre-draw, so the pass is dispatched here by hand instead of
        // waiting for a frame.
        header.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(new StatusBarConfigReader(activity).getConfig().getStatusBarHeight(), header.getPaddingTop());
        // Requiring a positive value rules out both sides of the equality being 0.
        assertTrue(header.getPaddingTop() > 0);
    }

    @Test
    public void aPlainScreenIsLeftAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(StatusBarHelper.enableImmersiveMode(activity));
    }
}
