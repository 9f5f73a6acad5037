// Stand-in for ExoPlayer's ExtractorMediaSource: a media file or stream at a uri, read through the given data source factory.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;

public final class ExtractorMediaSource implements MediaSource {

    /** Hears of a failure to open the source, on the event handler's thread. */
    public interface EventListener {

        void onLoadError(IOException error);
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /**
     * A failure comes back as an HttpDataSourceException for http and https uris and as a
     * FileDataSourceException for others, each with the original cause.
     */
    @Override
    public void open(MediaPlayer player, Context context) throws IOException {
        Context resolver = context != null ? context : dataSourceFactory.getContext();
        try {
            if (resolver != null) {
                player.setDataSource(resolver, uri, dataSourceFactory.getRequestHeaders());
            } else {
                player.setDataSource(uri.toString());
            }
        } catch (IOException e) {
            String scheme = uri.getScheme();
            final IOException error = "http".equals(scheme) || "https".equals(scheme)
                    ? new HttpDataSource.HttpDataSourceException(e) : new FileDataSource.FileDataSourceException(e);
            if (eventHandler != null && eventListener != null) {
                eventHandler.post(() -> eventListener.onLoadError(error));
            }
            throw error;
        }
    }
}
