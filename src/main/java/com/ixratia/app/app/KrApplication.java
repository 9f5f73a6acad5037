package com.ixratia.app.app;

import android.app.Application;

/**
 * The app's Application: keeps the instance that the lower layers use as their Context.
 */
public class KrApplication extends Application {

    private static KrApplication baseApplication;

    public static KrApplication getBaseApplication() {
        return baseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }
}
