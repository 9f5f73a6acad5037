/*
 * Provides full playback controls: a time bar with buffered position, elapsed and total time
 * labels, play/pause, previous and next. Child views are looked up in onFinishInflate and wired to
 * one inner ComponentListener that handles scrubbing and clicks by calling KRAudioPlayer's static
 * methods. updateProgress reschedules itself while attached and while playback is neither idle nor
 * ended, and detaching cancels it. Regaining window focus recovers the player's audio info, then
 * refreshes the play button, navigation and progress in that order.
 */
package com.ixratia.app.player.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.player.ui.timebar.TimeBar;
import com.ixratia.app.player.ui.timebar.VideoTimeBar;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

import java.util.Formatter;
import java.util.Locale;

/**
 * 音频播放控制面板：进度条、播放/暂停、上一首/下一首。
 */
public class KRAudioPlayerView extends FrameLayout {
    /**
     * Scale for progressBarValue and getScaledDuration: positions map onto 0..1000 steps.
     */
    public static final int TIME_BAR_MAX = 1000;

    /**
     * Gates updateNavigation and updateProgress; false before attach and after detach.
     */
    private boolean attached;
    /**
     * True from scrub start to scrub stop, which keeps polled progress from overwriting the
     * elapsed text during a drag.
     */
    private boolean scrubbing;
    private ComponentListener componentListener;
    private VideoTimeBar timeBar;
    private TextView durationView;
    private TextView elapsedTimeView;
    private ImageView playButton;
    private View prevButton, nextButton;
    /**
     * Shared by formatter as its output buffer; formatTime clears it before each call so the
     * result holds only the latest time.
     */
    private final StringBuilder formatBuilder;
    private final Formatter formatter;

    public KRAudioPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public KRAudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KRAudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        componentListener = new ComponentListener();
        formatBuilder = new StringBuilder();
        // Formats with the default locale, writing into formatBuilder.
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Only inflates here; the child views are looked up in onFinishInflate.
        LayoutInflater.from(context).inflate(R.layout.view_kr_audio_player, this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        removeCallbacks(updateProgressRunnable);
        componentListener = null;
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        timeBar = findViewById(R.id.timebar);
        // Scrub events go to componentListener, which updates the elapsed text and seeks.
        timeBar.setListener(componentListener);
        timeBar.setEnabled(true);
        elapsedTimeView = findViewById(R.id.elapsed_time);
        durationView = findViewById(R.id.duration);
        // The listener's onClick has no case for these two ids.
        elapsedTimeView.setOnClickListener(componentListener);
        durationView.setOnClickListener(componentListener);

        playButton = findViewById(R.id.play);
        // Starts inactive until refreshAll reads the player's state.
        playButton.setActivated(false);
        playButton.setOnClickListener(componentListener);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        prevButton.setOnClickListener(componentListener);
        nextButton.setOnClickListener(componentListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            KRAudioPlayer.recoveryAudioInfo();
            refreshAll();
        }
    }

    /**
     * Refreshes in order play button, navigation, then progress; the last step also restarts the
     * tick loop.
     */
    private void refreshAll() {
        updatePlayButton(false);
        updateNavigation();
        updateProgress();
    }

    /**
     * Forces the play button inactive whatever the player's state.
     */
    public void updateControllerButton() {
        playButton.setActivated(false);
    }

    public void updateNavigation() {
        if (!attached) {
            return;
        }
        // Previous and next are enabled from the player's own answers; skipped while detached.
        setButtonEnabled(KRAudioPlayer.enablePrevious(), prevButton);
        setButtonEnabled(KRAudioPlayer.enableNext(), nextButton);
    }

    public void updatePlayPauseButton() {
        // Delegates to updatePlayButton, which sets the activated state from isPlaying().
        updatePlayButton(true);
    }

    public void updateProgress() {
        if (!attached) {
            return;
        }

        // Unknown values reported as -1 become 0, so the labels show 00:00.
        long duration = KRAudioPlayer.duration() == -1 ? 0L : KRAudioPlayer.duration();
        long position = KRAudioPlayer.position() == -1 ? 0L : KRAudioPlayer.position();
        durationView.setText(formatTime(duration));
        timeBar.setDuration(duration);
        timeBar.setPosition(position);

        // While scrubbing, the elapsed label keeps the drag preview set in onScrubMove.
        if (!scrubbing) {
            elapsedTimeView.setText(formatTime(position));
            timeBar.setPosition(position);
        }
        // The buffered position is refreshed every tick, with -1 treated as 0.
        long bufferedPosition = KRAudioPlayer.bufferedPosition() == -1 ? 0L : KRAudioPlayer.bufferedPosition();
        timeBar.setBufferedPosition(bufferedPosition);
        timeBar.requestLayout();

        // Remove scheduled updates.
        removeCallbacks(updateProgressRunnable);
        // Schedule an update if necessary.
        int playbackState = KRAudioPlayer.playbackState() == -1 ? Player.STATE_IDLE : KRAudioPlayer.playbackState();
        // Idle or ended playback stops the loop; buffering or paused playback polls every second.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs;
            if (KRAudioPlayer.isPlaying() && playbackState == Player.STATE_READY) {
                // Ticks land on whole seconds of position: 3400 ms waits 600 ms, while 3850 ms
                // would wait 150 and so waits 1150, never under 200.
                delayMs = 1000 - (position % 1000);
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                delayMs = 1000;
            }
            postDelayed(updateProgressRunnable, delayMs);
        }
    }

    /**
     * One instance shared by postDelayed and removeCallbacks so cancellation matches the queued
     * task.
     */
    private final Runnable updateProgressRunnable = this::updateProgress;

    private void updatePlayButton(boolean enablePlayback) {
        // Activated means playing.
        if (KRAudioPlayer.isPlaying()) {
            playButton.setActivated(true);
        } else {
            playButton.setActivated(false);
        }
    }

    private void setButtonEnabled(boolean enabled, View view) {
        view.setEnabled(enabled);
    }

    private String formatTime(long timeMs) {
        // TIME_UNSET is shown as zero.
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        // Adding 500 rounds to the nearest second: 65400 ms becomes 65 s and prints 01:05, while
        // 3725600 ms becomes 3726 s and prints 1:02:06.
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Clears prior output, since the Formatter appends to the builder.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Maps a position onto the 0..1000 scale using the player's current duration, e.g. 30000 of
     * 120000 ms gives 250; unknown or zero duration gives 0.
     */
    public static int progressBarValue(long position) {
        long duration = KRAudioPlayer.duration() == -1 ? C.TIME_UNSET : KRAudioPlayer.duration();
        return duration == C.TIME_UNSET || duration == 0 ? 0
                : (int) ((position * TIME_BAR_MAX) / duration);
    }

    /**
     * 按拖动条长度比例换算当前时长
     *
     * @return 换算后的时长，时长未知时返回 0。
     */
    private long getScaledDuration(int timeBarMax) {
        // Unknown duration gives 0; a timeBarMax equal to TIME_BAR_MAX returns the duration
        // unchanged, and 500 halves it, so 120000 ms becomes 60000.
        long duration = KRAudioPlayer.duration() == -1 ? C.TIME_UNSET : KRAudioPlayer.duration();
        return duration == C.TIME_UNSET ? 0
                : (timeBarMax == TIME_BAR_MAX ? duration : (duration * timeBarMax) / TIME_BAR_MAX);
    }

    /**
     * Handles both scrub events from the time bar and clicks from the buttons.
     */
    private final class ComponentListener implements TimeBar.OnScrubListener, OnClickListener {
        @Override public void onScrubStart(TimeBar timeBar) {
            scrubbing = true;
        }

        @Override public void onScrubMove(TimeBar timeBar, long position) {
            // Only previews the time during a drag; the player is not moved until the drag stops.
            elapsedTimeView.setText(formatTime(position));
        }

        @Override public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            // Clearing scrubbing lets polling resume updating the elapsed label; a cancelled drag
            // leaves playback where it was.
            scrubbing = false;
            if (!canceled) {
                KRAudioPlayer.seek(position);
            }
        }

        @Override public void onClick(View view) {
            switch (view.getId()) {
                case R.id.play:
                    KRAudioPlayer.playOrPause();
                    break;
                case R.id.prev:
                    // Previous and next report the same tracking event before switching tracks.
                    MediaTracker.trackClick("click_audiodetail_switch");
                    KRAudioPlayer.previous();
                    break;
                case R.id.next:
                    MediaTracker.trackClick("click_audiodetail_switch");
                    KRAudioPlayer.next();
                    break;
            }
        }
    }
}
