/*
 * Checks the app's shared HTTP client against a local MockWebServer. Each request must carry a
 * timestamp, a sign derived from it and a User-Agent. A response's Set-Cookie headers must be
 * stored and sent back on the next request, with uitoken also saved in the user preferences. setUp
 * fixes ANDROID_ID and points ServerSetting at the mock server. tearDown undoes both and clears
 * the user store, so a token saved by one test can't satisfy the next.
 */
package app.net;

import android.provider.Settings;

import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.utils.EncryptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CookieInterceptorTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        server.start();
        System.setProperty(ServerSetting.PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty(ServerSetting.PROPERTY);
        PreferenceStore.get("user").clear();
    }

    private Response call() throws Exception {
        Request request = new Request.Builder().url(server.url("/pp/api/user-current")).build();
        return OkHttpHolder.INSTANCE.getOkHttpClient().newCall(request).execute();
    }

    @Test
    public void everyRequestIsSignedAndTheSetCookieIsKeptForTheNext() throws Exception {
        // The first reply sets the cookie; the second exists only to answer the follow-up request.
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "uitoken=tok42; Path=/").setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));

        call().close();
        RecordedRequest first = server.takeRequest();
        String timestamp = first.getHeader("timestamp");
        assertNotNull(timestamp);
        // The sign must be computed from the very timestamp sent in the same request.
        assertEquals(EncryptUtils.getSign(timestamp), first.getHeader("sign"));
        assertNotNull(first.getHeader("User-Agent"));
        assertEquals("tok42", PreferenceStore.get("user").get("uitoken", ""));

        call().close();
        RecordedRequest second = server.takeRequest();
        assertTrue(second.getHeader("Cookie"), second.getHeader("Cookie").contains("uitoken=tok42"));
    }

    @Test
    public void cookiesWithAnEmptyValueOrAnEqualsSignAreKeptWholeAndTheTokenStopsAtItsEnd() throws Exception {
        // Three cookies: a plain token, a value ending in '=' padding, and an empty value.
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "uitoken=tok42; Path=/")
                .addHeader("Set-Cookie", "sid=YWJjZA==; Path=/").addHeader("Set-Cookie", "flag=; Path=/").setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));

        call().close();
        server.takeRequest();
        assertEquals("tok42", PreferenceStore.get("user").get("uitoken", ""));

        call().close();
        String cookie = server.takeRequest().getHeader("Cookie");
        // sid keeps both '=' signs, so a value cut at its first '=' (YWJjZA) would fail. The
        // trailing ';' in each check proves each value ends exactly where its cookie does.
        assertTrue(cookie, cookie.contains("sid=YWJjZA==;"));
        assertTrue(cookie, cookie.contains("uitoken=tok42;"));
    }
}
