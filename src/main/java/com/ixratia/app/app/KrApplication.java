package com.ixratia.app.app;

import com.ixratia.app.core.navigation.debug.CrashHandler;

import android.app.Activity;
import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

import tracker.conv.TrackConstants;
import tracker.conv.Tracker;

/**
 * The app's Application: keeps the instance that the lower layers use as their Context.
 */
public class KrApplication extends Application {

    private static KrApplication baseApplication;

    public static KrApplication getBaseApplication() {
        return baseApplication;
    }

    /**
     * Sets up the conversion tracker and reports the app's activation; the main screen calls it.
     */
    public static void initGDT(Activity activity) {
        Tracker.init(activity, TrackConstants.AppChannel.ANDROID);
        Tracker.activateApp(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        registerActivityLifecycleCallbacks(ActivityCollector.get());
        FileDownloader.setup(this);
        CrashHandler.getInstance().init();
    }
}
