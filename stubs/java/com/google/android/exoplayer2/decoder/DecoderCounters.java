// Stand-in for ExoPlayer's DecoderCounters: decoder statistics passed to audio listeners.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
}
