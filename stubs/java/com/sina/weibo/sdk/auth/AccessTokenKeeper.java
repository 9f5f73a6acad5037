// Stand-in for the Weibo SDK 4.x: keeps the Weibo token in the app's SharedPreferences; empty until one is written.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccessTokenKeeper {
    private static final String PREFS_NAME = "weibo_access_token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_UID = "uid";

    private AccessTokenKeeper() {
    }

    /**
     * Only the token and the uid are saved here, while the Weibo SDK's keeper also saves the
     * expiry time and the refresh token.
     */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        prefs(context).edit()
                .putString(KEY_TOKEN, token.getToken())
                .putString(KEY_UID, token.getUid())
                .apply();
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences prefs = prefs(context);
        return new Oauth2AccessToken(prefs.getString(KEY_TOKEN, ""), prefs.getString(KEY_UID, ""));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
