/*
 * Looks up the platform's status_bar_height dimension once, at construction, and keeps its pixel
 * size in an immutable Config that getConfig hands out.
 */
package com.ixratia.app.ui.statusbar;

import android.app.Activity;
import android.content.res.Resources;

/** Reads the system bar sizes an activity is shown with. */
public class StatusBarConfigReader {
    private final Config config;

    public StatusBarConfigReader(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height falls back to 0
        // instead of failing.
        config = new Config(id > 0 ? resources.getDimensionPixelSize(id) : 0);
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private final int statusBarHeight;

        Config(int statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
