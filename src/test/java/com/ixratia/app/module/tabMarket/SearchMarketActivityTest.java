package com.ixratia.app.module.tabMarket;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixratia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

import static com.ixratia.app.module.tabMarket.MarketJobsTest.await;
import static com.ixratia.app.module.tabMarket.MarketJobsTest.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the coin search the market list's add button opens; hot coins, then results for a typed name. */
@RunWith(RobolectricTestRunner.class)
public class SearchMarketActivityTest {

    @Test
    public void showsTheHotCoinsAndFindsATypedOne() throws Exception {
        ApiServer.start();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchMarketActivity.start(caller);
        SearchMarketActivity search = Robolectric.buildActivity(SearchMarketActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        await(() -> texts(search.findViewById(R.id.hot)).equals("BTC|ETH|"));

        ((EditText) search.findViewById(R.id.search)).setText("sol");
        RecyclerView result = search.findViewById(R.id.result);
        await(() -> texts(result).startsWith("SOL|"));
    }
}
