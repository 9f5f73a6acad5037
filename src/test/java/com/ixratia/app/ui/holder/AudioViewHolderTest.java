/*
 * Binds one AudioInfo to an AudioViewHolder built on a plain activity. It checks the downloading
 * layout, the progress and size texts, and the activated state of the pause view. A second bind
 * through bindByPayloads, carrying only PAYLOAD_STATUS, updates the pause state from the new
 * status without a full bind.
 */
package com.ixratia.app.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.AudioInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A row of the downloads list: its progress, and a pause button that is on while the download runs. */
@RunWith(RobolectricTestRunner.class)
public class AudioViewHolderTest {

    @Test
    public void downloadingRowShowsProgressAndFollowsTheStatus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioViewHolder holder = new AudioViewHolder(activity, new FrameLayout(activity), null, 1);
        AudioInfo info = new AudioInfo(1, 2, "音频", "文章", "file:///a.mp3", 185, "", 0);
        info.setProgress(42);
        // With status 104 the row takes its downloading form: the downloading group is visible,
        // downloaded is GONE and pause is activated.
        info.setStatus(104);
        info.setCapacity(2960000);

        holder.bind(info);
        TextView schedule = holder.itemView.findViewById(R.id.tv_schedule);
        View pause = holder.itemView.findViewById(R.id.tv_pause);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.downloading).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.downloaded).getVisibility());
        assertEquals("已下载 42%", schedule.getText().toString());
        // 2960000 / 1048576 is about 2.82, so the expected 2.8M matches the size in binary
        // megabytes to one decimal.
        assertEquals("2.8M", ((TextView) holder.itemView.findViewById(R.id.tv_capacity)).getText().toString());
        assertTrue(pause.isActivated());

        info.setStatus(106);
        // Only the status payload is passed, as in a partial rebind. Once the status is 106, pause
        // is no longer activated.
        holder.bindByPayloads(info, Collections.singletonList(AudioViewHolder.PAYLOAD_STATUS));
        assertFalse(pause.isActivated());
    }
}
