package com.ixratia.app.ui.statusbar;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Reads the system bar sizes of an activity's window, for StatusBarHelper.
 */
public class StatusBarConfigReader {

    private final Config config;

    public StatusBarConfigReader(Activity activity) {
        config = new Config(activity.getResources());
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private final int statusBarHeight;

        Config(Resources res) {
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
