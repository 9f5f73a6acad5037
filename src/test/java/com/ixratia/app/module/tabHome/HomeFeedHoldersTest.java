/*
 * Binds home-screen list rows straight on holder and adapter objects, with no activity or list
 * around them. Feed rows are built from `RecommendData` made by `item`, hot words and news flashes
 * are parsed from JSON with Gson, and the channel menu is read through `row`, which creates and
 * binds a holder as a `RecyclerView` would. Each test then reads colours, visibility, tags and
 * texts from the views that were bound. The read-article store that
 * `ReadStatusStore.saveReadArticle` writes to is set up before binding in the first test.
 */
package com.ixratia.app.module.tabHome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixratia.app.R;
import com.ixratia.app.entity.Feed;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.search.Hots;
import com.ixratia.app.module.tabHome.holder.BigImageHolder;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.module.tabHome.newsLatest.NewsUpdateHolder;
import com.ixratia.app.module.tabHome.search.HotWordsAdapter;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ReadStatusStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home feed rows, news-flash rows and the search screen's hot words, as their lists bind them. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedHoldersTest {

    /**
     * Application context from Robolectric, used to inflate every holder and to read colours.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a feed item whose title is "title " plus the id, so each bind can be checked by its
     * title. Null tags mean no template tag.
     */
    private RecommendData item(String id, String tagFirst, String tagSecond, int favourites) {
        RecommendData data = new RecommendData();
        data.id = id;
        data.title = "title " + id;
        data.tagFirst = tagFirst;
        data.tagSecond = tagSecond;
        data.favourite_num = favourites;
        return data;
    }

    @Test
    public void titleIsGreyedForReadArticlesAndAfterAClick() {
        // Marks article "7" read before its first bind, so the holder must grey the title from the
        // store alone.
        ReadStatusStore.saveReadArticle("7");
        int read = context.getResources().getColor(R.color.c_969FA9);
        int unread = context.getResources().getColor(R.color.color_262626);

        // A detached `FrameLayout` is only the parent for inflating the row, and the listener is
        // left null because nothing is clicked.
        BigImageHolder holder = new BigImageHolder(context, new FrameLayout(context), null);
        holder.bind(item("7", null, null, 0));
        TextView title = holder.itemView.findViewById(R.id.tv_title);
        assertEquals("title 7", title.getText().toString());
        assertEquals(read, title.getCurrentTextColor());

        RecommendData fresh = item("8", null, null, 0);
        // Rebinding the same holder with an unread item must turn the colour back, or a recycled
        // row would stay grey.
        holder.bind(fresh);
        assertEquals(unread, title.getCurrentTextColor());
        // The list finds the holder under holder_title_read after a click and marks it read.
        Object tagged = holder.itemView.getTag(R.id.holder_title_read);
        assertSame(holder, tagged);
        ((ReadableHolder) tagged).setTextViewRead();
        assertEquals(read, title.getCurrentTextColor());
        // `setTextViewRead` changes the bound data as well, so a later rebind keeps the grey.
        assertTrue(fresh.isRead);
    }

    @Test
    public void templateTagsFillTheSecondSlotFirstAndCapTheFavouriteCount() {
        BigImageHolder holder = new BigImageHolder(context, new FrameLayout(context), null);
        TextView first = holder.itemView.findViewById(R.id.tv_tag_first);
        TextView second = holder.itemView.findViewById(R.id.tv_tag_second);
        TextView favourites = holder.itemView.findViewById(R.id.tv_favourite_num);

        // With only the first tag set, it is shown in the second slot and the first slot is
        // hidden.
        holder.bind(item("1", "置顶", null, 0));
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals("置顶", second.getText().toString());

        // With both tags set, each goes to its own slot.
        holder.bind(item("2", "置顶", "精选", 0));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("置顶", first.getText().toString());
        assertEquals("精选", second.getText().toString());

        // 1500 is over the cap, so the count is shown starting with "999+". No tags means the
        // second slot is hidden.
        holder.bind(item("3", null, null, 1500));
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(View.VISIBLE, favourites.getVisibility());
        assertTrue(favourites.getText().toString().startsWith("999+"));
    }

    @Test
    public void onlyAdHotWordsShowTheMarkAndCarryTheirUrl() {
        Gson gson = new Gson();
        // Parsed from JSON so the nested `template_info.adUrl` field fills the ad URL through its
        // serialized names.
        Hots.Hot ad = gson.fromJson("{\"keyword\":\"比特币\",\"type\":\"ad\",\"template_info\":{\"adUrl\":\"https://ad.example/1\"}}", Hots.Hot.class);
        Hots.Hot plain = gson.fromJson("{\"keyword\":\"以太坊\",\"type\":\"word\"}", Hots.Hot.class);
        HotWordsAdapter adapter = new HotWordsAdapter(context, new ArrayList<>(Arrays.asList(ad, plain)));

        // A null convert view makes the adapter inflate a new row for each position.
        View adRow = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("比特币", ((TextView) adRow.findViewById(R.id.keyword)).getText().toString());
        // The plain tag holds the keyword, and the ad URL is kept under its own key, so the click
        // handler can read both.
        assertEquals("比特币", adRow.getTag());
        assertEquals("https://ad.example/1", adRow.getTag(R.id.search_hot_ad));
        assertEquals(View.VISIBLE, adRow.findViewById(R.id.ad).getVisibility());

        View plainRow = adapter.getView(1, null, new FrameLayout(context));
        // A word-type entry gets no URL tag and no ad mark.
        assertNull(plainRow.getTag(R.id.search_hot_ad));
        assertEquals(View.GONE, plainRow.findViewById(R.id.ad).getVisibility());
    }

    @Test
    public void anExpandedNewsFlashShowsItsWholeTextAndItsTags() {
        NewsUpdate flash = new Gson().fromJson("{\"id\":5006,\"title\":\"央行发布季度货币政策报告\","
                + "\"description\":\"报告称将保持流动性合理充裕。\",\"published_at\":\"2026-12-15 08:00:00\","
                + "\"extraction_tags_arr\":[{\"id\":1,\"name\":\"央行\"}]}", NewsUpdate.class);
        // The click listener is a no-op; only binding is checked.
        NewsUpdateHolder holder = new NewsUpdateHolder(context, new FrameLayout(context), v -> { }, 0);
        TextView content = holder.itemView.findViewById(R.id.item_news_up_content);
        ViewGroup tags = holder.itemView.findViewById(R.id.item_news_up_tags_fl);
        // A full bind of a collapsed flash keeps the tag area hidden.
        holder.bind(flash);
        assertEquals(View.GONE, tags.getVisibility());

        // A tap on 展开 redraws the row with the expand payload: the tag chips show.
        flash.isOpen = true;
        // The payload bind is the partial redraw a list does for that change alone, with `isOpen`
        // already set.
        holder.bindByPayloads(flash, Collections.singletonList(NewsUpdateHolder.EXPAND_PAYLOAD));
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals(1, tags.getChildCount());

        // Scrolled away and back, the row is bound afresh and stays expanded.
        holder.bind(flash);
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        assertEquals(View.VISIBLE, tags.getVisibility());
        // One tag in the JSON gives exactly one chip. A rebind that added chips again would give
        // two here.
        assertEquals(1, tags.getChildCount());
    }

    /**
     * Creates a holder for the view type of the position and then binds it, the two calls a
     * `RecyclerView` makes, so each use gives a fresh holder.
     */
    private BaseViewHolder row(ItemAdapter adapter, FrameLayout parent, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void channelMenuListsChosenChannelsThenTitleThenTheRestAndPinsTheFixedOnes() {
        FrameLayout parent = new FrameLayout(context);
        // The boolean in each `Feed` is passed as the channels are set up; the test does not
        // depend on its meaning.
        Feed follow = new Feed("0", "关注", true);
        Feed news = new Feed("1", "推荐", true);
        Feed hot = new Feed("2", "最热", true);
        Feed video = new Feed("3", "视频", false);
        video.showHot = true;
        // The first argument is the fixed count. After it come the chosen channels, the other
        // channels and the current channel.
        ItemAdapter adapter = new ItemAdapter(1, null, new ArrayList<>(Arrays.asList(follow, news, hot)),
                new ArrayList<>(Arrays.asList(video)), news, null, null);

        // Five rows: three chosen channels, the title row, and one other channel.
        assertEquals(5, adapter.getItemCount());
        TextView current = row(adapter, parent, 1).itemView.findViewById(R.id.textView);
        assertEquals("推荐", current.getText().toString());
        // The current channel is drawn in the highlight colour.
        assertEquals(context.getResources().getColor(R.color.c_F95355), current.getCurrentTextColor());
        // Channels up to fixedCount stay put; later chosen ones can be dragged by a long press.
        assertNull(shadowOf(row(adapter, parent, 1).itemView).getOnLongClickListener());
        assertNotNull(shadowOf(row(adapter, parent, 2).itemView).getOnLongClickListener());
        // Position 3 is the title row between the two lists.
        assertEquals(View.VISIBLE, row(adapter, parent, 3).itemView.getVisibility());
        View other = row(adapter, parent, 4).itemView;
        assertEquals(R.id.holder_channel, other.getId());
        // An other-channel row carries its `Feed` as its view tag and uses the `holder_channel`
        // id.
        assertSame(video, other.getTag());
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_un_select).getVisibility());

        // All four channels become chosen and the other list is empty. Position 4 now comes after
        // the chosen ones and must be hidden.
        adapter.updateData(new ArrayList<>(Arrays.asList(follow, news, hot, video)), new ArrayList<>(), news);
        assertEquals(View.GONE, row(adapter, parent, 4).itemView.getVisibility());
    }
}
