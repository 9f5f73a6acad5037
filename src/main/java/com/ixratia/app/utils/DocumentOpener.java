/*
 * Launches system screens and document readers: the app's own settings page, the dialer with a
 * prefilled number, and a local file opened through QbSdk. openBP posts its work through
 * ResourceUtils, reads a boolean preference there and picks one of two QbSdk entry points. Both
 * reader paths only log the string their callback receives, to Logger and DebugLogger.
 */
package com.ixratia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.orhanobut.logger.Logger;

import com.ixratia.app.core.navigation.debug.DebugLogger;
import com.ixratia.app.preference.PreferenceStore;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.HashMap;

public class DocumentOpener {

    /*
     * 跳转到设置里
     */
    public static void ToAppSetting(Activity context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI carrying this app's package name targets its details page in system
        // settings.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }


    public static void toActionDial(Context context, String messageAddress) {
        Uri sendSms = Uri.parse("tel:" + messageAddress);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, sendSms);
        context.startActivity(intent);
    }

    public static void openBP(final Activity context, final File file) {
        ResourceUtils.post(() -> {
            // Defaults to true, so openWithX5Reader is used unless the preference has been stored
            // as false.
            boolean is_use_x5_open_doc = PreferenceStore.get().get("is_use_x5_open_doc", true);
            if (is_use_x5_open_doc) {
                openWithX5Reader(context, file);
            } else {
                openWithQbDownload(context, file);
            }
        });

    }

    private static void openWithX5Reader(Activity context, File file) {
        // A null or missing file is ignored and nothing is opened.
        if (file != null && file.exists()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("local", "false");
            // 阅读样式  横屏 or 竖屏
            params.put("style", "0");
            // 顶部bar的背景色
            params.put("topBarBgColor", "#EDEDED");
            QbSdk.openFileReader(context, file.getPath(), params, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Logger.d("x5PDF: x5LoadDoc" + s);
                    DebugLogger.logDebugInfo("x5PDF: x5LoadDoc" + s);
                }
            });
        }
    }

    private static void openWithQbDownload(Context context, File file) {
        QbSdk.openFileReaderListWithQBDownload(context, file.getPath(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger.d("x5PDF: openFileReaderListWithQBDownload:" + s);
                DebugLogger.logDebugInfo("x5PDF: openFileReaderListWithQBDownload:" + s);
            }
        });
    }

}
