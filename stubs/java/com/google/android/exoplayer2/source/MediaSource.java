// Stand-in for ExoPlayer's MediaSource: a media item the player hands to its MediaPlayer.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public interface MediaSource {

    /** Sets this source on the player; context (may be null) resolves content and file uris. */
    void open(MediaPlayer player, Context context) throws IOException;
}
