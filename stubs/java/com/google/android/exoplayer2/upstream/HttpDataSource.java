// Stand-in for ExoPlayer's HttpDataSource: the error type of a source read over http.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface HttpDataSource extends DataSource {

    class HttpDataSourceException extends IOException {

        public HttpDataSourceException(IOException cause) {
            super(cause);
        }
    }
}
