/*
 * Shows two swipeable tabs under a tab strip: hot articles in HotPostFragment and hot authors in
 * HotAuthorFragment. startWeekHotActivity is the entry point. initView sets the pager adapter
 * first, then styles the strip and attaches it to the pager.
 */
package com.ixratia.app.module.tabFound.weekHot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.utils.ResourceUtils;

public class WeekHotActivity extends SwipeBackActivity {
    @BindView(R.id.indicator)
    PagerSlidingTabStrip indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static void startWeekHotActivity(Context context) {
        context.startActivity(new Intent(context, WeekHotActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pages are created by class name through Fragment.instantiate. Position 0 is articles and
        // any other position is authors; getCount keeps that to position 1.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return Fragment.instantiate(WeekHotActivity.this, HotPostFragment.class.getName());
                } else {
                    return Fragment.instantiate(WeekHotActivity.this, HotAuthorFragment.class.getName());
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the same split as getItem: position 0 is the article tab, and any
                // other position is the author tab.
                if (position == 0) {
                    return "热门文章";
                } else {
                    return "热门作者";
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        indicator.setTextSelectedColor(ResourceUtils.getColor(R.color.c_4285F4));
        indicator.setIndicatorColor(ResourceUtils.getColor(R.color.c_4285F4));
        indicator.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
        indicator.setTextSize(ResourceUtils.dp(14));
        // A weight of 1 on every tab splits the strip's width evenly between the two tabs.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        indicator.setTabLayoutParams(lp);
        // The strip is attached last, after the adapter and styling are in place.
        indicator.setViewPager(viewPager);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_week_hot;
    }
}
