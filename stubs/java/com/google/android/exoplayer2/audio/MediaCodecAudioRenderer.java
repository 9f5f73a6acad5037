// Stand-in for ExoPlayer's MediaCodecAudioRenderer: the player's audio output; takes volume messages and reports the audio session.
package com.google.android.exoplayer2.audio;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public class MediaCodecAudioRenderer implements Renderer {

    private final Handler eventHandler;
    private final AudioRendererEventListener eventListener;
    private SimpleExoPlayer output;

    /** There is no DRM here: drmSessionManager is null. */
    public MediaCodecAudioRenderer(MediaCodecSelector mediaCodecSelector, Object drmSessionManager,
            boolean playClearSamplesWithoutKeys, Handler eventHandler, AudioRendererEventListener eventListener,
            AudioCapabilities audioCapabilities) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /** Called by ExoPlayerFactory with the player whose audio this renderer controls. */
    public void setOutput(SimpleExoPlayer player) {
        this.output = player;
        if (eventHandler != null && eventListener != null) {
            final int sessionId = player.getAudioSessionId();
            eventHandler.post(() -> eventListener.onAudioSessionId(sessionId));
        }
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        if (messageType == C.MSG_SET_VOLUME && output != null) {
            output.setVolume((Float) message);
        }
    }
}
