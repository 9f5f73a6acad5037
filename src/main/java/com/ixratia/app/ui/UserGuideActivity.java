/*
 * A first-run guide screen: a static check decides from a stored flag whether to launch it. It
 * then shows swipeable pages with a coloured indicator and a skip button. Leaving the guide, by
 * the skip button or a click inside the adapter's pages, clears the stored flags and opens the
 * main screen with the extras it was started with. The back key is swallowed, so the guide can
 * only be left that way.
 */
package com.ixratia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.tracking.MediaTracker;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.ui.adapter.UserGuideAdapter;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.ui.widget.GuideIndicator;
import com.ixratia.app.ui.widget.ViewPagerFixed;
import com.ixratia.app.utils.ResourceUtils;

public class UserGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_user_guide)
    ViewPagerFixed guidePager;
    @BindView(R.id.guide_indicator)
    GuideIndicator indicator;
    @BindView(R.id.guide_skip)
    View skipView;

    /**
     * Returns true only when it has launched the guide, so the caller knows to stop its own
     * navigation. The flag defaults to true, so a fresh install shows the guide.
     */
    public static boolean isShow(Context context, Bundle bundle) {
        if (PreferenceStore.get().get("is_user_guide_show", true)) {
            Intent intent = new Intent(context, UserGuideActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        UserGuideAdapter adapter = new UserGuideAdapter(this);
        guidePager.setAdapter(adapter);
        // A limit of 4 keeps neighbouring guide pages alive instead of rebuilding them while
        // swiping.
        guidePager.setOffscreenPageLimit(4);
        guidePager.addOnPageChangeListener(this);

        adapter.setUseClickListener(v -> startMain());
        skipView.setOnClickListener(v -> {
            startMain();
            MediaTracker.trackClick("click_userguide_skip");
        });

        int index1 = R.color.c_4285F4;
        int index2 = R.color.c_D3A468;
        int index3 = R.color.color_8184F7;
        int index4 = R.color.color_FF4B57;
        // One colour per indicator position, passed along with the shared inactive colour.
        int[] colors = new int[]{ResourceUtils.getColor(index1), ResourceUtils.getColor(index2), ResourceUtils.getColor(index3), ResourceUtils.getColor(index4)};
        indicator.setIndicatorColor(ResourceUtils.getColor(R.color.color_D4D6D9_30), colors);
        indicator.setupWidthViewPager(guidePager);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    protected void onDestroy() {
        indicator.release();
        guidePager.removeOnPageChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // The indicator and skip button disappear once the scroll passes halfway between pages 2
        // and 3. For example, position 2 with offset 0.6 gives 2.6 and hides them, while offset
        // 0.4 gives 2.4 and keeps them.
        indicator.setVisibility(position + positionOffset > 2.5f ? View.GONE : View.VISIBLE);
        skipView.setVisibility(position + positionOffset > 2.5f ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Left empty so the back key cannot dismiss the guide.
     */
    @Override
    public void onBackPressed() {
    }

    public void startMain() {
        // Both flags are committed before leaving, so isShow returns false on the next launch.
        PreferenceStore.get().put("key_gif_launcher_show", false).put("is_user_guide_show", false).commit();
        MainActivity.startToMain(this, this.getIntent() != null ? getIntent().getExtras() : null);
        finish();
    }
}
