// Stand-in for ExoPlayer's SimpleExoPlayer: plays a prepared source through android.media.MediaPlayer and reports its states to the listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (!released) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (!released) {
                mediaPlayer.setDisplay(null);
            }
        }
    };
    private SurfaceHolder surfaceHolder;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean prepared;
    private boolean released;
    /** Where playback starts once prepared, and the position reported until then. */
    private long pendingPositionMs;
    private int bufferedPercent;
    private float volume = 1f;

    /** context resolves content and file uris; without one, the source's data source factory gives it. */
    SimpleExoPlayer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (pendingPositionMs > 0) {
                mp.seekTo((int) pendingPositionMs);
            }
            if (playWhenReady) {
                mp.start();
            }
            for (Player.EventListener listener : listeners) {
                listener.onLoadingChanged(false);
                // Listeners get an empty Timeline and a null manifest here, where the library
                // passes the prepared source's timeline and manifest.
                listener.onTimelineChanged(new Timeline(), null);
            }
            setState(STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new IOException("MediaPlayer error " + what + ", " + extra));
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && prepared) {
                setState(STATE_READY);
            }
            return false;
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            for (Player.EventListener listener : listeners) {
                listener.onPositionDiscontinuity();
            }
        });
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    /** resetPosition false keeps the current position in the newly prepared source. */
    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) {
            return;
        }
        long position = resetPosition ? 0 : getCurrentPosition();
        mediaPlayer.reset();
        prepared = false;
        bufferedPercent = 0;
        pendingPositionMs = position;
        try {
            mediaSource.open(mediaPlayer, context);
            mediaPlayer.setVolume(volume, volume);
            if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // The failure reaches listeners before prepare returns, while the library reports
            // player errors later through its event handler.
            fail(e instanceof IOException ? (IOException) e : new IOException(e));
            return;
        }
        for (Player.EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        setState(STATE_BUFFERING);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState != STATE_ENDED) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        if (!prepared) {
            pendingPositionMs = positionMs;
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (playbackState == STATE_ENDED) {
            if (playWhenReady) {
                mediaPlayer.start();
            }
            setState(STATE_READY);
        }
    }

    /** There is one window, so the index is not used. */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        seekTo(positionMs);
    }

    @Override
    public void stop() {
        if (released) {
            return;
        }
        mediaPlayer.reset();
        prepared = false;
        pendingPositionMs = 0;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        prepared = false;
        playbackState = STATE_IDLE;
        listeners.clear();
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        mediaPlayer.release();
    }

    @Override
    public int getCurrentWindowIndex() {
        // This is always 0 here; the library returns the index of the current window in its
        // timeline.
        return 0;
    }

    @Override
    public long getDuration() {
        if (!prepared) {
            return C.TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? C.TIME_UNSET : duration;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingPositionMs;
    }

    @Override
    public long getBufferedPosition() {
        long position = getCurrentPosition();
        long duration = getDuration();
        // This is an estimate from MediaPlayer's buffering percent, unlike the library's loaded
        // position: a 200000 ms duration at 25% gives 50000 ms, or the current position if that is
        // further.
        return duration == C.TIME_UNSET ? position : Math.max(position, duration * bufferedPercent / 100);
    }

    /** Messages go to their targets; a failing one is reported as a player error. */
    @Override
    public void sendMessages(ExoPlayerMessage... messages) {
        for (ExoPlayerMessage message : messages) {
            try {
                // Each message is handled right away on the caller's thread; the library's
                // sendMessages is asynchronous and runs on its playback thread.
                message.target.handleMessage(message.messageType, message.message);
            } catch (ExoPlaybackException e) {
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerError(e);
                }
            }
        }
    }

    /** Volume from 0 (silent) to 1 (full). */
    public void setVolume(float volume) {
        this.volume = volume;
        if (!released) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public int getAudioSessionId() {
        return released ? 0 : mediaPlayer.getAudioSessionId();
    }

    /** Video is drawn on this holder's surface; null stops drawing. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        surfaceHolder = holder;
        if (released) {
            return;
        }
        if (holder == null) {
            mediaPlayer.setDisplay(null);
            return;
        }
        holder.addCallback(surfaceCallback);
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            mediaPlayer.setDisplay(holder);
        }
    }

    private void fail(IOException cause) {
        mediaPlayer.reset();
        prepared = false;
        playbackState = STATE_IDLE;
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    private void setState(int state) {
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
