/*
 * Wraps an ExoPlayer view with a controls layer that is added on top at full size, and listens to
 * the player to switch the loading, end and control views. While the view is attached to a window,
 * it redraws the controls once a second, and player state changes redraw them at once. Player
 * events arrive only after setPlayer. The full-screen state is one flag, shared by setFullscreen,
 * the controls' button and performBackAction.
 */
package com.ixratia.app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * The video detail's player view: the picture with its controls. A tap shows or hides the
 * controls; the full-screen button turns the screen to landscape and back.
 */
public class KRVideoView extends SimpleExoPlayerView implements Player.EventListener {

    /** Told when the view turns full screen (1) or back (0). */
    public interface OrientationListener {

        void onOrientationChange(int newOrientation);
    }

    /**
     * Delay between progress refreshes of the controls, in milliseconds.
     */
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final KRVideoControlsView controls;
    private OrientationListener orientationListener;
    private SimpleExoPlayer player;
    private boolean fullscreen;
    /**
     * Reposts itself after each run, so once posted it loops every PROGRESS_INTERVAL_MS until
     * removeCallbacks stops it on detach.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            controls.update();
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public KRVideoView(Context context) {
        this(context, null);
    }

    public KRVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KRVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controls = new KRVideoControlsView(context);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Each click flips the current flag, so the same button both enters and leaves full
        // screen.
        controls.fullscreenButton.setOnClickListener(v -> setFullscreen(!fullscreen));
    }

    /**
     * Hands the player to the base view and to the controls and subscribes this view to its
     * events; a null player is passed on as is, with no subscription.
     */
    @Override
    public void setPlayer(SimpleExoPlayer player) {
        super.setPlayer(player);
        this.player = player;
        controls.setPlayer(player);
        if (player != null) {
            player.addListener(this);
        }
    }

    public void setOrientationListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public void setActionDispatcher(KRVideoControlsView.PlaybackActionListener dispatcher) {
        controls.setActionDispatcher(dispatcher);
    }

    public void hideController() {
        controls.showController(false);
    }

    public void hideSimpleTimeBar() {
        controls.timeBar.setVisibility(GONE);
    }

    /** Asks before playing on a mobile network. */
    public void showTips() {
        controls.loadingView.setVisibility(GONE);
        controls.tipsView.setVisibility(VISIBLE);
    }

    public void showEnd() {
        controls.loadingView.setVisibility(GONE);
        controls.endView.setVisibility(VISIBLE);
    }

    public void updateLoadingView(boolean loading) {
        controls.loadingView.setVisibility(loading ? VISIBLE : GONE);
    }

    /** Back leaves full screen first, then the screen. */
    public void performBackAction() {
        // Full screen is left before a back reaches the dispatcher: one press returns to portrait
        // and the next goes to the dispatcher's onBack.
        if (fullscreen) {
            setFullscreen(false);
        } else if (controls.getDispatcher() != null) {
            controls.getDispatcher().onBack(true);
        }
    }

    private void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        // Only an Activity context can turn the screen; with any other context the flag and the
        // listener still change but the orientation stays.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (orientationListener != null) {
            orientationListener.onOrientationChange(fullscreen ? 1 : 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap toggles the controls when the finger lifts: hidden controls are shown together
        // with the time bar, which brings back a bar that hideSimpleTimeBar removed, and visible
        // ones are hidden.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean show = controls.controller.getVisibility() != View.VISIBLE;
            controls.showController(show);
            if (show) {
                controls.timeBar.setVisibility(VISIBLE);
            }
        }
        // Every event is consumed; without taking ACTION_DOWN the view would not receive the
        // ACTION_UP that toggles the controls.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(progressUpdater);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the view leaves the window, so the refresh loop stops posting.
        removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering is the only state that shows the spinner; every other state hides it.
        updateLoadingView(playbackState == Player.STATE_BUFFERING);
        // ENDED shows the end view; READY hides it again, for example when a finished video is
        // replayed or seeked back.
        if (playbackState == Player.STATE_ENDED) {
            showEnd();
        } else if (playbackState == Player.STATE_READY) {
            controls.endView.setVisibility(GONE);
        }
        controls.update();
    }

    /**
     * The remaining Player.EventListener callbacks are not needed here and do nothing.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // An error ends any buffering, so the spinner is hidden rather than left spinning.
        updateLoadingView(false);
    }

    @Override
    public void onPositionDiscontinuity() {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }
}
