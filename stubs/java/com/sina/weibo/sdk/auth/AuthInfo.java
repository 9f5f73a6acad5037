// Stand-in for the Weibo SDK 4.x: the app key, redirect address and scopes handed to WbSdk.install.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
