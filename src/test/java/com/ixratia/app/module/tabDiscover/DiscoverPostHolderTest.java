/*
 * Checks how `DiscoverPostHolder` marks rank in a list of five posts. The holder is placed in a
 * throwaway `BaseRefreshLoadMoreAdapter` inside a `RecyclerView` on a bare activity. After the
 * list is filled and laid out by hand, the first, third and fifth rows are checked for medal
 * layouts, the rank number, the item tag and the title.
 */
package com.ixratia.app.module.tabDiscover;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.PostBasicEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The day and week rankings: the first three posts get a medal, the others their rank number. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPostHolderTest {

    @Test
    public void firstThreeGetMedalsOthersTheirRank() {
        // A bare activity is enough: the holder needs only a context and a parent, with no
        // fragment or network.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Orientation 1 is `LinearLayoutManager.VERTICAL`, not reversed, so adapter position and
        // screen order match.
        list.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        // An anonymous subclass supplies only the holder factory, so every row, whatever its view
        // type, is a `DiscoverPostHolder`.
        BaseRefreshLoadMoreAdapter<PostBasicEntity> adapter = new BaseRefreshLoadMoreAdapter<PostBasicEntity>(activity) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                // The click listener does nothing, since no test here taps a row.
                return new DiscoverPostHolder(activity, parent, v -> { });
            }
        };
        list.setAdapter(adapter);
        activity.setContentView(list);
        List<PostBasicEntity> posts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            PostBasicEntity post = new PostBasicEntity();
            // Ids 500 to 504 make the first row's tag check expect "500".
            post.setId(500 + i);
            post.setTitle("post " + i);
            posts.add(post);
        }
        adapter.setList(posts);
        // Runs any work the adapter posted while taking the list, before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // Without a measure and layout pass the `RecyclerView` binds no rows, and
        // `findViewHolderForAdapterPosition` would return null. A height of 2000 leaves room for
        // all five rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_1).getVisibility());
        // Medal rows hide the numeric rank view.
        assertEquals(View.GONE, first.findViewById(R.id.sort_text).getVisibility());
        // The row stores the post id as a string tag, not the number.
        assertEquals("500", first.findViewById(R.id.item_hot_post).getTag());
        View third = list.findViewHolderForAdapterPosition(2).itemView;
        // Position 2 shows the third-place medal, and only that one: the first-place layout stays
        // gone.
        assertEquals(View.VISIBLE, third.findViewById(R.id.layout_3).getVisibility());
        assertEquals(View.GONE, third.findViewById(R.id.layout_1).getVisibility());

        View fifth = list.findViewHolderForAdapterPosition(4).itemView;
        TextView rank = fifth.findViewById(R.id.sort_text);
        assertEquals(View.VISIBLE, rank.getVisibility());
        // The rank shown is position plus one: position 4 reads "5".
        assertEquals("5", rank.getText().toString());
        assertEquals("post 4", ((TextView) fifth.findViewById(R.id.title)).getText().toString());
    }
}
