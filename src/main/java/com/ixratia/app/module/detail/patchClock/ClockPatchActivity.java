package com.ixratia.app.module.detail.patchClock;

import android.content.Context;
import android.content.Intent;

import app.net.ServerSetting;

import com.ixratia.app.app.AppConstants;
import com.ixratia.app.base.WebViewToolbarActivity;

/**
 * The clock-in and coin-task pages: a page of the service site, opened at the path given
 * (AppConstants.CLOCK_IN_PARAM, CLOCK_PATCH_FROM_READ), on the host the server setting names.
 */
public class ClockPatchActivity extends WebViewToolbarActivity {

    public static void toHere(Context context, String path) {
        context.startActivity(new Intent(context, ClockPatchActivity.class)
                .putExtra("url_36kr", ServerSetting.rewrite(AppConstants.getServiceBaseUrlM() + path)));
    }

    /** As toHere; with needBg, leaving the page opens the main screen (the splash ad opens it so). */
    public static void toHere(Context context, String path, boolean needBg) {
        context.startActivity(new Intent(context, ClockPatchActivity.class)
                .putExtra("url_36kr", ServerSetting.rewrite(AppConstants.getServiceBaseUrlM() + path))
                .putExtra(EXTRA_KEY_BG_NEED, needBg));
    }
}
