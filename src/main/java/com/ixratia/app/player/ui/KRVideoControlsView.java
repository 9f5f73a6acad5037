/*
 * Builds, entirely in code, video controls layered over the picture. A bottom bar holds
 * play/pause, a stretching time bar and a full-screen button. A centred spinner, a mobile-network
 * tip and an end panel with replay and share all start hidden. The owner supplies the player
 * through setPlayer and the listener through setActionDispatcher. update copies the player's state
 * into the button and time bar only when the owner calls it; the view schedules nothing. A drag on
 * the time bar pauses position updates and seeks when released.
 */
package com.ixratia.app.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.player.ui.timebar.TimeBar;
import com.ixratia.app.player.ui.timebar.VideoTimeBar;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The video's controls over the picture: play/pause, full screen and the time bar, plus the
 * loading, mobile-network tips and end (replay, share) panels.
 */
public class KRVideoControlsView extends FrameLayout implements TimeBar.OnScrubListener {

    /** What the controls ask of the screen that shows the video. */
    public interface PlaybackActionListener {

        /** lastActivity: the back action leaves the screen. */
        void onBack(boolean lastActivity);

        /** Play even though the network is not Wi-Fi. */
        void onForcePlay();

        void onReplay();

        void onShare();

        void onToolbarShow(boolean show);
    }

    /**
     * Package-visible, so classes in this package can show or hide these parts directly.
     */
    final View controller;
    final ImageView playButton;
    final ImageView fullscreenButton;
    final VideoTimeBar timeBar;
    final ProgressBar loadingView;
    final TextView tipsView;
    final View endView;
    private SimpleExoPlayer player;
    private PlaybackActionListener dispatcher;
    /**
     * True from onScrubStart until onScrubStop; while set, update leaves the time bar position
     * alone so the drag is not overwritten.
     */
    private boolean scrubbing;

    public KRVideoControlsView(Context context) {
        this(context, null);
    }

    public KRVideoControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageView(context);
        playButton.setImageResource(R.drawable.ic_video_play_pause);
        // With no player set, the tap does nothing. Otherwise it flips play-when-ready and sets
        // the button's activated state to the new value.
        playButton.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                playButton.setActivated(player.getPlayWhenReady());
            }
        });
        timeBar = new VideoTimeBar(context);
        timeBar.setListener(this);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(R.drawable.ic_video_fullscreen);
        bar.addView(playButton);
        // Zero width with weight 1 gives the time bar all the width left between the two buttons.
        bar.addView(timeBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(fullscreenButton);
        controller = bar;
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tipsView = new TextView(context);
        tipsView.setText(R.string.video_tips_mobile_network);
        tipsView.setVisibility(GONE);
        // Tapping the tip hides it and asks the screen to play anyway.
        tipsView.setOnClickListener(v -> {
            tipsView.setVisibility(GONE);
            if (dispatcher != null) {
                dispatcher.onForcePlay();
            }
        });
        addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout end = new LinearLayout(context);
        TextView replay = new TextView(context);
        replay.setText(R.string.video_replay);
        replay.setOnClickListener(v -> {
            // The end panel is hidden before replay is requested; share leaves it showing.
            end.setVisibility(GONE);
            if (dispatcher != null) {
                dispatcher.onReplay();
            }
        });
        TextView share = new TextView(context);
        share.setText(R.string.video_share);
        share.setOnClickListener(v -> {
            if (dispatcher != null) {
                dispatcher.onShare();
            }
        });
        end.addView(replay);
        end.addView(share);
        end.setVisibility(GONE);
        endView = end;
        addView(end, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    void setActionDispatcher(PlaybackActionListener dispatcher) {
        this.dispatcher = dispatcher;
    }

    PlaybackActionListener getDispatcher() {
        return dispatcher;
    }

    /** Shows or hides the controller, and the screen's toolbar with it. */
    void showController(boolean show) {
        // GONE also frees the bar's space in the layout; the listener is told so the screen's
        // toolbar follows.
        controller.setVisibility(show ? VISIBLE : GONE);
        if (dispatcher != null) {
            dispatcher.onToolbarShow(show);
        }
    }

    /** Mirrors the player's state and time. */
    void update() {
        if (player == null) {
            return;
        }
        // Activated only while the player wants to play and has not ended, so the button is not
        // activated after the video finishes.
        playButton.setActivated(player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED);
        long duration = player.getDuration();
        // ExoPlayer reports an unknown duration as a negative value, which is clamped to 0 for the
        // time bar.
        timeBar.setDuration(duration < 0 ? 0 : duration);
        timeBar.setBufferedPosition(player.getBufferedPosition());
        if (!scrubbing) {
            timeBar.setPosition(player.getCurrentPosition());
        }
    }

    @Override
    public void onScrubStart(TimeBar timeBar) {
        scrubbing = true;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        scrubbing = false;
        // A cancelled drag, or one with no player set, leaves the playback position unchanged.
        if (!canceled && player != null) {
            player.seekTo(position);
        }
    }
}
