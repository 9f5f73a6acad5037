// Stand-in for ExoPlayer's Timeline: handed to listeners when a source is prepared; this player plays one window.
package com.google.android.exoplayer2;

public final class Timeline {
}
