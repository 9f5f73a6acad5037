package com.ixratia.app.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's file caches: the internal and the external cache folders.
 */
public class CacheUtils {

    /** The size of both cache folders, as FormatUtils.getCapacity writes it. */
    public static String getTotalCacheSize(Context context) {
        return FormatUtils.getCapacity(sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    /** Deletes what both cache folders hold; the folders stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
