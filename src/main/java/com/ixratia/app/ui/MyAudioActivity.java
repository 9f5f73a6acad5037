/*
 * Screen with two swipeable tabs under a tab strip, downloaded audio first and downloading audio
 * second. init() gives the pager an adapter that creates a fresh fragment for each of the two
 * positions, then attaches and styles the strip. Both the back view and the hardware back key
 * finish the activity.
 */
package com.ixratia.app.ui;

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
import com.ixratia.app.ui.fragment.AudioDownloadedFragment;
import com.ixratia.app.ui.fragment.AudioDownloadingFragment;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.statusbar.StatusBarUtils;

/**
 * 我的音频
 */

public class MyAudioActivity extends SwipeBackActivity {
    /**
     * Tab positions shared by getItem and getPageTitle. They must stay 0 and 1 to match
     * getCount().
     */
    public static final int TAB_DOWNLOADED = 0;
    public static final int TAB_DOWNLOADING = 1;
    @BindView(R.id.indicator)
    PagerSlidingTabStrip mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @OnClick(R.id.back)
    public void click(View view) {
        if (view.getId() == R.id.back) {
            closeActivity();
        }
    }

    private void closeActivity() {
        finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position yet, so creating a new instance here is expected.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == TAB_DOWNLOADED) {
                    return new AudioDownloadedFragment();
                } else if (position == TAB_DOWNLOADING) {
                    return new AudioDownloadingFragment();
                }
                // Not reached while getCount() returns 2.
                return null;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == TAB_DOWNLOADED) {
                    return getString(R.string.audio_downloaded);
                } else if (position == TAB_DOWNLOADING) {
                    return getString(R.string.audio_downloading);
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mIndicator.setGravity(Gravity.CENTER);
        mIndicator.setViewPager(mViewPager);
        mIndicator.setIndicatorColor(ResourceUtils.getColor(R.color.c_464C56));
        mIndicator.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
        mIndicator.setTextSelectedColor(ResourceUtils.getColor(R.color.color_262626));
        mIndicator.setTextSize(ResourceUtils.sp(16));
        mViewPager.setCurrentItem(TAB_DOWNLOADED);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish() runs first, and the key is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Colours the status bar with colorPrimary instead of making it transparent.
     */
    @Override
    public void transparent() {
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.colorPrimary));
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_audio_download;
    }
}
