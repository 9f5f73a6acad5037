// Stand-in for ExoPlayer's DefaultTrackSelector: track choice is left to MediaPlayer, which takes the source's default tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    public DefaultTrackSelector() {
    }

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
