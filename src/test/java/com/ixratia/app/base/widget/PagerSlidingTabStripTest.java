/*
 * Places a PagerSlidingTabStrip above a three-page ViewPager in a fresh activity for each test,
 * then checks the strip's tab views against the pager. Titles come from the adapter's
 * getPageTitle. The selected tab and its colour follow the current item whether the change starts
 * from the strip or from the pager. A tab click both moves the pager and reports the position to
 * the listener.
 */
package com.ixratia.app.base.widget;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The strip shows the pager's titles, marks the tab of the current page, and a tab click turns the pager. */
@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {

    private ViewPager pager;
    private PagerSlidingTabStrip strip;
    /**
     * Positions passed to the strip's item-click listener, in call order; JUnit creates a new
     * instance for each test, so each test starts with an empty list.
     */
    private final List<Integer> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        strip = new PagerSlidingTabStrip(activity);
        pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        // Full width (-1) and fixed heights of 100 and 500 px give both views a size when the
        // activity lays out.
        root.addView(strip, new LinearLayout.LayoutParams(-1, 100));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 500));
        activity.setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            // Three titles make three pages; each page is a bare View, since only the titles
            // matter here.
            final String[] titles = {"快讯", "文章", "专栏"};

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        strip.setOnItemClickListener(clicked::add);
    }

    private TextView tab(int i) {
        // Casts to TextView, so it suits the title tabs only; the extra tab from setAddEmptyTab is
        // not a TextView.
        return (TextView) strip.getTabsContainer().getChildAt(i);
    }

    @Test
    public void showsTitlesAndSelectsTheTabOfThePagersPage() {
        // Unselected and selected text colours, which the assertions below read back from tabs 0
        // and 1.
        strip.setTextColor(0xFF999999);
        strip.setTextSelectedColor(0xFF262626);
        // The second argument picks the starting page, and the pager then reports item 1.
        strip.setViewPager(pager, 1);

        assertEquals(3, strip.getTabsContainer().getChildCount());
        assertEquals("专栏", tab(2).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tab(1).isSelected());
        assertEquals(0xFF262626, tab(1).getCurrentTextColor());
        assertEquals(0xFF999999, tab(0).getCurrentTextColor());

        // Moving the page from the pager side, without a smooth scroll, moves the tab selection
        // too.
        pager.setCurrentItem(2, false);
        assertTrue(tab(2).isSelected());
        assertFalse(tab(1).isSelected());
    }

    @Test
    public void tabClickTurnsThePagerAndTellsTheListener() {
        // Going by the assertions, the first colour is the one a selected tab shows.
        strip.setColors(0xFF9F4DFF, 0xFF4285F4);
        strip.setViewPager(pager);

        tab(2).performClick();
        // Runs any queued page change and listener call before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals(2, pager.getCurrentItem());
        assertTrue(tab(2).isSelected());
        assertEquals(0xFF9F4DFF, tab(2).getCurrentTextColor());
        // The listener is told exactly once, with position 2.
        assertEquals(List.of(2), clicked);
    }

    @Test
    public void anEmptyTabIsAddedAfterTheTitlesAndRebuildKeepsTheGivenPage() {
        strip.setAddEmptyTab(true);
        strip.setViewPager(pager);
        // notifyDataSetChanged(2) rebuilds the tabs and moves to page 2. The rebuilt strip holds
        // three title tabs plus one empty tab at the end.
        strip.notifyDataSetChanged(2);

        assertEquals(4, strip.getTabsContainer().getChildCount());
        assertFalse(strip.getTabsContainer().getChildAt(3) instanceof TextView);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tab(2).isSelected());
    }
}
