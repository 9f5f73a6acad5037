// Stand-in for ExoPlayer's ExoPlayerFactory: builds the MediaPlayer-backed SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        // The track selector is ignored here, unlike in the library.
        return new SimpleExoPlayer(context);
    }

    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        // The load control and track selector are ignored here.
        return new SimpleExoPlayer(renderersFactory.context);
    }

    /** The audio renderers given here take the player's volume messages. */
    public static ExoPlayer newInstance(Renderer[] renderers, DefaultTrackSelector trackSelector,
            DefaultLoadControl loadControl) {
        SimpleExoPlayer player = new SimpleExoPlayer(null);
        for (Renderer renderer : renderers) {
            if (renderer instanceof MediaCodecAudioRenderer) {
                ((MediaCodecAudioRenderer) renderer).setOutput(player);
            }
        }
        return player;
    }
}
