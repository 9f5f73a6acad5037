/*
 * Extracts every entry of a zip into a target folder in one pass. unzipFile walks the entries in
 * stream order and rejects any entry whose resolved path leaves the folder. It creates folders as
 * needed and copies each file's bytes through copy, reusing one buffer for all entries. A rejected
 * entry throws IOException, and files already written stay in place.
 */
package com.ixratia.app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files.
 */
public class ZipUtils {

    /** Unpacks the zip at zipPath into the folder dirPath, keeping the entries' folders. */
    public static void unzipFile(String zipPath, String dirPath) throws IOException {
        File dir = new File(dirPath);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File file = new File(dir, entry.getName());
                String dirCanonical = dir.getCanonicalPath();
                String fileCanonical = file.getCanonicalPath();
                // Comparing canonical paths catches names such as ../x, and appending the
                // separator stops a sibling folder like out2 from passing as inside out.
                if (!fileCanonical.equals(dirCanonical)
                        && !fileCanonical.startsWith(dirCanonical + File.separator)) {
                    throw new IOException("Zip entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out, buffer);
                }
            }
        }
    }

    /**
     * Reads only the current zip entry, stopping when read reports that entry's end.
     */
    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}
