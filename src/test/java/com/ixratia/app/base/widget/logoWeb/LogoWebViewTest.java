/*
 * Checks that LogoWebView gives a finished page the bridge script and then routes the page's raw
 * JSON messages to the handlers set through setMessageHandlers. LogoWebViewClient.onPageFinished
 * injects the script. Each later receive call is matched to a handler by its handlerName. A
 * handler's reply goes through the callback it was given and comes back to the page as evaluated
 * JavaScript, carrying the caller's callbackId as its responseId.
 */
package com.ixratia.app.base.widget.logoWeb;

import com.github.lzyzsd.jsbridge.BridgeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch-ad page reaches the app's handlers through the bridge and gets their replies. */
@RunWith(RobolectricTestRunner.class)
public class LogoWebViewTest {

    @Test
    public void aLoadedPageGetsTheBridgeAndItsCallsReachTheHandlers() {
        LogoWebView webView = new LogoWebView(RuntimeEnvironment.getApplication());
        List<String> received = new ArrayList<>();
        Map<String, BridgeHandler> handlers = new HashMap<>();
        // The handler records what it was sent and answers at once through the callback, so the
        // reply can be asserted right after the receive calls.
        handlers.put("getCache", (data, function) -> {
            received.add(data);
            function.onCallBack("cached");
        });
        webView.setMessageHandlers(handlers);

        // Robolectric loads no page, so the page-finished hook is called by hand. This is what
        // makes the view evaluate the bridge script.
        new LogoWebViewClient(webView).onPageFinished(webView, "https://ad.example/");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge = bridge"));

        webView.receive("{\"handlerName\":\"getCache\",\"data\":\"key\",\"callbackId\":\"js_1\"}");
        // No handler is registered under this name. It must not reach the getCache handler, so
        // received still holds only "key".
        webView.receive("{\"handlerName\":\"unknown\",\"data\":\"x\"}");

        assertEquals(List.of("key"), received);
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        // The reply is JSON placed inside a JavaScript string literal, so its quotes arrive
        // escaped as backslash-quote. The check looks for that escaped form.
        assertTrue(reply, reply.contains("\\\"responseId\\\":\\\"js_1\\\"") && reply.contains("cached"));
    }
}
