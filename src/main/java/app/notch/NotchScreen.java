/*
 * Inspects and changes how an activity's window handles the status bar. isFullScreen accepts
 * either the window-level fullscreen flag or both fullscreen system UI bits on the decor view.
 * setFullScreen sets exactly those two bits, and setTranslucent makes the status bar transparent
 * while content draws behind it.
 */
package app.notch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class NotchScreen {

    /**
     * 判断是否是全屏
     */
    public static boolean isFullScreen(Activity activity) {
        // The window flag on its own is enough, and the decor view is then not consulted.
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return true;
        }
        int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        int fullScreenFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Both bits are required: with only LAYOUT_FULLSCREEN set, the masked value differs from
        // fullScreenFlags and the result is false.
        return (systemUiVisibility & fullScreenFlags) == fullScreenFlags;
    }

    /**
     * 1、LAYOUT_FULLSCREEN
     * 2、FULLSCREEN
     * 这两个属性在 Android 4.1 之前是没有的，只有 Android4.1 以后才有
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setFullScreen(Activity activity) {
        int mFlag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // setSystemUiVisibility replaces the whole mask, so any system UI bits set earlier are
        // cleared.
        decorView.setSystemUiVisibility(mFlag);
    }

    /**
     * 设置透明状态栏
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // 5.0及以上
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor only applies when the window draws the system bar backgrounds and
        // translucent status is off, hence the first two flag changes.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
