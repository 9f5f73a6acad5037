package com.ixratia.app.module.common;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.github.lzyzsd.jsbridge.ObservableWebView;

/**
 * The web tab's WebView: an ObservableWebView whose page reports its script errors through the
 * "jsError" interface (jsError.onJsError(location.href)) to the listener set here.
 */
public class OdailyWebView extends ObservableWebView {

    public interface OnJsErrorListener {
        void onJsError(String url);
    }

    private OnJsErrorListener onJsErrorListener;

    public OdailyWebView(Context context) {
        super(context);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onJsError(String url) {
                post(() -> {
                    if (onJsErrorListener != null && url != null) onJsErrorListener.onJsError(url);
                });
            }
        }, "jsError");
    }

    public void setOnJsErrorListener(OnJsErrorListener listener) {
        onJsErrorListener = listener;
    }
}
