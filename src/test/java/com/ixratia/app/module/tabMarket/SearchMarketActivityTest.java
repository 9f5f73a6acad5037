/*
 * Drives SearchMarketActivity against the local ApiServer while a clock thread from MarketJobsTest
 * runs. Each test opens the screen the way the app does: the start helper is called on a caller
 * activity, and the screen is then built from the intent Robolectric recorded. Results arrive
 * asynchronously, so every check polls with await until the list text matches. One test logs in
 * and follows a heart tap from the search results into the watch-list page of the market tab and
 * back out. Another follows a result into its detail page while logged out.
 */
package com.ixratia.app.module.tabMarket;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixratia.app.R;
import com.ixratia.app.ui.MainActivity;
import com.ixratia.app.ui.fragment.MeJobsTest;
import com.ixratia.app.user.UserManager;
import com.ixratia.login.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

import static com.ixratia.app.module.tabMarket.MarketJobsTest.await;
import static com.ixratia.app.module.tabMarket.MarketJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coin search the market list's add button opens; hot coins, then results for a typed name, and their hearts. */
@RunWith(RobolectricTestRunner.class)
public class SearchMarketActivityTest {

    /**
     * Started in setUp and interrupted in tearDown, so no clock thread outlives its test.
     */
    private Thread clock;

    @Before
    public void setUp() {
        ApiServer.start();
        clock = MarketJobsTest.runClock();
    }

    @After
    public void tearDown() {
        clock.interrupt();
        UserManager.getInstance().exit(); // the stores outlive the test
    }

    private static SearchMarketActivity open(Activity caller) {
        // Robolectric records the intent instead of launching it; building the activity from that
        // intent keeps whatever extras start put on it.
        SearchMarketActivity.start(caller);
        return Robolectric.buildActivity(SearchMarketActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheHotCoinsAndFindsATypedOne() throws Exception {
        SearchMarketActivity search = open(Robolectric.buildActivity(Activity.class).setup().get());
        // Polls until the hot list shows exactly these two coins in this order.
        await(() -> texts(search.findViewById(R.id.hot)).equals("BTC|ETH|"));

        ((EditText) search.findViewById(R.id.search)).setText("sol");
        RecyclerView result = search.findViewById(R.id.result);
        // startsWith lets more matches follow, as long as SOL comes first.
        await(() -> texts(result).startsWith("SOL|"));
    }

    @Test
    public void aCoinAddedFromTheSearchShowsInTheWatchListAndOneRemovedGoes() throws Exception {
        String phone = "13800000000";
        MeJobsTest.logIn(phone);
        MainActivity main = MarketJobsTest.marketTab();
        // Looks up the market tab page titled "自选币", then shows page 0 of the parent pager without
        // animation, so its recyclerView is the list being watched.
        MarketCoinListFragment self = MarketJobsTest.page(main, "自选币");
        ((ViewPager) self.getParentFragment().getView().findViewById(R.id.viewpager)).setCurrentItem(0, false);
        RecyclerView watched = self.getView().findViewById(R.id.recyclerView);

        main.findViewById(R.id.add_market_self).performClick();
        // open(main) takes the intent that the add_market_self tap started, so the click must come
        // first.
        SearchMarketActivity search = open(main);
        ((EditText) search.findViewById(R.id.search)).setText("sol");
        RecyclerView result = search.findViewById(R.id.result);
        await(() -> texts(result).startsWith("SOL|"));
        // getChildAt(0) is the first row on screen, which the await above proved is SOL.
        result.getChildAt(0).findViewById(R.id.like_tag).performClick();
        await(() -> texts(watched).startsWith("SOL|"));

        // The results now show SOL as watched; its heart takes it off the list.
        await(() -> heart(result) == R.drawable.like_red);
        result.getChildAt(0).findViewById(R.id.like_tag).performClick();
        // Waits for the watch list to drop SOL entirely, not just move it.
        await(() -> !texts(watched).contains("SOL|"));
    }

    @Test
    public void aFoundCoinsDetailShowsItsDollarPriceAndALoggedOutHeartAsksForTheLoginEachTime() throws Exception {
        SearchMarketActivity search = open(Robolectric.buildActivity(Activity.class).setup().get());
        ((EditText) search.findViewById(R.id.search)).setText("btc");
        RecyclerView result = search.findViewById(R.id.result);
        await(() -> texts(result).startsWith("BTC|"));
        result.getChildAt(0).findViewById(R.id.search_item).performClick();
        Activity detail = Robolectric.buildActivity(MarketDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        await(() -> texts(detail.findViewById(R.id.tv_price)).equals("$64250.50|"));
        // Two rounds show that the login prompt comes on every tap, not only the first.
        for (int tap = 0; tap < 2; tap++) {
            Thread.sleep(600); // taps closer than 500 ms apart are dropped
            detail.findViewById(R.id.like_tag).performClick();
            // getNextStartedActivity removes the intent it returns, so the second round needs a
            // fresh LoginActivity start.
            assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static int heart(RecyclerView result) {
        // Answers 0 while no row exists yet, so await keeps polling instead of failing on a null
        // child.
        return result.getChildCount() == 0 ? 0 : shadowOf(((android.widget.ImageView) result.getChildAt(0).findViewById(R.id.like_tag)).getDrawable()).getCreatedFromResId();
    }
}
