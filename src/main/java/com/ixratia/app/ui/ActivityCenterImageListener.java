/*
 * Shows an activity-center dialog once a Glide image request for a string model has loaded, and
 * records that center's id in preferences at the same moment. On failure it only logs, so no
 * dialog is added and no id is stored.
 */
package com.ixratia.app.ui;

import com.orhanobut.logger.Logger;

import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.ActivityCenter;
import com.ixratia.app.module.tabHome.activitiesCenter.ActivityCenterDialog;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows the activity center dialog once its image has loaded.
 */
class ActivityCenterImageListener implements RequestListener<String, GlideDrawable> {

    final String title;
    final ActivityCenter center;
    final MainActivity activity;

    ActivityCenterImageListener(MainActivity activity, String title, ActivityCenter center) {
        this.activity = activity;
        this.title = title;
        this.center = center;
    }


    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning false leaves the failure for Glide to handle on the target as usual.
        Logger.e(e == null ? "Glide exception: e is null" : e.toString());
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        // commitAllowingStateLoss keeps the transaction from throwing if the load finishes after
        // the activity has saved its state. Returning true below tells Glide not to put the
        // drawable on the target itself.
        activity.getSupportFragmentManager().beginTransaction().add(ActivityCenterDialog.instance(title, center.url),
                ActivityCenterDialog.class.getName()).commitAllowingStateLoss();
        // The id is written under this key only when the dialog is actually added.
        PreferenceStore.get().put("key_activity_center_show", center.id).commit();
        return true;
    }
}
