// Stand-in for the X5 fork of JsBridge: BridgeHandler answers one named call from the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** data is the page's payload as text (JSON for objects), or null; function sends the reply. */
    void handler(String data, CallBackFunction function);
}
