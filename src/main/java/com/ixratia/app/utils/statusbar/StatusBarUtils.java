package com.ixratia.app.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixratia.app.R;
import com.ixratia.app.ui.statusbar.StatusBarConfigReader;

/** Colours the status bar, or lets the content run under it with a coloured strip in its place. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** The content is laid out from the top of the screen, under a transparent status bar. */
    public static void translucentToStatusBar(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    /**
     * Puts a strip of the status bar's height and the given colour (id statusBarView) first in the
     * container, so what follows starts below the status bar. An existing strip is recoloured.
     */
    public static void addViewContainer(Activity activity, ViewGroup container, int color) {
        View strip = container.findViewById(R.id.statusBarView);
        if (strip == null) {
            strip = new View(activity);
            strip.setId(R.id.statusBarView);
            int height = new StatusBarConfigReader(activity).getConfig().getStatusBarHeight();
            container.addView(strip, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        strip.setBackgroundColor(color);
    }
}
