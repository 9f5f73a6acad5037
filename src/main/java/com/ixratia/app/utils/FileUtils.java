package com.ixratia.app.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * App storage folders and files.
 */
public class FileUtils {

    /** Where business plans (BP) are downloaded. */
    public static final String BP_DIR = "bp";
    public static final String DOWNLOAD_DIR = "download";

    /** A folder under the app's files directory (the external one if asked and present); made if absent. */
    public static File getStorageDirectory(String dir, boolean external) {
        Context context = ResourceUtils.getContext();
        File root = external ? context.getExternalFilesDir(null) : null;
        if (root == null) root = context.getFilesDir();
        File folder = new File(root, dir);
        folder.mkdirs();
        return folder;
    }

    public static File getFile(String dir, String name, boolean external) {
        return new File(getStorageDirectory(dir, external), name);
    }

    public static File getStorageDirectory(String dir) {
        return getStorageDirectory(dir, true);
    }

    public static File getFile(String dir, String name) {
        return getFile(dir, name, true);
    }

    public static boolean isFileExists(String dir, String name) {
        return getFile(dir, name).exists();
    }

    /** A content uri for the file, served by the app's FileProvider (authority: package name + ".fileprovider"). */
    public static Uri file2Uri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Deletes the file at the path; false when it was not there or could not be deleted. */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /** Deletes the folder with all it holds. */
    public static boolean deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) deleteDir(file);
                else file.delete();
            }
        }
        return dir.delete();
    }
}
