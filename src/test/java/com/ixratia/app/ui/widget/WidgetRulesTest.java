/*
 * Checks four custom widgets, each built in code on one plain activity. SwitchButton's NoEvent
 * setters stay silent. CountDownButton counts down for sixty seconds. Two bound
 * BindableScrollViews mirror each other's horizontal scroll. ChainLineSwitchButton reports and
 * selects only a new choice. Every listener writes into the shared events list, which starts empty
 * because JUnit makes a new instance per test.
 */
package com.ixratia.app.ui.widget;

import android.app.Activity;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private Activity activity;
    /**
     * Holds whatever each listener reports: checked booleans, scroll x values or child indexes.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void switchButtonTellsTheListenerOfClicksButNotOfNoEventChanges() {
        SwitchButton button = new SwitchButton(activity);
        button.setOnCheckedChangeListener((b, checked) -> events.add(checked));

        // Neither NoEvent setter, immediate or animated, may reach the listener.
        button.setCheckedImmediatelyNoEvent(true);
        button.setCheckedNoEvent(false);
        assertTrue(events.isEmpty());

        // The click toggles from the unchecked state left above, and it is the only change
        // reported.
        button.performClick();
        assertTrue(button.isChecked());
        assertEquals(List.of(true), events);
    }

    @Test
    public void countDownButtonIsDisabledWhileCountingThenShowsItsTextAgain() {
        CountDownButton button = new CountDownButton(activity);
        button.setText("获取验证码");
        activity.setContentView(button);

        button.start();
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        // Idling advances the main looper's clock and drives the countdown. Ten seconds turn 60s
        // into 50s, and sixty more carry it past zero, which re-enables the button and restores
        // its text.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("50s", button.getText().toString());

        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());

        // reset during a running count restores the text and the enabled state at once, with no
        // looper time.
        button.start();
        button.reset();
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void aBoundScrollViewFollowsAndTheListenerHearsTheScroll() {
        BindableScrollView titles = new BindableScrollView(activity);
        BindableScrollView values = new BindableScrollView(activity);
        for (BindableScrollView view : new BindableScrollView[]{titles, values}) {
            LinearLayout row = new LinearLayout(activity);
            // Each row is 2000 px wide inside a 300 px view, which leaves room to scroll to x 120.
            row.addView(new android.view.View(activity), new LinearLayout.LayoutParams(2000, 10));
            view.addView(row);
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titles, new LinearLayout.LayoutParams(300, 10));
        root.addView(values, new LinearLayout.LayoutParams(300, 10));
        activity.setContentView(root);
        titles.bindView(values);
        values.bindView(titles);
        // Only values has a listener. It hears 120 from its own scroll and 40 when it follows
        // titles, and nothing else, so a follow does not bounce back.
        values.setScrollChanged((l, t) -> events.add(l));
        // Runs the pending layout so both views have their 300 px size before scrolling.
        ShadowLooper.idleMainLooper();

        values.scrollTo(120, 0);
        assertEquals(120, titles.getScrollX());
        titles.scrollTo(40, 0);
        assertEquals(40, values.getScrollX());
        assertEquals(List.of(120, 40), events);
    }

    @Test
    public void chainLineSwitchButtonReportsOnlyANewChoice() {
        ChainLineSwitchButton ranges = new ChainLineSwitchButton(activity);
        // Called directly because the view is built in code rather than inflated. It yields the
        // three children asserted below.
        ranges.onFinishInflate();
        ranges.setOnTextSwitchListener(events::add);

        // Clicking child 0 reports nothing because it is the current choice. Child 2 is new, so it
        // is reported as 2 and becomes selected while child 0 is not.
        ranges.getChildAt(0).performClick();
        ranges.getChildAt(2).performClick();

        assertEquals(3, ranges.getChildCount());
        assertEquals(List.of(2), events);
        assertTrue(ranges.getChildAt(2).isSelected());
        assertFalse(ranges.getChildAt(0).isSelected());
    }
}
