/*
 * Tracks live activities in creation order through the lifecycle callbacks, and separately keeps
 * the login screens that register themselves through add and remove. Each create or destroy
 * recomputes hasMainActivity and appAlive, which always hold the same value. Screens are matched
 * by class name while walking up the superclasses, so a subclass of the named activity also
 * matches. The finish methods iterate over a copy of their list.
 */
package com.ixratia.app.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities, which KrApplication registers it to follow, and the login screens
 * that add themselves so that a finished login can close them all.
 */
public class ActivityCollector implements Application.ActivityLifecycleCallbacks {

    private static final String MAIN_ACTIVITY = "com.ixratia.app.ui.MainActivity";
    private static final String WEB_DETAIL_ACTIVITY = "com.ixratia.app.module.detail.news.WebDetailActivity";

    private static final ActivityCollector INSTANCE = new ActivityCollector();

    /** A main screen is live. */
    public boolean hasMainActivity;
    /** The app is up behind the current screen: a main screen is live. */
    public boolean appAlive;

    private final List<Activity> activities = new ArrayList<>();
    private final List<Activity> loginActivities = new ArrayList<>();

    public static ActivityCollector get() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        if (!loginActivities.contains(activity)) {
            loginActivities.add(activity);
        }
    }

    public void remove(Activity activity) {
        loginActivities.remove(activity);
    }

    /**
     * Already-finishing screens are skipped, and the list is cleared at once rather than waiting
     * for each onActivityDestroyed.
     */
    public void finishLoginsAct() {
        for (Activity activity : new ArrayList<>(loginActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        loginActivities.clear();
    }

    /**
     * Finishes every live activity; main screens only when includeMain is true.
     */
    public void finishActs(boolean includeMain) {
        for (Activity activity : new ArrayList<>(activities)) {
            if ((includeMain || !isA(activity, MAIN_ACTIVITY)) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public Activity getMainActivity() {
        return latest(MAIN_ACTIVITY);
    }

    public Activity getWebDetailActivity() {
        return latest(WEB_DETAIL_ACTIVITY);
    }

    /**
     * Scans from the end, so the most recently created match wins; returns null when none is live.
     */
    private Activity latest(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (isA(activities.get(i), className)) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * Compares names rather than Class objects, so the named activity class never has to be loaded
     * here.
     */
    private static boolean isA(Activity activity, String className) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    private void updateMainState() {
        hasMainActivity = latest(MAIN_ACTIVITY) != null;
        appAlive = hasMainActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        updateMainState();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        // A destroyed login screen is dropped here too, so a screen that never called remove is
        // not held after its destruction.
        loginActivities.remove(activity);
        updateMainState();
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
