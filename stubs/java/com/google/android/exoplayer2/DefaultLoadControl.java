// Stand-in for ExoPlayer's DefaultLoadControl: default buffering; MediaPlayer buffers by itself here.
package com.google.android.exoplayer2;

public class DefaultLoadControl {

    public DefaultLoadControl() {
    }
}
