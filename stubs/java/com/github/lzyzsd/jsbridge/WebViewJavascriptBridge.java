// Stand-in for the X5 fork of JsBridge: WebViewJavascriptBridge is the app side of the page bridge.
package com.github.lzyzsd.jsbridge;

import java.util.Map;

public interface WebViewJavascriptBridge {

    /** Adds the handlers, by name, to those the page can call. */
    void setMessageHandlers(Map<String, BridgeHandler> handlers);

    void registerHandler(String handlerName, BridgeHandler handler);

    /** Calls the page's handler; callback, if not null, gets its reply. */
    void callHandler(String handlerName, String data, CallBackFunction callback);
}
