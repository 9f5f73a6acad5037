/*
 * Hosts the user's comments in two swipeable tabs: received comments at position 0 and sent
 * comments at position 1. Each tab is a MyCommentFragment created with its position as the type.
 * The tab strip is bound to the pager and styled after the adapter is set. The back button and the
 * back key both close the screen.
 */
package com.ixratia.app.module.userBusiness.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.statusbar.StatusBarUtils;

public class MyCommentActivity2 extends SwipeBackActivity {
    @BindView(R.id.indicator)
    PagerSlidingTabStrip mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Opens the screen with start_main set to false.
     */
    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean startMain) {
        Intent intent = new Intent(context, MyCommentActivity2.class);
        // The flag is stored under the key "start_main"; nothing in this class reads it back.
        intent.putExtra("start_main", startMain);
        context.startActivity(intent);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_comment2;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Both positions use the same factory, so a fragment's type always equals its tab
                // index: 0 for received, 1 for sent.
                switch (position) {
                    case 0://收到的评论
                    case 1:
                        return MyCommentFragment.instance(position);
                }
                // Only reached for positions outside the two that getCount reports.
                return null;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0://收到的评论
                        return getString(R.string.comment_my_received);
                    case 1://发送的评论
                        return getString(R.string.comment_my_sent);
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        mIndicator.setGravity(Gravity.CENTER);
        // Linked only after the pager has its adapter, so the strip's tab titles come from
        // getPageTitle above.
        mIndicator.setViewPager(mViewPager);
        mIndicator.setIndicatorColor(ResourceUtils.getColor(R.color.c_464C56));
        mIndicator.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
        mIndicator.setTextSelectedColor(ResourceUtils.getColor(R.color.color_262626));
        // Converts 16sp for the tab labels through ResourceUtils.
        mIndicator.setTextSize(ResourceUtils.sp(16));
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.back)
    public void click(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen here, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void transparent() {
        // Colors the status bar with the primary color instead of leaving it transparent.
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.colorPrimary));
    }
}
