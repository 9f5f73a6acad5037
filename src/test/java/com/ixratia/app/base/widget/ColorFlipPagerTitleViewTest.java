/*
 * Builds a two-tab MagicIndicator on a CommonNavigator whose adapter creates
 * ColorFlipPagerTitleView titles. It then feeds page events straight to the indicator and reads
 * each title's current text colour. The titles are kept in a list as the adapter creates them, and
 * the assertions take list positions as page indexes.
 */
package com.ixratia.app.base.widget;

import android.app.Activity;
import android.content.Context;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The current page's title is in the selected colour; while paging the colour passes over halfway. */
@RunWith(RobolectricTestRunner.class)
public class ColorFlipPagerTitleViewTest {

    /**
     * Two distinct opaque colours, set on every title, so each assertion can tell which state a
     * title is in.
     */
    private static final int NORMAL = 0xFFB4B4B4;
    private static final int SELECTED = 0xFF535353;

    @Test
    public void titlesFollowThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ColorFlipPagerTitleView> titles = new ArrayList<>();
        MagicIndicator indicator = new MagicIndicator(activity);
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorFlipPagerTitleView title = new ColorFlipPagerTitleView(context);
                title.setText(index == 0 ? "作者" : "专栏");
                title.setNormalColor(NORMAL);
                title.setSelectedColor(SELECTED);
                titles.add(title);
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied; only the title colours are under test.
                return null;
            }
        });
        indicator.setNavigator(navigator);
        activity.setContentView(indicator);

        // With page 0 selected and no scroll, title 0 takes SELECTED and title 1 takes NORMAL.
        indicator.onPageSelected(0);
        assertEquals(SELECTED, titles.get(0).getCurrentTextColor());
        assertEquals(NORMAL, titles.get(1).getCurrentTextColor());

        // Offsets 0.4 and 0.6 lie on either side of the midpoint between pages 0 and 1. At 0.4
        // nothing changes; at 0.6 the two titles have swapped colours. At both offsets each title
        // holds exactly one of the two colours, with no blend.
        indicator.onPageScrolled(0, 0.4f, 0);
        assertEquals(SELECTED, titles.get(0).getCurrentTextColor());
        assertEquals(NORMAL, titles.get(1).getCurrentTextColor());
        indicator.onPageScrolled(0, 0.6f, 0);
        assertEquals(NORMAL, titles.get(0).getCurrentTextColor());
        assertEquals(SELECTED, titles.get(1).getCurrentTextColor());
    }
}
