/*
 * Hosts a subscription centre built from a ViewPager and a tab strip. The pager adapter has a
 * single page, an ExcellentColumnListFragment. The tab strip is styled, attached to the pager and
 * then hidden. Page views are reported through MediaTracker once on create and again whenever a
 * page is selected. Callers get the launch intent from instance().
 */
package com.ixratia.app.module.userBusiness.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.module.tabFound.excellentColumn.ExcellentColumnListFragment;
import com.ixratia.app.utils.ResourceUtils;

import app.tracking.MediaTracker;

public class SubscribeCenterActivity extends SwipeBackActivity {

    @BindView(R.id.indicator)
    PagerSlidingTabStrip indicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static Intent instance(Context context) {
        return new Intent(context, SubscribeCenterActivity.class);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_subscribe_center;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getItem ignores position and builds a new fragment each time the
                // FragmentPagerAdapter asks for one. With a count of 1, only position 0 is ever
                // requested.
                return Fragment.instantiate(SubscribeCenterActivity.this, ExcellentColumnListFragment.class.getName());
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "栏目";
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        // The first page view is tracked here, because a listener added after setAdapter gets no
        // onPageSelected call for the page shown at start.
        MediaTracker.pageSubscriptionMine("订阅中心专辑");
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    MediaTracker.pageSubscriptionMine("订阅中心专辑");
                } else if (position == 1) {
                    MediaTracker.pageSubscriptionMine("订阅中心栏目");
                }
            }
        });
        indicator.setTextSelectedColor(ResourceUtils.getColor(R.color.c_4285F4));
        indicator.setIndicatorColor(ResourceUtils.getColor(R.color.c_4285F4));
        indicator.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
        indicator.setTextSize(ResourceUtils.dp(14));

        // Weight 1 on every tab spreads the tabs evenly across the strip's width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        indicator.setTabLayoutParams(layoutParams);
        indicator.setViewPager(viewPager);
        // The strip stays attached to the pager but is hidden, so with a single page no tab row is
        // shown.
        indicator.setVisibility(View.GONE);
    }
}
