// Stand-in for ExoPlayer's TrackGroupArray: the tracks of a source, passed to listeners; MediaPlayer picks the tracks here.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
