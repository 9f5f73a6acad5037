/*
 * Walks one WebActivity through loading a URL and answering messages sent through its
 * JsBridgeNative JavaScript interface. The test starts the screen from a plain caller and fires
 * onPageFinished by hand. It then calls the interface's send method by reflection with a JSON
 * message that names a handler and its data. A reply comes back as JavaScript that the activity
 * evaluates in the page, read through the shadow WebView. Other handlers show up as activities
 * started from the screen.
 */
package com.ixratia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.utils.EncryptUtils;
import com.ixratia.login.ui.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import app.net.ServerSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser loads the URL it is given and answers its page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Start of each script the activity evaluates to hand a message to the page.
     */
    private static final String TO_PAGE = "window.WebViewJavascriptBridge._fromNative(";

    @Test
    public void loadsUrlAnswersGetSignAndSendsLoginPagesToLogin() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL is given without a scheme; the load below is expected with http prepended and
        // then passed through ServerSetting.rewrite.
        WebActivity.startWebActivity(caller, "www.newsapp.example/activity");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = (WebView) web.webView.getView();
        assertEquals(ServerSetting.rewrite("http://www.newsapp.example/activity"), shadowOf(page).getLastLoadedUrl());

        // Robolectric's WebView loads no page, so the page-finished callback is called directly;
        // the bridge is looked up only after it.
        web.webView.getWebViewClient().onPageFinished(web.webView, "http://www.newsapp.example/activity");
        Object endpoint = shadowOf(page).getJavascriptInterface("JsBridgeNative");
        // setAccessible lets the call go through even if the interface's class is not public.
        Method send = endpoint.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // A bridge message is JSON with handlerName and data, and data is itself a JSON string.
        send.invoke(endpoint, new JSONObject().put("handlerName", "getSign").put("data", "{}").toString());
        // Runs the main looper so a reply handed to the main thread has been evaluated.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith(TO_PAGE));
        // The argument between the prefix and the last parenthesis is a JSON string literal.
        // Wrapping it as the value of m and reading m back yields the message text: the prefix
        // plus a quoted message plus a closing parenthesis is parsed as {"m": quoted message}, and
        // m gives the message.
        JSONObject call = new JSONObject(new JSONObject("{\"m\":" + js.substring(TO_PAGE.length(), js.lastIndexOf(')')) + "}").getString("m"));
        assertEquals("getSignHandler", call.getString("handlerName"));
        JSONObject security = new JSONObject(call.getString("data"));
        // The reply's data carries a timestamp and the sign EncryptUtils.getSign computes from
        // that timestamp.
        assertEquals(EncryptUtils.getSign(security.getString("timestamp")), security.getString("sign"));

        // A page's WeChat share without a title still opens the share screen.
        send.invoke(endpoint, new JSONObject().put("handlerName", "shareToWechat")
                .put("data", new JSONObject().put("type", 1).put("url", "http://www.newsapp.example/activity").toString()).toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The share message carries a type and a URL but no title.
        assertEquals(ShareHandlerActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // A login page while logged out opens the app's own login screen instead.
        assertTrue(web.webView.getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://www.newsapp.example/user/login?from=web"));
        // The override returned true, so the WebView itself does not load the page.
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
