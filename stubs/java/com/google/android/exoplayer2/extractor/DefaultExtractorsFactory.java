// Stand-in for ExoPlayer's DefaultExtractorsFactory: container parsing, which MediaPlayer does by itself here.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
