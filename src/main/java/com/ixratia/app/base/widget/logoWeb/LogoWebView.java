/*
 * Runs a two-way message bridge between Java and the page in this WebView. Page messages arrive
 * through the send method of the object added under NATIVE_NAME, are posted to the main thread and
 * go to receive. receive either completes a pending Java callback or runs a registered handler.
 * Java messages are JSON handed to the page's _fromNative by evaluateJavascript. Both sides match
 * replies to calls through callback ids kept in maps, with java_ and js_ prefixes so the two
 * counters never clash.
 */
package com.ixratia.app.base.widget.logoWeb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.WebViewJavascriptBridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The system WebView of the launch ad, with the page bridge: once a page has loaded (its
 * LogoWebViewClient says so), the page gets window.WebViewJavascriptBridge, whose callHandler
 * reaches the handlers registered here and whose callback gets their reply. callHandler here
 * reaches the page's registered handlers the same way.
 */
public class LogoWebView extends WebView implements WebViewJavascriptBridge {
    private static final String NATIVE_NAME = "LogoBridgeNative";
    /**
     * Defines the bridge once per page, returning early if it is already there. It keeps the
     * page's handlers and pending callbacks, turns non-string data into JSON text, and fires the
     * WebViewJavascriptBridgeReady event so page code can wait for it.
     */
    private static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}, callbacks = {}, seq = 0;"
            + "function text(v) { return v === undefined || v === null ? null : (typeof v === 'string' ? v : JSON.stringify(v)); }"
            + "function send(m) { window." + NATIVE_NAME + ".send(JSON.stringify(m)); }"
            + "var bridge = {"
            + "init: function() {},"
            + "registerHandler: function(name, handler) { handlers[name] = handler; },"
            + "callHandler: function(name, data, callback) {"
            + "var m = {handlerName: name, data: text(data)};"
            + "if (typeof callback === 'function') { m.callbackId = 'js_' + (++seq); callbacks[m.callbackId] = callback; }"
            + "send(m); },"
            + "_fromNative: function(json) {"
            + "var m = JSON.parse(json);"
            + "if (m.responseId) { var cb = callbacks[m.responseId]; delete callbacks[m.responseId]; if (cb) { cb(m.responseData); } return; }"
            + "var h = handlers[m.handlerName]; if (!h) { return; }"
            + "h(m.data, function(reply) { if (m.callbackId) { send({responseId: m.callbackId, responseData: text(reply)}); } }); }"
            + "};"
            + "window.WebViewJavascriptBridge = bridge;"
            + "var e = document.createEvent('Events'); e.initEvent('WebViewJavascriptBridgeReady', false, false);"
            + "document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Pending Java callbacks by id. Each is removed when its reply arrives; one whose reply never
     * comes stays.
     */
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long nextCallbackId;

    public LogoWebView(Context context) {
        super(context);
        init();
    }

    public LogoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String json) {
                // JavascriptInterface methods are called off the main thread, so each message is
                // posted to the main looper before the maps and the WebView are touched.
                mainHandler.post(() -> receive(json));
            }
        }, NATIVE_NAME);
    }

    @Override
    public void setMessageHandlers(Map<String, BridgeHandler> messageHandlers) {
        if (messageHandlers != null) {
            // Merges into the current handlers; a name already present is replaced.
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
        try {
            JSONObject message = new JSONObject().put("handlerName", handlerName)
                    .put("data", data == null ? JSONObject.NULL : data);
            if (callback != null) {
                // Ids count up from 1: the first call with a callback gets java_1.
                String id = "java_" + (++nextCallbackId);
                callbacks.put(id, callback);
                message.put("callbackId", id);
            }
            send(message);
        } catch (JSONException ignored) {
            // Only strings are put: nothing to fail.
        }
    }

    /** Called by LogoWebViewClient when a page has loaded. */
    void onPageLoaded() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    private void send(JSONObject message) {
        // JSONObject.quote turns the message into a JS string literal for _fromNative to parse. On
        // a page without the bridge, the expression does nothing.
        evaluateJavascript("window.WebViewJavascriptBridge && window.WebViewJavascriptBridge._fromNative("
                + JSONObject.quote(message.toString()) + ");", null);
    }

    private static String text(JSONObject object, String key) {
        // A missing key and a JSON null both give Java null; other values come back as text.
        return object.isNull(key) ? null : object.optString(key);
    }

    /** A message from the page: a reply to one of our calls, or a call of one of our handlers. */
    void receive(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = text(message, "responseId");
            // A responseId marks a reply to a Java call. Its callback runs at most once, because
            // it is removed before being called.
            if (responseId != null) {
                CallBackFunction callback = callbacks.remove(responseId);
                if (callback != null) {
                    callback.onCallBack(text(message, "responseData"));
                }
                return;
            }
            BridgeHandler handler = handlers.get(text(message, "handlerName"));
            if (handler == null) {
                return;
            }
            // The reply goes back only if the page asked for one by sending a callbackId;
            // otherwise the handler's reply is dropped.
            final String callbackId = text(message, "callbackId");
            handler.handler(text(message, "data"), reply -> {
                if (callbackId != null) {
                    try {
                        send(new JSONObject().put("responseId", callbackId)
                                .put("responseData", reply == null ? JSONObject.NULL : reply));
                    } catch (JSONException ignored) {
                        // Only strings are put: nothing to fail.
                    }
                }
            });
        } catch (JSONException ignored) {
            // Not a bridge message: dropped.
        }
    }
}
