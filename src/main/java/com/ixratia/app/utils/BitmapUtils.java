package com.ixratia.app.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /** Scales to the given size and recycles the source. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height, true);
    }

    /** Scales to the given size; the source is recycled only when asked and when it is not the result. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean recycleSource) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (recycleSource && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** A file uri for a picture path. */
    public static android.net.Uri getUri(String path) {
        return android.net.Uri.fromFile(new java.io.File(path));
    }
}
