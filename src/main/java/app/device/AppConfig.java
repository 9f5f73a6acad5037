package app.device;

import android.os.Build;

import base.common.util.device.SdkVersion;

/**
 * Behaviour switches that depend on the platform version.
 */
public final class AppConfig {

    /** From API 23 the per-type network queries are deprecated: use the active network. */
    public static final boolean useActiveNetwork = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    /** From API 24 (multi-window) an activity stays visible while paused: keep the player until onStop. */
    public static final boolean releaseOnStop = Build.VERSION.SDK_INT > Build.VERSION_CODES.M;

    private AppConfig() {
    }

    public static boolean isL() {
        return SdkVersion.isL();
    }
}
