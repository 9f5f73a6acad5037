/*
 * Checks the handshake between BackHandledFragment and its FragmentHost. Once started, the
 * fragment passes itself to setSelectedFragment. After the host stops, the host's record holds
 * null again.
 */
package com.ixratia.app.base.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixratia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** A back-handling fragment is its host's back target while it is started. */
@RunWith(RobolectricTestRunner.class)
public class BackHandledFragmentTest {

    public static class Host extends FragmentActivity implements FragmentHost {
        /**
         * Holds the last handler a fragment passed in; it is null once cleared.
         */
        BackPressHandler selected;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The activity_container layout supplies R.id.container, where the test adds the page.
            setContentView(R.layout.activity_container);
        }

        @Override
        public void setSelectedFragment(BackPressHandler backPressHandler) {
            selected = backPressHandler;
        }
    }

    public static class Page extends BackHandledFragment {
        @Override
        public int provideLayoutId() {
            return R.layout.layout_empty;
        }
    }

    @Test
    public void theStartedFragmentIsTheBackTargetUntilItStops() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        Page page = new Page();
        // commitNow runs the add at once, so the fragment has already started inside its resumed
        // host when the first assertion runs.
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, page).commitNow();

        assertSame(page, host.selected);
        // An activity has to pause before it can stop; after the stop, the selection is expected
        // to have been cleared.
        controller.pause().stop();
        assertNull(host.selected);
    }
}
