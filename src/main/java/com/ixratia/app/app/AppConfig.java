package com.ixratia.app.app;

/**
 * Pages of the web home (MainWebFragment).
 */
public final class AppConfig {

    /** Opened when a project needs investor (VC) rights that the user lacks. */
    public static final String VC_RIGHTS_URL = AppConstants.INVESTOR_VIP_URL;

    private AppConfig() {
    }
}
