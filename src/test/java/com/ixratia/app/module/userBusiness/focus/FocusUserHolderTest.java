/*
 * Binds two FocusItem values parsed by Gson to one FocusUserHolder and checks the row after each
 * bind. The author badge is shown with the user's title only when is_author is 1. The follow
 * button's text and activated state follow follow_status, and the button is tagged with the item.
 */
package com.ixratia.app.module.userBusiness.focus;

import android.app.Activity;
import android.widget.FrameLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixratia.app.R;
import com.ixratia.app.entity.FocusItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A row of "my follows": the author badge only for authors, and the button showing the follow state. */
@RunWith(RobolectricTestRunner.class)
public class FocusUserHolderTest {

    @Test
    public void rowShowsBadgeForAuthorsAndTheFollowState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One holder is bound twice, so the second bind must hide a badge the first one showed.
        FocusUserHolder holder = new FocusUserHolder(activity, new FrameLayout(activity), v -> { });
        View row = holder.itemView;
        Gson gson = new Gson();

        // is_author 1 makes the flag view visible and fills it with the user's title.
        FocusItem author = gson.fromJson("{\"follow_status\":true,\"follow_user\":{\"id\":\"1001\",\"name\":\"编辑部\","
                + "\"title\":\"本站编辑\",\"is_author\":1}}", FocusItem.class);
        holder.bind(author);
        assertEquals("编辑部", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.flag).getVisibility());
        assertEquals("本站编辑", ((TextView) row.findViewById(R.id.flag)).getText().toString());
        TextView action = row.findViewById(R.id.tv_focus);
        assertEquals(activity.getString(R.string.follow_activated), action.getText().toString());
        assertTrue(action.isActivated());
        // The follow button carries the whole item, so its click listener can tell which follow to
        // change.
        assertSame(author, action.getTag());

        FocusItem reader = gson.fromJson("{\"follow_status\":false,\"follow_user\":{\"id\":\"1005\",\"name\":\"读者\","
                + "\"title\":\"\",\"is_author\":0}}", FocusItem.class);
        holder.bind(reader);
        // With is_author 0 the flag is GONE; the empty title is not shown.
        assertEquals(View.GONE, row.findViewById(R.id.flag).getVisibility());
        assertEquals(activity.getString(R.string.follow_normal), action.getText().toString());
        // follow_status false gives the follow_normal text and clears the activated state set by
        // the first bind.
        assertFalse(action.isActivated());
    }
}
