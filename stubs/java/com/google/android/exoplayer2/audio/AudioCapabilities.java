// Stand-in for ExoPlayer's AudioCapabilities: the device's audio output capabilities; MediaPlayer decodes to plain PCM here.
package com.google.android.exoplayer2.audio;

import android.content.Context;

public final class AudioCapabilities {

    private static final AudioCapabilities DEFAULT = new AudioCapabilities();

    private AudioCapabilities() {
    }

    public static AudioCapabilities getCapabilities(Context context) {
        return DEFAULT;
    }
}
