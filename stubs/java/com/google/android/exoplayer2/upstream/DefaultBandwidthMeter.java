// Stand-in for ExoPlayer's DefaultBandwidthMeter: bandwidth estimate for track choice; MediaPlayer estimates by itself here.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {

    public DefaultBandwidthMeter() {
    }
}
