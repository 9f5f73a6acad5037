/*
 * Binds PushHistoryAdapter to a RecyclerView over four items, one per entity type. It checks the
 * view type each item gets, how a topic row draws its title, and that a row click passes on the
 * item. The item helper fills only entity type, title and push time.
 */
package com.ixratia.app.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.PushHistoryItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Push history rows: a row per kind of pushed item, a topic title led by its icon, a click hands on the item. */
@RunWith(RobolectricTestRunner.class)
public class PushHistoryAdapterTest {

    private static PushHistoryItemBean.Item item(String type, String title) {
        PushHistoryItemBean.Item item = new PushHistoryItemBean.Item();
        item.setEntityType(type);
        item.setTitle(title);
        // The push time is fixed, since only type and title vary between items.
        item.setPushAt("10:00");
        return item;
    }

    @Test
    public void rowsFollowTheItemKindAndClicksHandOnTheItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PushHistoryItemBean.Item topic = item("monographics", "专题");
        List<PushHistoryItemBean.Item> items = Arrays.asList(item("post", "文章"), item("newsflashes", "快讯"), topic, item("video", "x"));
        PushHistoryAdapter adapter = new PushHistoryAdapter(activity, items);
        List<PushHistoryItemBean.Item> clicked = new ArrayList<>();
        // Clicked items are collected in order.
        adapter.setOnItemClickListener(clicked::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the layout so rows are bound and can be found by adapter position.
        ShadowLooper.idleMainLooper();

        // post, newsflashes and monographics map to types 1, 2 and 3; video gets 0.
        assertEquals(Arrays.asList(1, 2, 3, 0), Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1),
                adapter.getItemViewType(2), adapter.getItemViewType(3)));
        RecyclerView.ViewHolder topicRow = list.findViewHolderForAdapterPosition(2);
        TextView title = topicRow.itemView.findViewById(R.id.tv_title);
        Spanned text = (Spanned) title.getText();
        // The topic title is led by two spaces. The first space carries a TopicIconSpan, so the
        // icon is drawn before the text.
        assertEquals("  专题", text.toString());
        assertEquals(1, text.getSpans(0, 1, TopicIconSpan.class).length);

        topicRow.itemView.findViewById(R.id.root_layout).performClick();
        assertEquals(1, clicked.size());
        // The listener receives the very item object from the list, not an equal one.
        assertSame(topic, clicked.get(0));
    }
}
