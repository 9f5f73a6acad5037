// Stand-in for ExoPlayer's DataSource: its Factory tells the player how to reach a source's data.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.util.Map;

public interface DataSource {

    interface Factory {

        /** Context to resolve content and file uris with, or null. */
        Context getContext();

        /** Headers sent with http requests. */
        Map<String, String> getRequestHeaders();
    }
}
