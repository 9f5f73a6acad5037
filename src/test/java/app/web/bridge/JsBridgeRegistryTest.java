/*
 * Drives the bridge's default handlers from the page side under Robolectric. setUp builds a bridge
 * web view in a started activity, registers the handlers with JsBridgeRegistry and reports the
 * page as finished loading. callFromPage then hands a message to the JsBridgeNative interface as
 * the page script would. replyToPage polls the scripts the bridge evaluates for the answer. The
 * tests cover requests proxied to a MockWebServer and the page's key-value cache.
 */
package app.web.bridge;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixratia.app.core.navigation.debug.DebugLogger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import app.net.ServerSetting;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The default handlers a page calls through the bridge: requests proxied to the API, and the page cache. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeRegistryTest {

    /**
     * Start of the script the bridge evaluates to deliver a message to the page.
     */
    private static final String TO_PAGE = "window.WebViewJavascriptBridge._fromNative(";

    private MockWebServer server;
    private BridgeWebView webView;
    private WebView page;
    /**
     * Makes callback ids unique within a test: js_1, js_2, and so on.
     */
    private int seq;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(ServerSetting.PROPERTY, server.url("/").toString());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new BridgeWebView(activity);
        JsBridgeRegistry.instance().init(activity).build(webView);
        page = (WebView) webView.getView();
        webView.getWebViewClient().onPageFinished(webView, "file:///android_asset/h5/article.html");
    }

    @After
    public void tearDown() throws Exception {
        // The failed request writes to DebugLogger's file, which stays open across tests otherwise.
        DebugLogger.close();
        System.clearProperty(ServerSetting.PROPERTY);
        server.shutdown();
    }

    /** Calls an app handler the way the page script does; returns the reply's callback id. */
    private String callFromPage(String handler, String data) throws Exception {
        String id = "js_" + (++seq);
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", id);
        Object endpoint = shadowOf(page).getJavascriptInterface("JsBridgeNative");
        // The endpoint's type is found at run time, so send is called by reflection; setAccessible
        // lets the call through even if that type isn't public.
        Method send = endpoint.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(endpoint, message.toString());
        // Runs the dispatch posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /** The reply handed to the page for callbackId, waiting for it for up to two seconds. */
    private String replyToPage(String callbackId) throws Exception {
        // 100 rounds of 20 ms give about two seconds; the looper is idled each round so replies
        // posted back to it get delivered.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(page).getLastEvaluatedJavascript();
            if (js != null && js.startsWith(TO_PAGE)) {
                // The text between the prefix and the last ')' is a JS string literal. Wrapped as
                // [literal], JSONArray parses and unescapes it, and getString(0) gives the message
                // JSON, which is parsed in turn.
                String literal = js.substring(TO_PAGE.length(), js.lastIndexOf(')'));
                JSONObject message = new JSONObject(new JSONArray("[" + literal + "]").getString(0));
                if (callbackId.equals(message.optString("responseId"))) {
                    // A JSON null responseData is handed back as Java null.
                    return message.isNull("responseData") ? null : message.getString("responseData");
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no reply for " + callbackId);
    }

    @Test
    public void pageRequestIsSentToTheApiAndTheBodyHandedBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"id\":7}}"));

        String id = callFromPage("request", "{\"method\":\"GET\",\"url\":\"/pp/api/post/7\",\"params\":{\"a\":\"1\"}}");

        RecordedRequest request = server.takeRequest(2, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        // GET params travel in the query string: a=1 becomes ?a=1.
        assertEquals("/pp/api/post/7?a=1", request.getPath());
        assertEquals("{\"code\":0,\"data\":{\"id\":7}}", replyToPage(id));
    }

    @Test
    public void putParamsTravelAsFormBodyAndAFailedRequestHandsBackTheError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":500}"));

        // The lowercase method put is still sent as PUT, with params as a form body.
        String id = callFromPage("request", "{\"method\":\"put\",\"url\":\"/pp/api/note/3\",\"params\":{\"content\":\"hi\"}}");

        RecordedRequest request = server.takeRequest(2, TimeUnit.SECONDS);
        assertEquals("PUT", request.getMethod());
        assertEquals("content=hi", request.getBody().readUtf8());
        String reply = replyToPage(id);
        assertEquals(500, new JSONObject(reply).getInt("code"));
        // A 500 is answered with a JSON reply holding code 500 and a msg starting with the
        // IOException's text.
        assertTrue(reply, new JSONObject(reply).getString("msg").startsWith("java.io.IOException"));
    }

    @Test
    public void pageCacheIsKeptBetweenCallsUntilDeleted() throws Exception {
        callFromPage("setCache", "{\"key\":\"draft\",\"value\":\"hello\"}");
        assertEquals("hello", replyToPage(callFromPage("getCache", "draft")));

        callFromPage("deleteCache", "draft");
        // After deleteCache, getCache answers an empty string, not null.
        assertEquals("", replyToPage(callFromPage("getCache", "draft")));
    }
}
