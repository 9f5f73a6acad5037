// Stand-in for the Weibo SDK 4.x: Weibo sign-in; with no Weibo service the user gets no token, reported as a cancel.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        listener.cancel();
    }

    /**
     * No sign-in screen was opened, so there is no result to read.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
