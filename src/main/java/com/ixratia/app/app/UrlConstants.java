package com.ixratia.app.app;

/**
 * Pages opened from the personal page (PersonalFragment); the same pages as AppConstants names.
 */
public final class UrlConstants {

    public static final String CLOCK_IN_URL = AppConstants.CLOCK_IN_PARAM;
    public static final String COIN_TASK_URL = AppConstants.taskHomePath;
    public static final String MALL_URL = AppConstants.MALL_URL;
    public static final String GIFT_CODE_URL = AppConstants.EXCHANGE_URL;

    private UrlConstants() {
    }
}
