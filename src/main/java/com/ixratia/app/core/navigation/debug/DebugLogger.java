package com.ixratia.app.core.navigation.debug;

import android.content.Context;

import com.ixratia.app.app.KrApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends time-stamped lines to files under the app's files/debug folder: debug notes to
 * debug.log, crash traces to crash.log. The debug file stays open until close().
 */
public final class DebugLogger {
    private static Writer debugWriter;

    private DebugLogger() {
    }

    public static synchronized void logDebugInfo(String info) {
        try {
            if (debugWriter == null) {
                File file = file("debug.log");
                if (file == null) {
                    return;
                }
                debugWriter = new FileWriter(file, true);
            }
            write(debugWriter, info);
        } catch (IOException ignored) {
            // A note that cannot be written is dropped; logging must not break the caller.
        }
    }

    public static synchronized void logCrash(String trace) {
        File file = file("crash.log");
        if (file == null) {
            return;
        }
        try (Writer writer = new FileWriter(file, true)) {
            write(writer, trace);
        } catch (IOException ignored) {
            // Nothing more can be done while the process is going down.
        }
    }

    public static synchronized void close() {
        if (debugWriter != null) {
            try {
                debugWriter.close();
            } catch (IOException ignored) {
                // Already unusable: dropped below either way.
            }
            debugWriter = null;
        }
    }

    private static void write(Writer writer, String text) throws IOException {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        writer.write(time + " " + text + "\n");
        writer.flush();
    }

    private static File file(String name) {
        Context context = KrApplication.getBaseApplication();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "debug");
        return dir.isDirectory() || dir.mkdirs() ? new File(dir, name) : null;
    }
}
