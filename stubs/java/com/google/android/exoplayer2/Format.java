// Stand-in for ExoPlayer's Format: a track format, passed to audio listeners.
package com.google.android.exoplayer2;

public final class Format {
}
