/*
 * Records every state FilterTextView and FilterReverseTextView report through setOnChangeListener,
 * and every MessageEvent code posted on the default EventBus while a subscriber is registered.
 * Views are driven with performClick, with their arrow shown by setRightDrawableVisiable or hidden
 * by setRightDrawableGone. tearDown unregisters the shared Events subscriber, because the default
 * bus is process-wide and would otherwise keep it for later tests.
 */
package com.ixratia.app.module.tabMarket.holder;

import android.support.v4.app.FragmentActivity;

import com.ixratia.app.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The sort headers of the market-cap list. A header left neutral first sorts descending and
 * tells the others (event 8012); then each tap flips the direction; a header without its arrow
 * ignores taps.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketSortHeaderTest {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final Events events = new Events();

    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            codes.add(event.MessageEventCode);
        }
    }

    @After
    public void tearDown() {
        // The check guards a test that failed before it registered.
        if (EventBus.getDefault().isRegistered(events)) EventBus.getDefault().unregister(events);
    }

    @Test
    public void headerCyclesDirectionAndAnnouncesItsFirstTap() {
        EventBus.getDefault().register(events);
        List<Integer> states = new ArrayList<>();
        FilterTextView price = new FilterTextView(activity);
        price.setOnChangeListener(states::add);

        price.performClick();
        // Before setRightDrawableVisiable the header ignores taps and reports nothing.
        assertEquals(0, states.size());

        price.setRightDrawableVisiable();
        price.performClick();
        price.performClick();
        price.performClick();
        // Three taps from neutral give UP, DOWN, UP: the first sets a direction, and each later
        // tap flips it.
        assertEquals(listOf(FilterTextView.STATE_UP, FilterTextView.STATE_DOWN, FilterTextView.STATE_UP), states);
        // Only the first of the three taps posts 8012; the flips post nothing.
        assertEquals(listOf(8012), events.codes);

        // release returns the header to neutral, so the next tap counts as a first tap again and
        // posts a second 8012.
        price.release();
        price.performClick();
        assertEquals(listOf(8012, 8012), events.codes);
    }

    @Test
    public void rankHeaderStartsAscendingAndFlips() {
        EventBus.getDefault().register(events);
        List<Integer> states = new ArrayList<>();
        FilterReverseTextView rank = new FilterReverseTextView(activity);
        rank.setOnChangeListener(states::add);
        rank.setRightDrawableVisiable();
        // Unlike FilterTextView, this header already holds STATE_DOWN once its arrow is shown, so
        // the first tap reports UP.
        assertEquals(FilterReverseTextView.STATE_DOWN, rank.state);

        rank.performClick();
        rank.performClick();
        assertEquals(listOf(FilterReverseTextView.STATE_UP, FilterReverseTextView.STATE_DOWN), states);
        // This header never posts an event.
        assertEquals(0, events.codes.size());

        rank.setRightDrawableGone();
        rank.performClick();
        // With the arrow gone the tap is ignored, so the list stays at its two states.
        assertEquals(2, states.size());
    }

    /**
     * Builds an ArrayList so assertEquals compares element by element with the recorded lists.
     */
    private static List<Integer> listOf(Integer... values) {
        List<Integer> list = new ArrayList<>();
        for (Integer v : values) list.add(v);
        return list;
    }
}
