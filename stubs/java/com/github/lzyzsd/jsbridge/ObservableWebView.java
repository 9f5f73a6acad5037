// Stand-in for the X5 fork of JsBridge: ObservableWebView is a BridgeWebView that reports the page's scrolling.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ObservableWebView extends BridgeWebView {

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private final List<OnScrollChangedCallback> scrollCallbacks = new ArrayList<>();

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollChangedCallback(OnScrollChangedCallback callback) {
        scrollCallbacks.add(callback);
    }

    /** The X5 view, or the system view it falls back to, reports its content scrolling here. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedCallback callback : new ArrayList<>(scrollCallbacks)) {
            callback.onScroll(l, t, oldl, oldt);
        }
    }
}
