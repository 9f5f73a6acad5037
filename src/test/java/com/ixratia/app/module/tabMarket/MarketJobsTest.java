/*
 * Opens `MainActivity` on its market tab and checks the coin lists from `ApiServer` and a coin's
 * detail screen. A clock thread from `runClock` copies wall time into `SystemClock` while each
 * test runs, and `setUp` and `tearDown` start and stop it. `await` alternates looper time with
 * real sleeps until a condition holds. `texts` flattens a view tree to "text|" pieces for prefix
 * checks, and `page` finds a coin-list fragment by its category argument. Other test classes reuse
 * `runClock`.
 */
package com.ixratia.app.module.tabMarket;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.module.tabMarket.coin.CoinDetailFragment;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.user.UserManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market tab's coin lists, and a row opening the coin's detail. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    /**
     * Clock thread for the running test, stopped in `tearDown`.
     */
    private Thread clock;

    @Before
    public void setUp() {
        ApiServer.start();
        UserManager.getInstance().exit(); // the stores outlive a test
        // Started before any screen is built, so time already moves when the pull-to-refresh
        // scroller first reads it.
        clock = runClock();
    }

    @After
    public void tearDown() {
        clock.interrupt();
    }

    /** Moves the clock as on a device while the test runs: the pull-to-refresh scroller runs on it. */
    public static Thread runClock() {
        // Every 5 ms, copies real time into Robolectric's `SystemClock`, which otherwise stands
        // still. The thread ends when it is interrupted, whether the flag is seen by the loop
        // check or as an exception during sleep.
        Thread clock = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
                try { Thread.sleep(5); } catch (InterruptedException e) { return; }
            }
        });
        // A daemon thread, so a clock that is never interrupted does not keep the JVM alive.
        clock.setDaemon(true);
        clock.start();
        return clock;
    }

    /**
     * Up to 100 rounds, each advancing the looper by 50 ms and then sleeping 50 ms for off-thread
     * requests, about ten seconds in all. The last check is asserted.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // `idleFor` moves the looper's clock as well, so delayed posts such as animations also
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static String texts(View v) {
        // A `TextView` ends the walk for its branch. Its text is followed by "|", so an empty text
        // still shows as a bare "|" in the output.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // Children are read in order, depth first, so the output follows the row layout, such as
        // "BTC||64250.50|..." for the first coin.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * Looks only inside `MarketFragment2` and picks the child page whose `CATEGORY_KEY` argument
     * equals `category`. When none matches, it fails with the category as the message.
     */
    static MarketCoinListFragment page(MainActivity main, String category) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketFragment2) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (category.equals(c.getArguments().getString(MarketCoinListFragment.CATEGORY_KEY))) return (MarketCoinListFragment) c;
                }
            }
        }
        throw new AssertionError(category);
    }

    /** The main shell on its market tab. */
    static MainActivity marketTab() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the main shell through its public starter, so the intent carries what the app
        // itself passes.
        MainActivity.startToMain(caller, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Lets the first fragment transactions finish before the tab view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The found-tab button opens the market pages; the idle after it commits them, so `page`
        // can find them.
        main.findViewById(R.id.main_tab_found_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theMarketCapListShowsTheSeededCoinsAndARowOpensItsDetail() throws Exception {
        MainActivity main = marketTab();
        MarketCoinListFragment cap = page(main, "市值榜");
        RecyclerView list = cap.getView().findViewById(R.id.recyclerView);
        // Rows appear only after the request answers, and BTC must be the first row.
        await(() -> list.getChildCount() > 0 && texts(list).startsWith("BTC|"));
        assertEquals(5, list.getAdapter().getItemCount()); // four seeded coins and the footer
        // The total market value is shown in 亿 units, so only the suffix is checked.
        assertTrue(texts(cap.getView().findViewById(R.id.total_market_price)).endsWith("亿|"));
        // The server's changes are fractions, shown as percentages: BTC's 0.0312, the whole market's 0.024.
        assertTrue(texts(list), texts(list).startsWith("BTC||64250.50|¥462603.60|+3.12%|"));
        // 0.024 times 100 is 2.40, with a plus sign and two decimals.
        assertEquals("+2.40%|", texts(cap.getView().findViewById(R.id.total_market_24percent)));
        assertEquals("行情|", texts(main.findViewById(R.id.toolbar_title)));
        // Logged out, the watch-list is one login tip.
        MarketCoinListFragment self = page(main, "自选币");
        ((ViewPager) self.getParentFragment().getView().findViewById(R.id.viewpager)).setCurrentItem(0, false);
        RecyclerView watched = self.getView().findViewById(R.id.recyclerView);
        await(() -> texts(watched).startsWith("登录后查看已关注的内容|"));
        // A single item: the login tip row and nothing else, not even the footer.
        assertEquals(1, watched.getAdapter().getItemCount());

        // Tapping the first row, BTC, starts the toolbar container with the coin's symbol as
        // `title`.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("BTC", detail.getStringExtra("title"));
        ContainerToolbarActivity host = Robolectric.buildActivity(ContainerToolbarActivity.class, detail).setup().get();
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof CoinDetailFragment);
        // The detail screen loads on its own, and its raw price "64250.5" shows without the
        // two-decimal formatting the list uses.
        await(() -> texts(shown.getView()).contains("64250.5"));
    }
}
