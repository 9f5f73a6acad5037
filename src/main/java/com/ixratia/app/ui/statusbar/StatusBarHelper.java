/*
 * Puts activity windows into an immersive status-bar mode and flips status-bar icons between dark
 * and light, with separate reflective paths for MIUI and Flyme and the standard visibility flags
 * elsewhere. An activity opts in by implementing StatusBarConfig, whose answers drive which flags
 * are set. enableImmersiveMode is the entry point: it applies window flags, then stores the
 * status-bar height in shared static state. configFixView and enableAdjustment read that height,
 * so they must run after enableImmersiveMode, or they use 0. ROM detection is read once, when the
 * class loads.
 */
package com.ixratia.app.ui.statusbar;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import app.device.DeviceRomUtils;
import base.common.util.device.SdkVersion;
import com.orhanobut.logger.Logger;

import com.ixratia.app.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 状态栏沉浸式适配工具类。
 */
public final class StatusBarHelper {

    private static final String BUILD_ID_KEY = "BUILD.ID";
    /**
     * Shared across all activities and overwritten by each enableImmersiveMode call; it stays 0
     * until that call succeeds on a supported path.
     */
    private static int statusBarHeight;
    /**
     * Maps a Build property key to the values for which enableImmersiveMode bails out early.
     */
    private static Map<String, List<String>> whitelist = new HashMap<>();
    private static boolean isMiuiV6 = DeviceRomUtils.isMIUIVersion6();
    private static boolean isFlyme = DeviceRomUtils.isFlyme();

    static {// 这里写入一些设备对应的ID用于匹配跳过
        // Only one entry is registered, under BUILD_ID_KEY.
        List<String> filter = new ArrayList<>();
        filter.add("FEXCNFN5601405237S");
        whitelist.put(BUILD_ID_KEY, filter);
    }

    private StatusBarHelper() {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("InlinedApi")
    private static void applyImmersiveFlags(Activity activity) {
        // The caller must pass an activity that implements StatusBarConfig, since the cast is
        // unchecked here.
        StatusBarConfig config = (StatusBarConfig) activity;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        boolean isFullscreen = config.isFullScreenMode();
        // 全屏模式设置
        int flags = (isFullscreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0) | (isFullscreen ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0);
        // MIUI and Flyme are excluded because their callers set icon colour through their own ROM
        // flags right after this method returns.
        if (!isMiuiV6 && !isFlyme && SdkVersion.isM) {
            boolean isLightMode = config.isStatusBarLightMode();
            flags |= isLightMode ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
        }
        View decorView = window.getDecorView();
        // This replaces the decor view's whole visibility value rather than OR-ing into it, so any
        // earlier system UI flags are dropped.
        decorView.setSystemUiVisibility(flags);
        window.setStatusBarColor(config.getStatusBarColor());
    }

    /**
     * 配置修复视图
     */
    public static void configFixView(View view) {
        // The view must contain a child with id fix_view; its height becomes the cached
        // statusBarHeight, so calling this before enableImmersiveMode gives it height 0.
        ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.fix_view).getLayoutParams();
        layoutParams.height = statusBarHeight;
        view.findViewById(R.id.fix_view).setLayoutParams(layoutParams);
    }

    /**
     * 配置状态栏颜色
     */
    public static void configStatusBarColor(Activity activity) {
        // Requests dark icons; when no ROM or SdkVersion.isM path applies, the window falls back
        // to a fixed status-bar colour when SdkVersion.isL() holds.
        boolean succeed = setStatusBarMode(activity, true);
        if (SdkVersion.isL() && !succeed) {
            activity.getWindow().setStatusBarColor(Color.parseColor("#717171"));
        }
    }

    /**
     * Judge the status bar to adjust.
     *
     * @param targetView    adjust target view
     * @param context       context
     * @param adjustionMode adjust mode
     */
    public static void enableAdjustment(final View targetView, Context context, int adjustionMode) {
        if (targetView == null) {
            return;
        }
        // The context is cast to Activity before the interface check, so a non-activity context
        // cannot be passed here.
        if (isImmersiveActivity((Activity) context)) {
            StatusBarConfig config = (StatusBarConfig) context;
            // The view is adjusted only when the activity reports both fullscreen and immersive,
            // since only then does content draw under the status bar; MODE_NONE and unknown modes
            // fall through and do nothing.
            if (config.isFullScreenMode() && config.isImmersive()) {
                if (adjustionMode == MODE_PADDING) {
                    targetView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removing the listener first makes the padding grow exactly once; for
                            // example, a top padding of 8 with statusBarHeight 60 becomes 68, and
                            // never 128 on a later frame.
                            targetView.getViewTreeObserver().removeOnPreDrawListener(this);
                            targetView.setPadding(targetView.getPaddingLeft(), targetView.getPaddingTop()
                                            + statusBarHeight, targetView.getPaddingRight(),
                                    targetView.getPaddingBottom());
                            targetView.requestLayout();
                            // Returning false cancels the current draw, so the first visible frame
                            // already uses the new padding.
                            return false;
                        }
                    });
                } else if (adjustionMode == MODE_FIT_SYSTEM_WINDOWS) {
                    targetView.setFitsSystemWindows(true);
                }
            }
        }
    }

    /**
     * Set status bar mode.
     */
    public static boolean enableImmersiveMode(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        // A device whose Build.ID is in the list never gets immersive flags.
        if (isWhitelisted(BUILD_ID_KEY, Build.ID)) { // 黑名单时，跳过设置
            return false;
        }
        if (!isImmersiveActivity(activity)) {
            return false;
        }
        StatusBarConfig config = (StatusBarConfig) activity;
        if (SdkVersion.isKitKat) {
            if (isMiuiV6) {
                applyImmersiveFlags(activity);
                // 需要判断MIUI是否有设置状态栏yanse
                boolean result = !config.isStatusBarLightMode() || setMiuiStatusBarMode(activity, 3);
                // The height is cached only after the window flags are applied, so later
                // adjustments match this window.
                statusBarHeight = new com.ixratia.app.ui.statusbar.StatusBarConfigReader(activity).getConfig().getStatusBarHeight();
                return result;
            } else if (isFlyme) {
                applyImmersiveFlags(activity);
                boolean result = setFlymeStatusBarMode(activity, config.isStatusBarLightMode());
                statusBarHeight = new com.ixratia.app.ui.statusbar.StatusBarConfigReader(activity).getConfig().getStatusBarHeight();
                return result;
            } else if (SdkVersion.isM) {
                applyImmersiveFlags(activity);
                statusBarHeight = new com.ixratia.app.ui.statusbar.StatusBarConfigReader(activity).getConfig().getStatusBarHeight();
                return true;
            } else {
                statusBarHeight = 0;
                return false;
            }
        } else {
            statusBarHeight = 0;
            return false;
        }
    }

    /**
     * Set status bar dark mode.
     *
     * @return if supports return true, else return false.
     */
    public static boolean setStatusBarMode(Context context, boolean dark) {
        // Returns false without touching the window unless SdkVersion.isKitKat holds; non-activity
        // contexts and a null window also return false.
        if (!SdkVersion.isKitKat) {
            return false;
        }

        boolean result = false;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // MIUI mode 3 sets and mode 2 clears the dark-icon flag, chosen by the dark
                // argument.
                if (isMiuiV6) {
                    // Miui
                    result = setMiuiStatusBarMode(activity, dark ? 3 : 2);
                } else if (isFlyme) {
                    // Flyme
                    result = setFlymeStatusBarMode(activity, dark);
                } else if (SdkVersion.isM) {
                    // 6.0
                    setLightStatusBarIcon(decorView, dark);
                    result = true;
                }
            }
        }
        return result;
    }

    private static boolean isWhitelisted(String key, String value) {
        boolean contain = whitelist.containsKey(key);
        if (!contain) {// 没找到子items
            return false;
        }
        List<String> items = whitelist.get(key);
        // True only when the key is registered and its list holds the value exactly; a missing key
        // or a null list gives false.
        return !(items == null || !items.contains(value));

    }

    /**
     * 当前Activity是否实现自定义接口。
     */
    private static boolean isImmersiveActivity(Activity activity) {
        return activity instanceof StatusBarConfig;
    }

    /**
     * 仅MIUI有效。
     * 根据传入值设置MIUI状态栏的标志位:
     * mode==0 -- 透明状态栏
     * mode==1 -- 透明状态栏 深色图标
     * mode==2 -- 清除深色图标
     * mode==3 -- 深色图标
     *
     * @return if supports return true, else return false.
     */
    private static boolean setMiuiStatusBarMode(Activity activity, int miuiBarModel) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }

        Class clazz = window.getClass();
        try {
            // Any missing class, field or method on non-MIUI builds throws, ending up in the catch
            // block and returning false.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int EXTRA_FLAG_STATUS_BAR_TRANSPARENT = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(layoutParams);
            int EXTRA_FLAG_STATUS_BAR_DARK_MODE = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method method = clazz.getMethod("setExtraFlags", int.class, int.class);

            switch (miuiBarModel) {
                case 0:
                    // Each case passes the flag bits it sets as the first argument and the bits
                    // involved as the second; mode 2 passes 0 with the dark-mode bit, turning it
                    // off.
                    method.invoke(window, EXTRA_FLAG_STATUS_BAR_TRANSPARENT, EXTRA_FLAG_STATUS_BAR_TRANSPARENT);
                    break;
                case 1:
                    method.invoke(window, EXTRA_FLAG_STATUS_BAR_TRANSPARENT | EXTRA_FLAG_STATUS_BAR_DARK_MODE,
                            EXTRA_FLAG_STATUS_BAR_TRANSPARENT | EXTRA_FLAG_STATUS_BAR_DARK_MODE);
                    break;
                case 2:
                    method.invoke(window, 0, EXTRA_FLAG_STATUS_BAR_DARK_MODE);
                    break;
                case 3:
                    method.invoke(window, EXTRA_FLAG_STATUS_BAR_DARK_MODE, EXTRA_FLAG_STATUS_BAR_DARK_MODE);
                    break;
                // Mode values outside 0 to 3 return false without invoking anything.
                default:
                    return false;
            }

            if (SdkVersion.isM) { // 设置状态栏图标颜色，只有在6.0及以上才可以设置
                // Also sets the standard light-status-bar flag for mode 3, and clears it for every
                // other mode that reaches this point.
                setLightStatusBarIcon(window.getDecorView(), miuiBarModel == 3);
            }
            return true;
        } catch (Exception e) {
            Logger.e(e, "Set MIUI StatusBar failure");
        }
        return false;
    }

    /**
     * 仅适用于Flyme。
     * 设置状态栏图标是否为深色
     * */
    private static boolean setFlymeStatusBarMode(Activity activity, boolean light) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                //需要访问/设置其非公共字段。如NoSuchFieldException类似的异常会被捕获
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, so it is read with a null instance, while meizuFlags
                // is read from this window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (light) {
                    // Only the one bit changes; for example, value 0b0101 with bit 0b0100 becomes
                    // 0b0001 when light is false, keeping other bits.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Editing lp alone has no effect until it is written back to the window here.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Logger.e(e, "Set Flyme StatusBar failure");
            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void setLightStatusBarIcon(View view, boolean isBlack) {
        if (view == null) {
            return;
        }
        int vis = view.getSystemUiVisibility();
        // Unlike applyImmersiveFlags, this keeps every other visibility bit and toggles only the
        // light-status-bar flag.
        view.setSystemUiVisibility(isBlack ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Values for the adjustionMode argument of enableAdjustment.
     */
    public static final int MODE_NONE = 0; // No adjustion.
    public static final int MODE_PADDING = 1; // Use padding to adjustion.
    public static final int MODE_FIT_SYSTEM_WINDOWS = 2; // Use fitsSystemWindows to adjustion.

    /**
     * Implemented by activities that want immersive handling; applyImmersiveFlags,
     * enableImmersiveMode and enableAdjustment query it on each call rather than caching the
     * answers.
     */
    public interface StatusBarConfig {
        /**
         * @return 如果涉及到Status Bar背景图片的颜色，请在您的实现注意不要返回transparent
         */
        int getStatusBarColor();

        /**
         * @return Full Screen Mode
         */
        boolean isFullScreenMode();

        /**
         * @return 是否为浅色状态栏（深色图标）
         */
        boolean isStatusBarLightMode();

        /**
         * @return 是否启用沉浸模式
         */
        boolean isImmersive();
    }

    public static final String WHITE_COLOR = "#FFFFFF";
}
