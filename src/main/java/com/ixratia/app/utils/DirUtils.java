package com.ixratia.app.utils;

import android.os.Environment;

import java.io.File;

/**
 * App directories.
 */
public class DirUtils {

    /** A folder under the app's cache directory (the external one if asked and present); made if absent. */
    public static File getUnderCacheDirectory(String name, boolean external) {
        File root = external ? ResourceUtils.getContext().getExternalCacheDir() : null;
        if (root == null) root = ResourceUtils.getContext().getCacheDir();
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }

    /** A folder of the given name under the shared Pictures folder; not made here. */
    public static File getPublicDirectory(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    }
}
