// Stand-in for the X5 fork of JsBridge: BridgeWebView passes JSON messages between the page's WebViewJavascriptBridge and the app's handlers.
package com.github.lzyzsd.jsbridge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import app.net.ServerSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * When a page has loaded, BridgeWebViewClient has this view run BRIDGE_JS in it. The script gives
 * the page window.WebViewJavascriptBridge (registerHandler, callHandler, init) and fires the
 * WebViewJavascriptBridgeReady event. Messages are JSON objects: calls carry handlerName, data and
 * an optional callbackId; replies carry responseId and responseData. Page to app, they go through
 * the JavascriptInterface named NATIVE_NAME; app to page, through evaluateJavascript. Calls made
 * before the page is ready wait and go out once it is. Handlers run on the main thread.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    private static final String TAG = "BridgeWebView";
    static final String NATIVE_NAME = "JsBridgeNative";

    static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}, callbacks = {}, seq = 0, defaultHandler = null;"
            + "function text(v) { return v === undefined || v === null ? null : (typeof v === 'string' ? v : JSON.stringify(v)); }"
            + "function send(msg) { window." + NATIVE_NAME + ".send(JSON.stringify(msg)); }"
            + "var bridge = {"
            + "init: function(handler) { defaultHandler = handler; },"
            + "registerHandler: function(name, handler) { handlers[name] = handler; },"
            + "callHandler: function(name, data, callback) {"
            + "var msg = {handlerName: name, data: text(data)};"
            + "if (typeof callback === 'function') { msg.callbackId = 'js_' + (++seq); callbacks[msg.callbackId] = callback; }"
            + "send(msg); },"
            + "_fromNative: function(json) {"
            + "var msg = JSON.parse(json);"
            + "if (msg.responseId) { var cb = callbacks[msg.responseId]; delete callbacks[msg.responseId]; if (cb) { cb(msg.responseData); } return; }"
            + "var handler = handlers[msg.handlerName] || defaultHandler;"
            + "if (!handler) { return; }"
            + "handler(msg.data, function(reply) { if (msg.callbackId) { send({responseId: msg.callbackId, responseData: text(reply)}); } }); }"
            + "};"
            + "window.WebViewJavascriptBridge = bridge;"
            + "var event = document.createEvent('Events'); event.initEvent('WebViewJavascriptBridgeReady', false, false);"
            + "event.bridge = bridge; document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final List<String> pending = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pageReady;
    private long nextCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeEndpoint(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Web pages go to the server that app.net.ServerSetting names, as the app's requests do; scripts and local files stay. */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(url != null && url.trim().startsWith("http") ? ServerSetting.rewrite(url) : url);
    }

    @Override
    public void setMessageHandlers(Map<String, BridgeHandler> messageHandlers) {
        if (messageHandlers != null) {
            handlers.putAll(messageHandlers);
        }
    }

    @Override
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    @Override
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? JSONObject.NULL : data);
            if (callback != null) {
                String id = "java_" + (++nextCallbackId);
                callbacks.put(id, callback);
                message.put("callbackId", id);
            }
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
            return;
        }
        send(message.toString());
    }

    /** Scrolls the page content (the X5 wrapper itself never scrolls). */
    public void krScrollTo(int x, int y) {
        getView().scrollTo(x, y);
    }

    /** Scrolls the page content to y over 300 ms. */
    public void krSmoothScrollTo(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(getWebScrollY(), y).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                krScrollTo(getWebScrollX(), (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    void onBridgePageStarted() {
        pageReady = false;
    }

    void onBridgePageFinished() {
        evaluateJavascript(BRIDGE_JS, null);
        pageReady = true;
        List<String> queued = new ArrayList<>(pending);
        pending.clear();
        for (String message : queued) {
            send(message);
        }
    }

    /** Hands a message to the page, on the main thread; held back until the page is ready. */
    private void send(final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    send(message);
                }
            });
            return;
        }
        if (!pageReady) {
            pending.add(message);
            return;
        }
        // U+2028 and U+2029 end a line inside older JavaScript string literals.
        String literal = JSONObject.quote(message).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        evaluateJavascript("window.WebViewJavascriptBridge._fromNative(" + literal + ");", null);
    }

    private static String text(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optString(key);
    }

    /** A message from the page: a reply to one of our calls, or a call of one of our handlers. */
    void receive(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = text(message, "responseId");
            if (responseId != null) {
                CallBackFunction callback = callbacks.remove(responseId);
                if (callback != null) {
                    callback.onCallBack(text(message, "responseData"));
                }
                return;
            }
            String handlerName = text(message, "handlerName");
            BridgeHandler handler = handlers.get(handlerName);
            if (handler == null) {
                Log.w(TAG, "no handler for " + handlerName);
                return;
            }
            final String callbackId = text(message, "callbackId");
            handler.handler(text(message, "data"), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId == null) {
                        return;
                    }
                    JSONObject reply = new JSONObject();
                    try {
                        reply.put("responseId", callbackId);
                        reply.put("responseData", data == null ? JSONObject.NULL : data);
                    } catch (JSONException e) {
                        Log.e(TAG, e.toString());
                        return;
                    }
                    send(reply.toString());
                }
            });
        } catch (JSONException e) {
            Log.e(TAG, "bad message " + json + ": " + e);
        }
    }

    /** The page's way in; the WebView calls it on a background thread. */
    private class NativeEndpoint {

        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receive(json);
                }
            });
        }
    }
}
