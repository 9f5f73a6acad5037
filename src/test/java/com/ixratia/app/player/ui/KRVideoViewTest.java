/*
 * Checks what KRVideoView's controls report through its action dispatcher and orientation
 * listener. setUp builds the view on a plain activity and records each callback, with its
 * argument, as a string in asked, so each test compares the whole call order at once. The controls
 * are taken as the view's last child, and their tips, end and fullscreen views are read directly.
 */
package com.ixratia.app.player.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The video view's controls: what they ask of the video screen on a mobile network, at the end and on back. */
@RunWith(RobolectricTestRunner.class)
public class KRVideoViewTest {

    /**
     * Callback log in call order; JUnit makes a new instance for each test, so each test starts
     * with an empty list.
     */
    private final List<String> asked = new ArrayList<>();
    private Activity activity;
    private KRVideoView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new KRVideoView(activity);
        view.setActionDispatcher(new KRVideoControlsView.PlaybackActionListener() {
            @Override public void onBack(boolean lastActivity) { asked.add("back " + lastActivity); }
            @Override public void onForcePlay() { asked.add("force play"); }
            @Override public void onReplay() { asked.add("replay"); }
            @Override public void onShare() { asked.add("share"); }
            @Override public void onToolbarShow(boolean show) { asked.add("toolbar " + show); }
        });
        view.setOrientationListener(orientation -> asked.add("orientation " + orientation));
    }

    @Test
    public void theMobileNetworkTipPlaysOnlyWhenTapped() {
        view.showTips();
        // The controls view is the last child of KRVideoView.
        KRVideoControlsView controls = (KRVideoControlsView) view.getChildAt(view.getChildCount() - 1);
        assertEquals(View.VISIBLE, controls.tipsView.getVisibility());
        // Tapping the tip hides it and asks for a forced play, and nothing else is reported.
        controls.tipsView.performClick();
        assertEquals(View.GONE, controls.tipsView.getVisibility());
        assertEquals("[force play]", asked.toString());
    }

    @Test
    public void theEndOffersReplayAndShare() {
        view.showEnd();
        KRVideoControlsView controls = (KRVideoControlsView) view.getChildAt(view.getChildCount() - 1);
        android.view.ViewGroup end = (android.view.ViewGroup) controls.endView;
        // Child 1 is tapped before child 0, and the log shows share before replay, so index 1 is
        // share and index 0 is replay.
        end.getChildAt(1).performClick();
        end.getChildAt(0).performClick();
        assertEquals("[share, replay]", asked.toString());
        assertEquals(View.GONE, controls.endView.getVisibility());
    }

    @Test
    public void backLeavesFullScreenBeforeTheScreen() {
        KRVideoControlsView controls = (KRVideoControlsView) view.getChildAt(view.getChildCount() - 1);
        // Going full screen requests sensor landscape from the host activity and reports
        // orientation 1 to the listener.
        controls.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // The first back only leaves full screen: portrait is requested and orientation 0 is
        // reported, with no back callback.
        view.performBackAction();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Only the second back reaches onBack, with true for lastActivity.
        view.performBackAction();
        assertEquals("[orientation 1, orientation 0, back true]", asked.toString());
    }
}
