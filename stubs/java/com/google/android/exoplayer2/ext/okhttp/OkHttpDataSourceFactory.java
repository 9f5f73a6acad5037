// Stand-in for ExoPlayer's OkHttpDataSourceFactory: http sources with the given user agent; MediaPlayer does the fetching here.
package com.google.android.exoplayer2.ext.okhttp;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.util.Collections;
import java.util.Map;

import okhttp3.Call;

public final class OkHttpDataSourceFactory implements DataSource.Factory {

    private final String userAgent;

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent, DefaultBandwidthMeter listener) {
        this.userAgent = userAgent;
    }

    /** None: the player's own context is used. */
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return userAgent == null ? null : Collections.singletonMap("User-Agent", userAgent);
    }
}
