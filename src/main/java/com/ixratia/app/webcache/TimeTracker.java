/*
 * Provides a lazily created singleton whose track calls take a tag and a reset flag. The
 * one-argument form passes false, and the two-argument form has an empty body, so neither records
 * anything.
 */
package com.ixratia.app.webcache;

public final class TimeTracker {
    private static final String TAG = "TimeTracker";

    private static final class TimeTrackerHolder {
        private static final TimeTracker instance = new TimeTracker();
    }

    public static TimeTracker getInstance() {
        return TimeTrackerHolder.instance;
    }

    private TimeTracker() {
    }

    private static long startTime = -1;
    private static long lastTrackTime = -1;

    public void track(String tag) {
        track(tag, false);
    }

    public void track(String tag, boolean reset) {
    }
}
