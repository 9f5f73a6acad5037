// Stand-in for the Weibo SDK 4.x: looks up the installed Weibo app; there is none, so no app info.
package com.sina.weibo.sdk;

import android.content.Context;

public final class WeiboAppManager {

    private static final WeiboAppManager INSTANCE = new WeiboAppManager();

    private WeiboAppManager() {
    }

    public static WeiboAppManager getInstance(Context context) {
        return INSTANCE;
    }

    public WbAppInfo getWbAppInfo() {
        return null;
    }
}
