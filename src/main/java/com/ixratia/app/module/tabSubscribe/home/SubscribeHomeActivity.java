/*
 * Hosts a two-tab pager for one column, with articles first and audio second, and ties the audio
 * tab to the player. The presenter built from the intent's column id supplies that id to both tab
 * fragments and provides the share data. When header data arrives, the column name is posted on
 * EventBus, which makes the audio tab load its list. The activity binds to the audio service in
 * onCreate and is the player's UI listener between onStart and onStop. It forwards player
 * callbacks on the main thread to the audio bar and passes the current audio to the audio tab for
 * highlighting.
 */
package com.ixratia.app.module.tabSubscribe.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.base.list.activity.BaseListWithHeaderActivity;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.bean.ShareInfo;
import com.ixratia.app.module.common.view.sh.AbstractHeader;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.app.module.detail.kkcolumn.KaikeColumnActivity;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.player.KRAudioService;
import com.ixratia.app.player.PlayerUiListener;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.player.view.KRAudioBarView;
import com.ixratia.app.ui.widget.IPageIndicator;
import com.ixratia.app.utils.SystemInfoUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.login.entity.Status;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeHomeActivity extends BaseListWithHeaderActivity<CommonItem, SubscribeDetailPresenter>
        implements ServiceConnection, PlayerUiListener, SubscribeHomeMoreDialog.ShareCallback {

    /**
     * Intent extra key that providePresenter reads back.
     */
    public static final String EXTRA_COLUMN_ID = "extra_column_id";

    ViewPager viewPager;
    KRAudioBarView audioBarView;

    /**
     * Set when binding succeeds. It stays null after a SecurityException, and onDestroy then skips
     * unbinding.
     */
    private KRAudioPlayer.ServiceToken serviceToken;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, SubscribeHomeActivity.class);
        intent.putExtra(EXTRA_COLUMN_ID, id);
        context.startActivity(intent);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_subscribe_home;
    }

    @Override
    protected void initViews() {
        loadingView = findViewById(R.id.layout_loading);
        errorView = findViewById(R.id.layout_error);
        ((TextView) errorView.findViewById(R.id.error_text)).setText(R.string.empty_view_error);
        // The error view and the header both route their clicks to onClick.
        errorView.setOnClickListener(this);
        header = (AbstractHeader) findViewById(R.id.app_bar);
        header.setOnClickListener(this);
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return SubscribeArticleFragment.newInstance(presenter.getColumnId());
                } else if (position == 1) {
                    return SubscribeAudioFragment.newInstance(presenter.getColumnId());
                }
                return null;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return getString(R.string.subscribe_home_article_title);
                } else if (position == 1) {
                    return getString(R.string.subscribe_home_audio_title);
                }
                return "";
            }

            @Override
            public int getCount() {
                // Fixed at two pages, so getItem and getPageTitle are only asked for positions 0
                // and 1.
                return 2;
            }
        });
        // Only onPageSelected does work; the tab strip is attached to the pager separately below.
        viewPager.addOnPageChangeListener(new IPageIndicator() {
            @Override
            public void setViewPager(ViewPager viewPager) {

            }

            @Override
            public void setCurrentItem(int item) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void notifyDataSetChanged() {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Swipe-back is on for the article tab and off for the audio tab, and each
                    // selection sends a tab click to tracking.
                    setSwipeBackEnabled(true);
                    MediaTracker.clickSpecialColumnTab("读文章");
                } else if (position == 1) {
                    setSwipeBackEnabled(false);
                    MediaTracker.clickSpecialColumnTab("听音频");
                }
            }
        });
        tabStrip.setTextSelectedColor(ResourceUtils.getColor(R.color.c_4285F4));
        tabStrip.setIndicatorColor(ResourceUtils.getColor(R.color.c_4285F4));
        tabStrip.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
        tabStrip.setTextSize(ResourceUtils.dp(14));
        // A WRAP_CONTENT width with weight 1 splits any leftover width equally among the tabs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        tabStrip.setTabLayoutParams(params);
        tabStrip.setViewPager(viewPager);
        audioBarView = (KRAudioBarView) findViewById(R.id.audio_bar);
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        // There is no list adapter; the page content lives in the pager's fragments.
        return null;
    }

    @Override
    public void onClick(View view) {
        // Taps too close together are ignored entirely, including by the base class handler.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.summary_container:
                KaikeColumnActivity.start(this, presenter.getColumnId());
                break;
            case R.id.more:
                SubscribeHomeMoreDialog.newInstance(this, presenter.getColumnId()).show(getSupportFragmentManager());
                break;
        }
        // Every click that passes the double-click check, including these two, also reaches the
        // base class handler.
        super.onClick(view);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Binding can throw SecurityException, which is only logged and leaves the activity
            // without a token.
            serviceToken = KRAudioPlayer.bindToService(this, this);
        } catch (SecurityException ex) {
            Logger.e("Start Service Error because of SecurityException");
        }
        // Hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MediaTracker.trackPage("page_subscribedcolumnarticlelist");
    }

    @Override
    protected void onDestroy() {
        if (serviceToken != null) {
            KRAudioPlayer.unbindFromService(serviceToken);
            serviceToken = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the service is no longer running, the activity binds again and posts
        // HIDE_AUDIO_BAR, which makes the audio tab clear its row highlights.
        if (!SystemInfoUtils.isServiceExisted(KRAudioService.class.getName())) {
            try {
                serviceToken = KRAudioPlayer.bindToService(this, this);
            } catch (SecurityException ex) {
                Logger.e("Start Service Error because of SecurityException");
            }
            EventBus.getDefault().post(new MessageEvent(MessageEventCode.HIDE_AUDIO_BAR));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onShare(int channel) {
        ShareInfo shareInfo = presenter.getShareData();
        if (shareInfo == null) return;
        // The shared content text is the description followed directly by the URL.
        ShareEntity entity = new ShareEntity.ShareEntityBuilder()
                .from(ShareHelper.FROM_SPECIAL_COLUMN)
                .imgUrl(shareInfo.getCover())
                .title(shareInfo.getTitle())
                .description(shareInfo.getDescription())
                .url(shareInfo.getUrl())
                .rawTitle(shareInfo.getSTitle())
                .content(shareInfo.getDescription() + shareInfo.getUrl())
                .build();
        ShareHandlerActivity.directShare(this, entity, channel);
    }

    @Override
    public void updateStatusView(boolean success, int type, @Nullable Status status) {
    }

    @Override
    public void refreshNavigation() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so player callbacks reach this screen only
        // while it is visible.
        KRAudioPlayer.addAudioCallback(this, this);
    }

    @Override
    protected void onStop() {
        KRAudioPlayer.removeAudioCallback(this);
        super.onStop();
    }

    @Override
    public void refreshAudioInfo(Audio audio) {
        // Runs on the UI thread so that the bar and the MAIN-mode subscribers can touch views. The
        // posted event makes the audio tab highlight the row with this audio's id.
        runOnUiThread(() -> {
            EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_AUDIO_LIST_STATUS, audio));
            // The bar is only assigned in initViews, hence the null check.
            if (audioBarView != null) {
                audioBarView.refreshAudioInfo(audio);
            }
        });
    }

    @Override
    public void refreshControllerButton() {
        // Like the other player callbacks below, this only updates the bar, on the UI thread.
        runOnUiThread(() -> {
            if (audioBarView != null) {
                audioBarView.refreshControllerButton();
            }
        });
    }

    @Override
    public void refreshLoading(boolean isLoading) {
        runOnUiThread(() -> {
            if (audioBarView != null) {
                audioBarView.refreshLoading(isLoading);
            }
        });
    }

    @Override
    public void refreshPlayPauseButton() {
        runOnUiThread(() -> {
            if (audioBarView != null) {
                audioBarView.refreshPlayPauseButton();
            }
        });
    }

    @Override
    public void refreshProgress() {
        runOnUiThread(() -> {
            if (audioBarView != null) {
                audioBarView.refreshProgress();
            }
        });
    }

    @Override
    public void setHeaderView(HeaderData headerData) {
        super.setHeaderView(headerData);
        String name = headerData.getName();
        // The header's column name is posted so that the audio tab sets it on its presenter and
        // starts loading. Until this runs, the audio list stays empty.
        EventBus.getDefault().post(new MessageEvent(MessageEventCode.SUBSCRIBE_AUDIO_PRESENTER_START, name));
    }

    @Override
    public SubscribeDetailPresenter providePresenter() {
        Intent intent = getIntent();
        // A missing intent gives an empty column id.
        final String id = intent != null ? intent.getStringExtra(EXTRA_COLUMN_ID) : "";
        return new SubscribeDetailPresenter(id);
    }
}
