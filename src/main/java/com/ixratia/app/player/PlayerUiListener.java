package com.ixratia.app.player;

import com.ixratia.app.player.model.Audio;

/**
 * A screen's view of the player: KRAudioPlayer relays every service event to the listeners
 * registered with addAudioCallback.
 */
public interface PlayerUiListener {

    void refreshAudioInfo(Audio audio);

    void refreshControllerButton();

    void refreshLoading(boolean isLoading);

    void refreshNavigation();

    void refreshPlayPauseButton();

    void refreshProgress();
}
