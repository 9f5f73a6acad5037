/*
 * Builds a RecyclerView with AudioHomeAdapter inside a real activity, feeds it a header item and
 * two audio items, lays it out and inspects the bound rows. The listener passed to the adapter
 * receives the clicked view. Views clicked in the control row carry that row's ControlViewHolder
 * as their tag, and each episode row carries its Audio as its tag. An episode's description joins
 * the time, the length as mm:ss and the size in megabytes, leaving out the parts that are zero.
 */
package com.ixratia.app.module.detail.column;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.player.model.Audio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An audio column's list: the play/order row, then episodes described by time, length and size. */
@RunWith(RobolectricTestRunner.class)
public class AudioHomeAdapterTest {

    @Test
    public void headerRowThenEpisodesWithTheirLengthAndSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<View> clicked = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // clicked::add is the adapter's click listener, so every view it reports lands in the
        // list.
        AudioHomeAdapter adapter = new AudioHomeAdapter(activity, clicked::add);
        list.setAdapter(adapter);
        activity.setContentView(list);

        List<CommonItem> items = new ArrayList<>();
        CommonItem header = new CommonItem();
        header.type = AudioHomeAdapter.TYPE_HEADER;
        items.add(header);
        Audio full = audio("早报音频", 185, 2960000);
        Audio bare = audio("晚报音频", 0, 0);
        for (Audio audio : new Audio[]{full, bare}) {
            CommonItem item = new CommonItem();
            item.type = AudioHomeAdapter.TYPE_ITEM;
            item.object = audio;
            items.add(item);
        }
        adapter.setList(items);
        // Idling delivers the adapter's change notifications. Measuring and laying out then makes
        // the RecyclerView create and bind the rows. Without this step,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        View control = list.findViewHolderForAdapterPosition(0).itemView;
        control.findViewById(R.id.order).performClick();
        assertEquals(R.id.order, clicked.get(0).getId());
        assertTrue(clicked.get(0).getTag() instanceof AudioHomeAdapter.ControlViewHolder);

        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("早报音频", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // Worked example: 185 s is 3 min 5 s, shown as "03:05". 2960000 bytes / 1048576 = 2.82,
        // shown as "2.8M", so megabytes here are binary and rounded to one decimal. The parts are
        // joined with " · ".
        assertEquals("12-15 · 03:05 · 2.8M", ((TextView) first.findViewById(R.id.desc)).getText().toString());
        assertSame(full, first.getTag());
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        // A duration and size of zero are both left out, leaving only the time.
        assertEquals("12-15", ((TextView) second.findViewById(R.id.desc)).getText().toString());
    }

    private static Audio audio(String title, long seconds, long bytes) {
        Audio audio = new Audio();
        audio.setTitle(title);
        audio.setTime("12-15");
        audio.setDuration(seconds);
        audio.setFileSize(bytes);
        return audio;
    }
}
