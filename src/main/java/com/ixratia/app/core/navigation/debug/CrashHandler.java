/*
 * Installs one shared handler as the process-wide default for uncaught exceptions. It writes each
 * crash's stack trace through DebugLogger and then passes the crash to whichever handler was the
 * default when init ran, so the usual crash behaviour still follows.
 */
package com.ixratia.app.core.navigation.debug;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private volatile Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Set on the first crash and never cleared. Any later uncaught exception on any thread,
     * including one raised while logging, returns here without being logged or forwarded.
     */
    private volatile boolean handlingCrash;
    private static final CrashHandler instance = new CrashHandler();

    private CrashHandler() {
    }

    /**
     * printStackTrace writes the full trace, including causes, into the StringWriter, which is
     * returned as text.
     */
    private String stackTraceToString(Throwable throwable) {
        StringWriter mStringWriter = new StringWriter();
        PrintWriter mPrintWriter = new PrintWriter(mStringWriter);
        throwable.printStackTrace(mPrintWriter);
        mPrintWriter.close();
        String result = mStringWriter.toString();
        return result;
    }

    /**
     * Always returns false, so uncaughtException forwards every crash to the saved handler
     * whenever one exists.
     */
    private boolean logThrowable(Throwable throwable) {
        if (throwable != null) {
            DebugLogger.logCrash(this.stackTraceToString(throwable));
        }

        return false;
    }

    public static CrashHandler getInstance() {
        return CrashHandler.instance;
    }

    public void init() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (this.handlingCrash) {
            return;
        }
        this.handlingCrash = true;
        boolean handled = this.logThrowable(throwable);
        if (this.defaultHandler != null && !handled) {
            this.defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
