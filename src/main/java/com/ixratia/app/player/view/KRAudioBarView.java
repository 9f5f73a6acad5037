/*
 * Shows a compact player bar for the current audio with its title, cover, circular progress and
 * play state. While attached to a window it registers itself with KRAudioPlayer as a
 * PlayerUiListener, and each refresh callback is reposted through a Handler before it touches any
 * widget. Progress refreshes reschedule themselves through updateProgressRunnable until playback
 * is idle or ended, and detaching cancels them. Clicks close the bar and reset the player, toggle
 * playback, or open KRAudioActivity for the bound audio id; close and toggle also notify an
 * optional PlayStateSyncer.
 */
package com.ixratia.app.player.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.player.KRAudioActivity;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.player.PlayStateSyncer;
import com.ixratia.app.player.PlayerUiListener;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.utils.ImageLoader;
import com.google.android.exoplayer2.Player;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频播放条：显示当前音频的标题、封面、进度和播放状态。
 */
public class KRAudioBarView extends LinearLayout implements View.OnClickListener, PlayerUiListener {
    private TextView titleView;
    private View playbackButton;
    private View closeButton;
    private ImageView playbackIcon;
    private ImageView coverView;
    private CircleProgressView progressView;
    private ProgressBar loadingView;

    /**
     * Optional; when null, close and toggle skip the sync step.
     */
    private PlayStateSyncer playbackCallBack;

    /**
     * Id from the last bindAudio call, passed to KRAudioActivity when the title is tapped; 0 until
     * an audio is bound.
     */
    private long audioId;
    private Handler handler;
    /**
     * Set only between attach and detach; updateProgress returns early while false, which ends the
     * refresh loop.
     */
    private boolean attached;

    public KRAudioBarView(Context context) {
        this(context, null);
    }

    public KRAudioBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KRAudioBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A Handler created with no arguments uses the constructing thread's looper, so every
        // refresh callback below runs its work on that thread.
        handler = new Handler();
        // Inflates the bar layout into this view as parent, so the findViewById calls below search
        // its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_audio_bar, this);
        titleView = findViewById(R.id.audio_bar_title);
        playbackButton = findViewById(R.id.audio_bar_playback);
        closeButton = findViewById(R.id.audio_bar_close);
        titleView.setOnClickListener(this);
        playbackButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        playbackIcon = findViewById(R.id.playback);
        coverView = findViewById(R.id.cover);
        progressView = findViewById(R.id.audio_progress);
        loadingView = findViewById(R.id.loading);
    }

    public void setPlaybackCallBack(PlayStateSyncer playbackCallBack) {
        this.playbackCallBack = playbackCallBack;
    }

    private void bindAudio(Audio audio) {
        // The title is formatted through a string resource that takes the audio title as its
        // argument.
        titleView.setText(getContext().getString(R.string.audio_bar_title_prefix, audio.getTitle()));
        audioId = audio.getId();
        // Loads the cover into coverView with the default cover drawable as fallback.
        ImageLoader.instance().disCropRound(KrApplication.getBaseApplication(), audio.getCover(), coverView, 4, R.drawable.audio_bar_cover_default);

        // Ends by syncing the play state, which can also make the bar visible and start the
        // progress loop.
        updatePlayPauseState();
    }

    private void deactivatePlayback() {
        // Clears the activated state on the playback button container, not on playbackIcon.
        playbackButton.setActivated(false);
    }

    /**
     * The icon's activated state mirrors isPlaying(); the bar is forced visible and progress
     * restarted only while playing, and a paused player leaves visibility unchanged.
     */
    private void updatePlayPauseState() {
        boolean isPlaying = KRAudioPlayer.isPlaying();
        playbackIcon.setActivated(isPlaying);
        if (isPlaying) {
            setVisibility(VISIBLE);
            updateProgress();
        }
    }

    private void setLoading(boolean loading) {
        // Loading swaps the play icon and progress ring for the spinner; not loading swaps them
        // back.
        playbackIcon.setVisibility(loading ? GONE : VISIBLE);
        progressView.setVisibility(loading ? GONE : VISIBLE);
        loadingView.setVisibility(loading ? VISIBLE : GONE);
    }

    private void updateProgress() {
        if (!attached) return;

        // The player reports -1 for unknown values, which are treated as 0 here.
        long duration = KRAudioPlayer.duration() == -1 ? 0 : KRAudioPlayer.duration();
        long position = KRAudioPlayer.position() == -1 ? 0 : KRAudioPlayer.position();
        if (duration > 0) {
            // Fills the ring's second arc as a percentage: 30000 ms of 120000 ms gives 25; the
            // 100L keeps the product in long range, and the duration check avoids dividing by
            // zero.
            progressView.setSecondProgress((int) (100L * position / duration));
        }
        // Remove scheduled updates.
        removeCallbacks(updateProgressRunnable);
        // Schedule an update if necessary.
        int playbackState = KRAudioPlayer.playbackState() == -1 ? Player.STATE_IDLE : KRAudioPlayer.playbackState();
        // Idle or ended playback ends the loop; any other state schedules another tick.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs;
            if (KRAudioPlayer.isPlaying() && playbackState == Player.STATE_READY) {
                // Aligns the next tick with the next whole second of position: at 3400 ms it waits
                // 600 ms; at 3850 ms it would wait 150, below 200, so it waits 1150 instead.
                delayMs = 1000 - (position % 1000);
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                // Buffering or paused playback polls once a second.
                delayMs = 1000;
            }
            postDelayed(updateProgressRunnable, delayMs);
        }
    }

    /**
     * Kept in a final field so removeCallbacks receives the same instance that postDelayed queued.
     */
    private final Runnable updateProgressRunnable = () -> KRAudioBarView.this.updateProgress();

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Registration pairs with removeAudioCallback on detach, both keyed by this view's
        // context.
        KRAudioPlayer.addAudioCallback(getContext(), this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Cancels the pending tick so no refresh runs after detaching.
        removeCallbacks(updateProgressRunnable);
        KRAudioPlayer.removeAudioCallback(getContext());
    }

    @Override protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible asks the player to recover its audio info and then resyncs the play
        // state.
        if (visibility == VISIBLE) {
            KRAudioPlayer.recoveryAudioInfo();
            updatePlayPauseState();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining window focus performs the same recovery and resync as becoming visible.
        if (hasWindowFocus) {
            KRAudioPlayer.recoveryAudioInfo();
            updatePlayPauseState();
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audio_bar_close:
                // Closing resets the player with true, hides the bar, syncs the caller, then posts
                // HIDE_AUDIO_BAR on the default EventBus.
                KRAudioPlayer.reset(true);
                setVisibility(GONE);
                if (playbackCallBack != null) {
                    playbackCallBack.syncPlayState();
                }
                EventBus.getDefault().post(new MessageEvent(MessageEventCode.HIDE_AUDIO_BAR));
                break;
            case R.id.audio_bar_playback:
                KRAudioPlayer.playOrPause();
                if (playbackCallBack != null) {
                    playbackCallBack.syncPlayState();
                }
                break;
            case R.id.audio_bar_title:
                // Opens the audio screen with FROM_TYPE_ONE for the id stored by bindAudio.
                KRAudioActivity.start(getContext(), KRAudioActivity.FROM_TYPE_ONE, audioId, null);
                break;
        }
    }

    @Override public void refreshAudioInfo(Audio audio) {
        // Each refresh callback posts its work to handler instead of running inline, so widget
        // updates happen on the handler's looper thread whatever thread calls in.
        handler.post(() -> bindAudio(audio));
    }

    @Override public void refreshControllerButton() {
        handler.post(this::deactivatePlayback);
    }

    @Override public void refreshLoading(boolean isLoading) {
        handler.post(() -> setLoading(isLoading));
    }

    /**
     * Empty: the bar has no previous or next controls to update.
     */
    @Override public void refreshNavigation() {
    }

    @Override public void refreshPlayPauseButton() {
        handler.post(this::updatePlayPauseState);
    }

    @Override public void refreshProgress() {
        // Besides redrawing, this restarts the self-scheduling progress loop.
        handler.post(this::updateProgress);
    }
}
