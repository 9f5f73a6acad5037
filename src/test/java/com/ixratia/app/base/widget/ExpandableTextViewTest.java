/*
 * Checks ExpandableTextView's collapse toggle. The view's first child holds the text and its
 * second child is the toggle. After each setText2 the main looper is idled, so queued work runs
 * before the max-lines and toggle visibility are read.
 */
package com.ixratia.app.base.widget;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** A long summary is cut to three lines with a toggle that opens and closes it; a short one has no toggle. */
@RunWith(RobolectricTestRunner.class)
public class ExpandableTextViewTest {

    @Test
    public void longTextGetsAToggleThatExpandsAndCollapsesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableTextView view = new ExpandableTextView(activity);
        FrameLayout root = new FrameLayout(activity);
        // A fixed width of 300 px with wrapped height (-2) gives the text a width to break its
        // lines against.
        root.addView(view, new FrameLayout.LayoutParams(300, -2));
        activity.setContentView(root);
        TextView content = (TextView) view.getChildAt(0);
        TextView toggle = (TextView) view.getChildAt(1);

        // Five lines exceed the three-line limit, so the toggle appears and the content is cut to
        // three lines.
        view.setText2("第一行\n第二行\n第三行\n第四行\n第五行", 4);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(3, content.getMaxLines());
        assertEquals("展开", toggle.getText().toString());

        toggle.performClick();
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        assertEquals("收起", toggle.getText().toString());

        view.setText2("一行", 5);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, toggle.getVisibility());

        // Setting the long text again after a click and a short text leaves the content at
        // Integer.MAX_VALUE lines, so the expanded state is not reset to collapsed here.
        view.setText2("第一行\n第二行\n第三行\n第四行\n第五行", 4);
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
    }
}
