/*
 * Checks the two file logs kept in the "debug" folder under the app's files directory. DebugLogger
 * writes each note as a timestamped line to debug.log and keeps appending after close.
 * CrashHandler, once initialised, writes an uncaught exception to crash.log and then passes it to
 * the handler that was the default before init.
 */
package com.ixratia.app.core.navigation.debug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DebugLoggerTest {

    /**
     * Reads a whole log file as UTF-8. A missing file throws, which fails the test.
     */
    private static String read(String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "debug");
        return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
    }

    @Test
    public void notesAreAppendedAcrossAClose() throws Exception {
        DebugLogger.logDebugInfo("actionMode: first");
        DebugLogger.close();
        DebugLogger.logDebugInfo("actionMode: second");
        DebugLogger.close();

        String log = read("debug.log");
        // The two whitespace-free tokens before each note are its timestamp. (?s) lets the pattern
        // span both lines. Because the match is exact, it proves the second write was appended
        // after the first and did not replace it.
        assertTrue(log, log.matches("(?s)\\S+ \\S+ actionMode: first\n\\S+ \\S+ actionMode: second\n"));
    }

    @Test
    public void anUncaughtExceptionIsWrittenToTheCrashLogThenPassedOn() throws Exception {
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // This must be installed before init so that CrashHandler takes this lambda as the
        // previous handler it passes exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.set(e));
        try {
            CrashHandler.getInstance().init();
            IllegalStateException crash = new IllegalStateException("boom");
            // After init the default handler is CrashHandler itself, so this call runs its
            // write-then-pass-on path directly.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertEquals(crash, passedOn.get());
            assertTrue(read("crash.log").contains("java.lang.IllegalStateException: boom"));
        } finally {
            // Restores the real default so later tests do not inherit the lambda or the crash
            // handler.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
