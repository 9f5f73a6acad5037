/*
 * Lets video rows ask their host to register or stop playback.
 */
package com.ixratia.app.module.tabHome.recommand;

public interface VideoPlayerCallback {

    public void playVideo(AdVideoHolder holder);

    public void stopVideo(AdVideoHolder holder);
}
