package com.ixratia.app.module.tabMarket;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.module.tabMarket.coin.CoinDetailFragment;
import com.ixratia.app.ui.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 and 12: the market tab's coin lists, and a row opening the coin's detail. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static MarketCoinListFragment page(MainActivity main, String category) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketFragment2) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (category.equals(c.getArguments().getString(MarketCoinListFragment.CATEGORY_KEY))) return (MarketCoinListFragment) c;
                }
            }
        }
        throw new AssertionError(category);
    }

    @Test
    public void theMarketCapListShowsTheSeededCoinsAndARowOpensItsDetail() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.startToMain(caller, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_tab_found_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MarketCoinListFragment cap = page(main, "市值榜");
        RecyclerView list = cap.getView().findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() > 0 && texts(list).startsWith("BTC|"));
        assertEquals(5, list.getAdapter().getItemCount()); // four seeded coins and the footer
        assertTrue(texts(cap.getView().findViewById(R.id.total_market_price)).endsWith("亿|"));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("BTC", detail.getStringExtra("title"));
        ContainerToolbarActivity host = Robolectric.buildActivity(ContainerToolbarActivity.class, detail).setup().get();
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof CoinDetailFragment);
        await(() -> texts(shown.getView()).contains("64250.5"));
    }
}
