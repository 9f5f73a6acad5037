// Stand-in for ExoPlayer's C: the constants the app and this stand-in use.
package com.google.android.exoplayer2;

public final class C {

    /** A time or duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** Message type that sets an audio renderer's volume; the message is a Float from 0 to 1. */
    public static final int MSG_SET_VOLUME = 2;

    private C() {
    }
}
