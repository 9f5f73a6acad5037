// Stand-in for Tinker hot-fix: no patch is loaded.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public final class Tinker {

    private static final Tinker INSTANCE = new Tinker();

    private final TinkerLoadResult loadResult = new TinkerLoadResult();

    private Tinker() {
    }

    public static Tinker with(Context context) {
        return INSTANCE;
    }

    public TinkerLoadResult getTinkerLoadResultIfPresent() {
        // Never null here, and its getPackageConfigByName always returns null.
        return loadResult;
    }
}
