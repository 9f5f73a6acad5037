/*
 * Builds the search result adapter in a Robolectric activity and gives it two coins parsed from
 * JSON, one with optional 1 and one with optional 0. Rows are made by hand through
 * onCreateViewHolder and onBindViewHolder, not by a layout pass. The test then checks four things:
 * the name text, which heart drawable each like_tag image was created from, the tags on
 * search_item and like_tag, and that a tap on a heart reaches the listener passed to the
 * constructor.
 */
package com.ixratia.app.module.tabMarket;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixratia.app.R;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.ui.holder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Each coin found shows a full heart when it is on the watch-list, an empty one when not; row and heart carry the coin. */
@RunWith(RobolectricTestRunner.class)
public class MarketSearchResultAdapterTest {

    @Test
    public void resultRowsShowWatchStateAndCarryTheCoin() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<View> clicked = new ArrayList<>();
        // clicked::add records each view the adapter passes to its click listener, so the last
        // assertion can read which view was tapped.
        SearchMarketResultAdapter adapter = new SearchMarketResultAdapter(activity, clicked::add);
        Gson gson = new Gson();
        // The optional field is the only difference that matters here: 1 should give like_red, 0
        // like_empty.
        MarketSearchHot watched = gson.fromJson("{\"coin_id\":1,\"symbol\":\"BTC\",\"optional\":1}", MarketSearchHot.class);
        MarketSearchHot other = gson.fromJson("{\"coin_id\":2,\"symbol\":\"ETH\",\"optional\":0}", MarketSearchHot.class);
        adapter.setList(Arrays.asList(watched, other), "t");

        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        View first = row(adapter, parent, 0);
        View second = row(adapter, parent, 1);

        assertEquals("BTC", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals(R.drawable.like_red, heart(first));
        assertEquals(R.drawable.like_empty, heart(second));
        assertSame(watched, first.findViewById(R.id.search_item).getTag());
        assertSame(other, second.findViewById(R.id.like_tag).getTag());

        second.findViewById(R.id.like_tag).performClick();
        assertEquals(R.id.like_tag, clicked.get(0).getId());
    }

    /**
     * Asks for the view type at the position before creating the holder, so the holder type
     * matches what bind expects for that row.
     */
    private static View row(SearchMarketResultAdapter adapter, RecyclerView parent, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static int heart(View row) {
        // getCreatedFromResId gives the resource id Robolectric recorded when the drawable was
        // loaded, so the heart can be compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.like_tag)).getDrawable()).getCreatedFromResId();
    }
}
