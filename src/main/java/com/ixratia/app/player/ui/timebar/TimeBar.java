package com.ixratia.app.player.ui.timebar;

/**
 * A seek bar over a media's time, in milliseconds.
 */
public interface TimeBar {

    void setPosition(long position);

    void setBufferedPosition(long bufferedPosition);

    void setDuration(long duration);

    /** Told when the user starts, moves and ends dragging the bar. */
    interface OnScrubListener {

        void onScrubStart(TimeBar timeBar);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
