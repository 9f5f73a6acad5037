/*
 * Opens an article as a list click would, through ContentUtils.startEntityDetail, and builds
 * WebDetailActivity from the intent that was started. The test then acts as the page: it fires
 * page-finished by hand and sends bridge messages to the JsBridgeNative interface. It checks that
 * the loading view gives way to content, that the article fetched from the API is pushed to the
 * page as articleData, and that the share button opens ShareHandlerActivity.
 */
package com.ixratia.app.module.detail.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ixratia.app.R;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.module.common.share.ShareHandlerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article opened as a list item opens it, its page loaded from the web host and answered through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebDetailActivityTest {

    /**
     * The Android WebView inside the detail's bridge view. It must be set before callFromPage is
     * used.
     */
    private WebView page;

    /** Calls an app handler the way the page script does. */
    private void callFromPage(String handler, String data) throws Exception {
        // The message has a handlerName and a data string but no callbackId, so no reply is asked
        // for.
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data);
        Object endpoint = shadowOf(page).getJavascriptInterface("JsBridgeNative");
        // The interface object's class need not be public, so send is found by reflection and made
        // accessible before it is called.
        Method send = endpoint.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(endpoint, message.toString());
        // Runs whatever the handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensArticlePageAndAnswersItsBridge() throws Exception {
        String server = ApiServer.start();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ContentUtils.startEntityDetail(list, ContentUtils.TYPE_POST, "3008", null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        WebDetailActivity detail = Robolectric.buildActivity(WebDetailActivity.class, intent).setup().get();
        page = (WebView) detail.webView.getView();
        // The page URL is built from the server base with the post type and the article id.
        assertEquals(server + "/20240206/kr-front-webapp-prod/article.html?type=post&id=3008", shadowOf(page).getLastLoadedUrl());
        assertTrue(detail.loadFrameLayout.isLoading());

        // Robolectric loads no page, so the page-finished hook is called by hand to install the
        // bridge.
        detail.webView.getWebViewClient().onPageFinished(detail.webView, shadowOf(page).getLastLoadedUrl());
        // Gives the activity the page's default share title and URL.
        callFromPage("shareInfo", "{\"default\":{\"title\":\"芯片厂商发布新一代人工智能加速卡\",\"url\":\"" + shadowOf(page).getLastLoadedUrl() + "\"}}");
        // This message switches the frame from loading to content.
        callFromPage("loadingFinish", "");
        assertTrue(detail.loadFrameLayout.isContent());
        // The page is then handed the article itself, read from the API.
        String js = "";
        // The article is fetched from the API off the main thread. The loop polls the evaluated
        // script for up to 5 seconds.
        for (long end = System.currentTimeMillis() + 5000; !js.contains("articleData") && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            js = String.valueOf(shadowOf(page).getLastEvaluatedJavascript());
        }
        assertTrue(js, js.contains("articleData") && js.contains("芯片厂商发布新一代人工智能加速卡"));

        detail.click(detail.findViewById(R.id.share));
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareHandlerActivity.class.getName(), share.getComponent().getClassName());
    }
}
