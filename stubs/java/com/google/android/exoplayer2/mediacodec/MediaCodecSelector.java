// Stand-in for ExoPlayer's MediaCodecSelector: which decoder to use; MediaPlayer picks its own here.
package com.google.android.exoplayer2.mediacodec;

public interface MediaCodecSelector {

    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
