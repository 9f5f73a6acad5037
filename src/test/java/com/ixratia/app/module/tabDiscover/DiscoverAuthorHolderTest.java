/*
 * Binds DiscoverAuthorHolder to a group of two authors and then to a group of one, both on the
 * same holder. This checks that a rebind resets the second slot. Each slot shows its author's name
 * and carries the author id, as a string, as its tag.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.view.View;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.DiscoverAuthorGroupEntity;
import com.ixratia.app.entity.DiscoverEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Discover's author row packs authors two to a cell; an odd count leaves the last cell half empty. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverAuthorHolderTest {

    @Test
    public void cellShowsTwoAuthorsOrKeepsTheSecondSlotEmpty() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The FrameLayout only serves as the parent for inflation. The click listener does
        // nothing, because clicks are not tested here.
        DiscoverAuthorHolder holder = new DiscoverAuthorHolder(activity, new FrameLayout(activity), v -> { });
        View cell = holder.itemView;

        DiscoverAuthorGroupEntity pair = new DiscoverAuthorGroupEntity();
        pair.author1 = author(1001, "编辑部");
        pair.author2 = author(1002, "记者");
        holder.bind(pair);
        assertEquals("记者", ((TextView) cell.findViewById(R.id.text2)).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.layout_2).getVisibility());
        // The tag is the numeric id turned into text, here "1002".
        assertEquals("1002", cell.findViewById(R.id.layout_2).getTag());

        DiscoverAuthorGroupEntity single = new DiscoverAuthorGroupEntity();
        single.author1 = author(1003, "作者");
        // Reuses the holder from the pair, so the second slot must be cleared from the previous
        // bind.
        holder.bind(single);
        assertEquals("作者", ((TextView) cell.findViewById(R.id.text1)).getText().toString());
        assertEquals("1003", cell.findViewById(R.id.layout_1).getTag());
        // INVISIBLE rather than GONE, so the empty slot still takes its space in the layout.
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.layout_2).getVisibility());
    }

    private static DiscoverEntity.AuthorBean.ItemsBean author(long id, String name) {
        DiscoverEntity.AuthorBean.ItemsBean author = new DiscoverEntity.AuthorBean.ItemsBean();
        author.setId(id);
        author.setName(name);
        // A blank avatar URL is set rather than none.
        author.setAvatar_url("");
        return author;
    }
}
