/*
 * Shows the people and tags a given user follows, as two swipeable tabs. The user ID arrives in
 * KEY_USER_ID. Each page is a FocusListFragment that gets that ID plus a list type under
 * "key_string": "user" for the first page and "tag" for the second. Page views are reported to the
 * tracker on create and on each page change, and the tab strip is styled and then attached to the
 * pager.
 */
package com.ixratia.app.module.userBusiness.focus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import app.tracking.MediaTracker;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.utils.ResourceUtils;

public class FocusActivity extends SwipeBackActivity {

    @BindView(R.id.indicator)
    PagerSlidingTabStrip       indicator;
    @BindView(R.id.viewPager)
    ViewPager        viewPager;

    public static final String KEY_USER_ID = "key_user_id";


    /**
     * Returns the intent without starting it, for callers that launch it themselves;
     * startFocusActivity builds the same intent and starts it directly.
     */
    public static Intent instance(Context context, String userId) {
        Intent intent = new Intent(context, FocusActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        return intent;
    }


    public static void startFocusActivity( Context context, String userId) {
        Intent intent = new Intent(context, FocusActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override public int provideLayoutId() {
        return R.layout.fragment_week_hot;
    }


    @Override protected void initOnCreate(Bundle savedInstanceState) {
        final String userId = getIntent().getStringExtra(KEY_USER_ID);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The "key_string" value becomes the list fragment's focusType, which picks its
                // row holder and the follow API type.
                Bundle args = new Bundle();
                String type = "";
                if (position == 0) {
                    type = "user";
                } else if (position == 1) {
                    type = "tag";
                } else {
                    type = "tag";
                }
                args.putString(KEY_USER_ID, userId);
                args.putString("key_string", type);
                return Fragment.instantiate(FocusActivity.this, FocusListFragment.class.getName(), args);
            }

            @Override
            public int getCount() {
                // Only positions 0 and 1 are created, as "user" and "tag".
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return "用户";
                } else if (position == 1) {
                    return "标签";
                } else {
                    return "";
                }
            }
        });
        viewPager.setOffscreenPageLimit(3);
        // Logged here because the page-change listener fires only when the page changes, not for
        // the first page shown.
        MediaTracker.pageSubscriptionMine("关注的人");
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                if (position == 0) { // 用户
                    MediaTracker.pageSubscriptionMine("关注的人");
                } else if (position == 1) { // 标签
                    MediaTracker.pageSubscriptionMine("关注的标签");
                }
            }
        });
        indicator.setTextSelectedColor(ResourceUtils.getColor(R.color.c_4285F4));
        indicator.setIndicatorColor(ResourceUtils.getColor(R.color.c_4285F4));
        indicator.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
        indicator.setTextSize(ResourceUtils.dp(14));
        // Weight 1 on every tab spreads both titles across the width of the strip.
        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tabLayoutParams.weight = 1;
        indicator.setTabLayoutParams(tabLayoutParams);
        // Attached after the adapter is set, so the strip can read the page count and the titles.
        indicator.setViewPager(viewPager);
    }

}
