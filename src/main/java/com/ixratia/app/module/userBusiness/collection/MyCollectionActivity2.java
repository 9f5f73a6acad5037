/*
 * Screen that hosts the collection pager. initData2 first attaches a CollectionPagerAdapter to the
 * view pager, then binds the tab strip to that pager and styles it: centered 18dp fake-bold text,
 * a grey unselected color, a dark selected color and a transparent indicator line. The back view
 * and the hardware back key both close the screen through closeActivity.
 */
package com.ixratia.app.module.userBusiness.collection;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.statusbar.StatusBarUtils;

public class MyCollectionActivity2 extends SwipeBackActivity {
    @BindView(R.id.indicator)
    PagerSlidingTabStrip mIndicator;
    @BindView(R.id.viewPager)
    ViewPager            mViewPager;

    private void closeActivity() {
        finish();
    }

    /**
     * Static entry point that starts this screen from any context through
     * BaseActivity.startIntent.
     */
    public static void startMyCollectionActivity2(Context context) {
        BaseActivity.startIntent(context, MyCollectionActivity2.class);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The adapter is attached before the tab strip is bound on the next lines, so the strip
        // finds pages and titles to show.
        mViewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager()));
        mIndicator.setGravity(Gravity.CENTER);
        mIndicator.setViewPager(mViewPager);
        mIndicator.setIndicatorColor(ResourceUtils.getColor(R.color.transparent));
        mIndicator.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
        mIndicator.setTextSelectedColor(ResourceUtils.getColor(R.color.color_262626));
        mIndicator.setTextSize(ResourceUtils.dp(18));
        mIndicator.setTextFakeBold(true);
        mViewPager.setCurrentItem(0);
        // Keeps up to two pages on each side of the current one alive instead of destroying their
        // views.
        mViewPager.setOffscreenPageLimit(2);
    }

    @OnClick(R.id.back)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void transparent() {
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.colorPrimary));
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_collection2;
    }
}
