/*
 * Hosts a three-tab pager of credit lists for all records, income and spending. Each tab is a
 * CreditForAllFragment created with its own type string and shown under a styled tab strip. A menu
 * item opens the credit rules page in a web view, and tab selections are reported to the media
 * tracker.
 */
package com.ixratia.app.module.userCredits.credits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.app.AppConstants;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.WebViewToolbarActivity;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.ui.widget.IPageIndicator;
import com.ixratia.app.utils.ResourceUtils;

public class UserCreditDetailActivity extends SwipeBackActivity {
    private ViewPager viewPager;

    /**
     * Starts the screen from any context; no extras are needed because the tabs fix their own
     * types.
     */
    public static void toHere(Context context) {
        Intent intent = new Intent(context, UserCreditDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_user_credit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.user_credits_detail_title));
        final PagerSlidingTabStrip indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 2 map to the types "", "income" and "expend". getCount limits the
                // pager to these three, so the null fallback is never returned.
                Fragment fragment = null;
                if (position == 0) {
                    fragment = CreditForAllFragment.newInstance("");
                } else if (position == 1) {
                    fragment = CreditForAllFragment.newInstance("income");
                } else if (position == 2) {
                    fragment = CreditForAllFragment.newInstance("expend");
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return getString(R.string.user_credits_all);
                } else if (position == 1) {
                    return getString(R.string.user_credits_income);
                } else if (position == 2) {
                    return getString(R.string.user_credits_pay);
                }
                // Titles follow the same position order as getItem; any other position gets an
                // empty title.
                return "";
            }

            @Override
            public int getCount() {
                // Must match the number of branches in getItem and getPageTitle.
                return 3;
            }
        });
        // Only onPageSelected does any work. Tabs 0 and 1 each send a tracking label, and tab 2
        // sends nothing.
        viewPager.addOnPageChangeListener(new IPageIndicator() {
            @Override
            public void setViewPager(ViewPager view) {

            }

            @Override
            public void setCurrentItem(int item) {

            }

            @Override
            public void notifyDataSetChanged() {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    MediaTracker.clickSpecialColumnTab("读文章");
                } else if (position == 1) {
                    MediaTracker.clickSpecialColumnTab("听音频");
                }
            }
        });
        indicator.setTextSelectedColor(ResourceUtils.getColor(R.color.c_4285F4));
        indicator.setIndicatorColor(ResourceUtils.getColor(R.color.c_4285F4));
        indicator.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
        indicator.setTextSize(ResourceUtils.dp(14));
        // Wrap-content width with weight 1 makes the three tabs share the strip's width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        indicator.setTabLayoutParams(params);
        // Linked last, once the pager has its adapter and the strip has its colours, size and tab
        // layout.
        indicator.setViewPager(viewPager);
    }

    /**
     * Has the public void (MenuItem) shape that a menu item's android:onClick attribute requires;
     * it opens the credit rule URL in a web view screen.
     */
    public void onArticleMenuItemClicked(MenuItem item) {
        WebViewToolbarActivity.toHere(this, -1, AppConstants.CREDIT_RULE_URL);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        // Returning true makes the inflated menu appear in the toolbar.
        return true;
    }
}
