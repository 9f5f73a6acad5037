// Stand-in for ExoPlayer's TrackSelectionArray: the selected tracks, passed to listeners; MediaPlayer picks the tracks here.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
