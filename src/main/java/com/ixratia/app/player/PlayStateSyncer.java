package com.ixratia.app.player;

/**
 * A page that shows the audio bar and mirrors its play state (the bar calls it after a play,
 * pause or close).
 */
public interface PlayStateSyncer {

    void syncPlayState();
}
