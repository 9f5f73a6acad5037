package com.ixratia.app.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Hands saved files to the system media scanner, so that the gallery lists them.
 */
public class MediaScanner {
    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void scanFile(File file, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
    }
}
