// Stand-in for ExoPlayer's PlaybackParameters: the playback speed settings in listener callbacks; this player always plays at normal speed.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
