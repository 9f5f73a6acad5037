// Stand-in for ExoPlayer's FileDataSource: the error type of a source read from a local file.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public final class FileDataSource {

    private FileDataSource() {
    }

    public static class FileDataSourceException extends IOException {

        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }
}
