/*
 * A video detail screen that hosts a fragment named in its intent extras above an ExoPlayer-backed
 * video view. The player is created and released around onStart/onStop or onResume/onPause,
 * depending on AppConfig.releaseOnStop. Position, window index, play intent and the ended flag are
 * copied into fields on release, so the next player resumes from them. Playback goes through
 * play(), which starts automatically only on Wi-Fi unless forced; otherwise it asks the view to
 * show a tip. A connectivity receiver and an audio focus helper, both set up in initView, call
 * back into play() and the player.
 */
package com.ixratia.app.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.device.AppConfig;
import com.ixratia.app.utils.NetworkUtils;
import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.module.tabHome.listVideo.detail.VideoDetailFragment;
import com.ixratia.app.player.ui.KRVideoControlsView;
import com.ixratia.app.player.ui.KRVideoView;
import com.ixratia.app.utils.AudioFocusHelper;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 视频详情
 */
public class VideoDetailActivity extends SwipeBackActivity
        implements View.OnClickListener, KRVideoControlsView.PlaybackActionListener, KRVideoView.OrientationListener,
        ExoPlayer.EventListener {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FNAME = "fname";
    public static final String EXTRA_FBUNDLE = "fbundle";
    public static final String EXTRA_START_MAIN = "start_main";
    /**
     * Network states tracked by the receiver; the unknown value makes the first broadcast only
     * record a baseline.
     */
    private static final int NETWORK_UNKNOWN = -1;
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_MOBILE = 2;
    private static final String TAG = "VideoDetailActivity";

    private static final String KEY_URL = "key_url";
    private static final String KEY_IS_END = "key_is_end";

    private Toolbar toolbar;
    private KRVideoView videoView;
    private SimpleExoPlayer player;
    /**
     * position, windowIndex, playWhenReady and isEnded outlive each player instance and are what
     * play() seeks to and resumes with.
     */
    private long position;
    private int windowIndex;
    private boolean isEnded;
    private boolean playWhenReady;
    /**
     * Recomputed in createPlayer from whether url is non-empty; when false, play() sets
     * playWhenReady to true.
     */
    private boolean hasUrl;
    private boolean wasPlayingBeforeFocusLoss;
    private AudioFocusHelper audioFocusManager;
    private String url = "";
    private boolean isStarted = false;

    private int lastNetworkType = NETWORK_UNKNOWN;
    private int networkType = NETWORK_UNKNOWN;
    private ConnectivityReceiver networkReceiver = new ConnectivityReceiver();

    class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // With useActiveNetwork off, the Wi-Fi and mobile networks are queried separately
                // and Wi-Fi wins when both are up; otherwise only the active network's type is
                // used. A missing or disconnected network maps to NETWORK_NONE.
                if (!AppConfig.useActiveNetwork) {
                    NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (wifiNetInfo != null && (wifiNetInfo.isConnected() || wifiNetInfo.isConnectedOrConnecting())) {
                        networkType = NETWORK_WIFI;
                    } else if (mobNetInfo != null && (mobNetInfo.isConnected() || mobNetInfo.isConnectedOrConnecting())) {
                        networkType = NETWORK_MOBILE;
                    } else {
                        networkType = NETWORK_NONE;
                    }
                } else {
                    if (info != null && (info.isConnected() || info.isConnectedOrConnecting())) {
                        if (ConnectivityManager.TYPE_WIFI == info.getType()) {
                            networkType = NETWORK_WIFI;
                        } else {
                            networkType = NETWORK_MOBILE;
                        }
                    } else {
                        networkType = NETWORK_NONE;
                    }
                }
                handleNetworkChange();
            }
        }
    }

    /**
     * Back key, toolbar back button and hardware back all go to the video view, which decides
     * whether to leave fullscreen or call onBack.
     */
    private void onBackAction() {
        if (videoView != null) {
            videoView.performBackAction();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            position = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            // isEnded is sticky: once set it survives releases and only onReplay clears it.
            isEnded = player.getPlaybackState() == Player.STATE_ENDED || isEnded;
            player.release();
            player = null;
        }
    }

    /**
     * Without a URL there is nothing to prepare, so the new player stays idle.
     */
    private void prepareIfReady() {
        if (!hasUrl) {
            return;
        }
        initSource(url);
    }

    public static Intent newInstance(Context context, String title, String fname, Bundle fbundle, boolean startMain) {
        return new Intent(context, VideoDetailActivity.class).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_FNAME, fname)
                .putExtra(EXTRA_FBUNDLE, fbundle)
                .putExtra(EXTRA_START_MAIN, startMain);
    }

    @Override
    public void finish() {
        super.finish();
        Intent intent = getIntent();
        // When EXTRA_START_MAIN was set, the main screen is opened after this one finishes.
        if (intent != null && intent.getBooleanExtra(EXTRA_START_MAIN, false)) {
            MainActivity.startToMain(this);
        }
    }

    public void initSource(String url) {
        this.url = url;
        play(false);
    }

    @Override
    public void onBack(boolean lastActivity) {
        // Only finishes when the view reports it was the last level, such as not being in
        // fullscreen.
        if (lastActivity) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackAction();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.c_back) {
            onBackAction();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver and audio helper are only created after initView passes the fragment-name
        // check, so a non-null helper means the receiver was registered.
        if (audioFocusManager != null) {
            unregisterReceiver(networkReceiver);
            audioFocusManager.disable();
        }
        super.onDestroy();
    }

    @Override
    public void onForcePlay() {
        // Forcing skips the Wi-Fi check in play(), letting the user start playback on mobile data.
        if (player != null) {
            play(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onOrientationChange(int newOrientation) {
        Window window = getWindow();
        // Values 1 and 2 switch to immersive fullscreen with the toolbar hidden and swipe-back
        // off; 0 restores the normal layout and swipe-back. Other values change nothing.
        if (newOrientation == 1 || newOrientation == 2) {
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            toolbar.setVisibility(View.GONE);
            setSwipeBackEnabled(false);
        } else if (newOrientation == 0) {
            int uiFlags = isImmersive()
                    ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    : View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(uiFlags);
            toolbar.setVisibility(View.VISIBLE);
            setSwipeBackEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        // When releaseOnStop is off, the player lives from onResume to onPause instead.
        if (!AppConfig.releaseOnStop) {
            releasePlayer();
        }
        super.onPause();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Captures the position on pause so a later release or re-prepare resumes at the same
        // spot; skipped when idle because the player has no meaningful position then.
        if (!playWhenReady && playbackState != Player.STATE_IDLE && player != null) {
            // Remember the position when playback is paused.
            position = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
        }
    }

    @Override
    public void onReplay() {
        // Resets to the start and plays unforced, so on mobile data the tip is shown instead of
        // playback starting.
        if (player != null) {
            MediaTracker.trackClick("click_video_finishreplay");
            position = 0;
            windowIndex = 0;
            isEnded = false;
            playWhenReady = true;
            play(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also creates a player when releaseOnStop is on but none exists yet.
        if (!AppConfig.releaseOnStop || player == null) {
            createPlayer();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Only the URL and ended flag are saved; the position is not, so a recreated activity
        // starts the video from 0.
        state.putString(KEY_URL, url);
        state.putBoolean(KEY_IS_END, isEnded);
    }

    @Override
    public void onShare() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        if (f != null) {
            ((VideoDetailFragment) f).doShare();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (AppConfig.releaseOnStop) {
            createPlayer();
        }
    }

    @Override
    protected void onStop() {
        if (AppConfig.releaseOnStop) {
            releasePlayer();
        }
        super.onStop();
    }

    @Override
    public void onToolbarShow(boolean show) {
        toolbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.ply_activity_detail_video;
    }

    /**
     * 处理网络变化
     */
    private void handleNetworkChange() {
        // A finished video is left alone on network changes; lastNetworkType is not updated on
        // this early return.
        if (player != null && player.getPlaybackState() == Player.STATE_ENDED) {
            return;
        }
        // Wi-Fi to mobile only warns. Mobile to Wi-Fi saves the current position and resumes by
        // force. Coming back from no network plays on Wi-Fi or warns on mobile. Every other
        // transition just records the new type.
        if (lastNetworkType == NETWORK_WIFI && networkType == NETWORK_MOBILE) {
            if (videoView != null) {
                videoView.showTips();
            }
        } else if (lastNetworkType == NETWORK_MOBILE && networkType == NETWORK_WIFI) {
            if (player != null && player.getPlaybackState() != Player.STATE_IDLE) {
                position = player.getCurrentPosition();
                windowIndex = player.getCurrentWindowIndex();
            }
            play(true);
        } else if (lastNetworkType == NETWORK_NONE) {
            if (networkType != NETWORK_NONE) {
                if (networkType == NETWORK_WIFI) {
                    play(true);
                } else if (networkType == NETWORK_MOBILE) {
                    if (videoView != null) {
                        videoView.showTips();
                    }
                }
            }
        }
        lastNetworkType = networkType;
    }

    public void play(boolean force) {
        // Does nothing until both the player and the view exist, and shows the end screen instead
        // of playing when the video has ended.
        if (player == null || videoView == null) {
            return;
        }
        if (isEnded) {
            videoView.showEnd();
            return;
        }
        if (force || NetworkUtils.isWifi()) {
            // Only an idle player is prepared, so resuming an already prepared player just seeks
            // and continues.
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                MediaSource mediaSource = buildMediaSource(Uri.parse(url));
                player.prepare(mediaSource);
            }
            player.seekTo(windowIndex, position);
            // Example: with a URL and playWhenReady false from a paused release, playback stays
            // paused at the saved position.
            player.setPlayWhenReady(!hasUrl || playWhenReady);
        } else {
            // Without Wi-Fi and without force, an available network gets a data-usage tip, and no
            // network shows the loading view.
            if (NetworkUtils.isAvailable()) {
                videoView.showTips();
            } else {
                videoView.updateLoadingView(true);
            }
        }
    }

    private void createPlayer() {
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this),
                new DefaultTrackSelector(), new DefaultLoadControl());
        player.addListener(this);
        videoView.setPlayer(player);
        videoView.hideController();
        videoView.hideSimpleTimeBar();
        // Reads url at creation time, so a URL restored in initView or set before this call is
        // prepared immediately.
        hasUrl = !TextUtils.isEmpty(url);
        prepareIfReady();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.c_toolbar);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        ImageView back = toolbar.findViewById(R.id.c_back);
        back.setImageResource(R.drawable.ic_nav_back_dark);
        back.setOnClickListener(this);
        // Swipe-back stays off until the video view reports orientation 0.
        setSwipeBackEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // A colour of 0 makes the status and navigation bars fully transparent over the
            // full-screen layout.
            getWindow().setNavigationBarColor(0);
            getWindow().setStatusBarColor(0);
        }

        videoView = findViewById(R.id.video_view);
        videoView.setOrientationListener(this);
        videoView.setActionDispatcher(this);
        // Forwards toolbar touches to the video view so gestures over the toolbar area still reach
        // the player controls.
        toolbar.setOnTouchListener(new View.OnTouchListener() { // 把Toolbar的触摸事件交给视频控件处理

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return videoView.dispatchTouchEvent(event);
            }
        });
        // Restored before onStart/onResume create the player, so createPlayer sees the saved URL
        // and ended state.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(KEY_URL);
            isEnded = savedInstanceState.getBoolean(KEY_IS_END);
        }
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String className = getIntent().getStringExtra(EXTRA_FNAME);
        Bundle bundle = getIntent().getBundleExtra(EXTRA_FBUNDLE);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // With no fragment class name there is nothing to show, so the activity finishes before
        // registering the receiver or the audio helper.
        if (TextUtils.isEmpty(className)) {
            finish();
            return;
        }
        Fragment fragment;
        if (bundle != null) {
            fragment = Fragment.instantiate(this, className, bundle);
        } else {
            fragment = Fragment.instantiate(this, className);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);

        audioFocusManager = new AudioFocusHelper(this) {
            @Override
            public void audioFocusGain() {
                if (player == null) {
                    return;
                }
                // Resumes only if playback was stopped by a resumable focus loss, starting muted
                // and fading in. In every other case it only fades in.
                if (!player.getPlayWhenReady() && wasPlayingBeforeFocusLoss) {
                    wasPlayingBeforeFocusLoss = false;
                    player.setVolume(0f);
                    setCurrentVolume(0);
                    if (enable()) {
                        player.setPlayWhenReady(true);
                        startFadeIn();
                    }
                } else {
                    startFadeIn();
                }
            }

            @Override
            public void audioFocusLoss(boolean canResume) {
                if (player != null) {
                    if (player.getPlayWhenReady()) {
                        // Only a loss that interrupted active playback records whether it may
                        // resume; the player is paused either way.
                        wasPlayingBeforeFocusLoss = canResume;
                    }
                    player.setPlayWhenReady(false);
                }
            }

            @Override
            public void setVolume(float volume) {
                if (player != null) {
                    player.setVolume(volume);
                }
            }
        };
        audioFocusManager.enable();
    }

    private MediaSource buildMediaSource(Uri uri) {
        // A new OkHttp client with retry and 25-second connect and read timeouts is built for
        // every media source.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(25, TimeUnit.SECONDS)
                .connectTimeout(25, TimeUnit.SECONDS);
        return new ExtractorMediaSource(
                uri,
                new OkHttpDataSourceFactory(builder.build(), "sampleapp", null),
                new DefaultExtractorsFactory(),
                null,
                null);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }
}
