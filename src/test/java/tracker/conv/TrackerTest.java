/*
 * Robolectric tests point Tracker at a MockWebServer and check the two requests one logEvent call
 * makes. The first is a GET whose vx parameter holds the URL-safe Base64 of a form-encoded event.
 * The second is a POST to /msg whose JSON body reports the GET's response code and the event.
 * setUp must start the server and set newsapp.server before Tracker.init. Each test enqueues one
 * response per request, and requests are taken in the order sent.
 */
package tracker.conv;

import android.Manifest;
import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conversion report: encoded GET to the conversion URL, then the JSON report of its outcome. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        // server.url("/") gives the server's base address with its chosen port. The property is
        // set before Tracker.init and before any event is logged.
        System.setProperty("newsapp.server", server.url("/").toString());
        app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application so code that checks these permissions sees them held.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE);
        Tracker.init(app, TrackConstants.AppChannel.ANDROID);
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so later tests do not carry an address pointing at a stopped server.
        System.clearProperty("newsapp.server");
        server.shutdown();
    }

    private String sentText(RecordedRequest request) {
        // Checks the conversion path and encver=1.0, then returns the decoded vx text. URL_SAFE
        // decoding matches the '-' and '_' alphabet that can sit in a query string unescaped.
        Uri uri = Uri.parse(request.getPath());
        assertEquals("/conv/sdk/spa/conv", uri.getPath());
        assertEquals("1.0", uri.getQueryParameter("encver"));
        return new String(Base64.decode(uri.getQueryParameter("vx"), Base64.URL_SAFE));
    }

    @Test
    public void logEventSendsEncodedEventThenReportsTheResponseCode() throws Exception {
        // The GET gets 204 and the report gets the default 200. Because respCode must come back as
        // 204, the report has to carry the GET's own code, not a default.
        server.enqueue(new MockResponse().setResponseCode(204));
        server.enqueue(new MockResponse());

        Tracker.logEvent(app, TrackConstants.ConversionType.REGISTER, 5);

        // Waits up to 5 s, so the test still works if the sends run off the test thread.
        RecordedRequest conv = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", conv.getMethod());
        assertTrue(conv.getHeader("User-Agent").startsWith("GDTTrackSDK-"));
        String text = sentText(conv);
        // The regex fixes the field order. imei and client_ip may be empty, conv_time must be
        // digits, and REGISTER is sent as MOBILEAPP_REGISTER with value 5.
        assertTrue(text, text.matches("conv_type=MOBILEAPP_REGISTER&value=5&imei=[^&]*&app_type=ANDROID"
                + "&client_ip=[^&]*&conv_time=\\d+&pkg_name=com\\.ixratia\\.app"));

        RecordedRequest report = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", report.getMethod());
        assertEquals("/msg", report.getPath());
        assertTrue(report.getHeader("Content-Type").startsWith("application/json"));
        JSONObject json = new JSONObject(report.getBody().readUtf8());
        assertEquals(204, json.getJSONObject("data").getInt("respCode"));
        assertEquals("MOBILEAPP_REGISTER", json.getString("convType"));
        assertEquals(5, json.getInt("convValue"));
    }

    @Test
    public void customEventNameIsUrlEncoded() throws Exception {
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());

        Tracker.logEvent(app, "my event&x");

        String text = sentText(server.takeRequest(5, TimeUnit.SECONDS));
        // Form encoding turns the space into '+' and '&' into "%26", so the name cannot split the
        // fields. With no value given, value is 0.
        assertTrue(text, text.startsWith("conv_type=my+event%26x&value=0&"));
    }
}
