/*
 * Callback contract for downloading, opening detail and toggling audio playback.
 */
package com.ixratia.app.player.view;

public interface AudioActionListener {

    void downloadAudio(boolean isCheckPermission);
    void gotoDetail();
    void playOrPauseAudio();
}
