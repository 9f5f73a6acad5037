package com.ixratia.app.utils;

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
}
