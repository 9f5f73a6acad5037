/*
 * Reports whether any of the four package names in the map is installed, by scanning the package
 * manager's installed list and stopping at the first match.
 */
package com.ixratia.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

public final class TencentApkChecker {
    /**
     * Used only as a set: lookups check containsKey and the true values are never read.
     */
    private static final HashMap<String, Boolean> tencentPackages = new HashMap<String, Boolean>();

    static {
        // tbs内核
        tencentPackages.put("com.tencent.tbs", true);
        // 微信
        tencentPackages.put("com.tencent.mm", true);
        // 手机QQ
        tencentPackages.put("com.tencent.mobileqq", true);
        // 空间
        tencentPackages.put("com.qzone", true);
    }

    // 判断是否安装了任一腾讯系应用
    public static boolean isInstallTencentApk(Context context) {
        PackageManager pm = context.getPackageManager();
        // Flags 0 requests basic package info, which is enough to read each packageName.
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String packageName = packageInfo.get(i).packageName;
                if (!TextUtils.isEmpty(packageName)) {
                    if (tencentPackages.containsKey(packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
