// Stand-in for ExoPlayer's LoopingMediaSource: plays the wrapped source over and over.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public final class LoopingMediaSource implements MediaSource {

    private final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }

    @Override
    public void open(MediaPlayer player, Context context) throws IOException {
        childSource.open(player, context);
        // Loops through MediaPlayer, unlike ExoPlayer, which repeats the child's timeline.
        player.setLooping(true);
    }
}
