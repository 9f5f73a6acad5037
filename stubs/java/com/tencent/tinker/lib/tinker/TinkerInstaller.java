// Stand-in for Tinker hot-fix: patches are not applied.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public final class TinkerInstaller {

    private TinkerInstaller() {
    }

    public static void onReceiveUpgradePatch(Context context, String patchPath) {
    }
}
