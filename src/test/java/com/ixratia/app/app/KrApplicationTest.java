/*
 * Checks two start-up duties of the application through their effects: ActivityCollector closing
 * the activities it holds, and initGDT sending an activation report over HTTP. The collector is
 * reached through the get() singleton. The network test points the app at a local MockWebServer
 * through the newsapp.server system property, then decodes the request that arrives there.
 */
package com.ixratia.app.app;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application's start-up: the activity registry it registers and the tracker set-up. */
@RunWith(RobolectricTestRunner.class)
public class KrApplicationTest {

    @Test
    public void finishLoginsActClosesTheHeldLoginScreensOnly() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        Activity reset = Robolectric.buildActivity(Activity.class).setup().get();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // login and reset are handed to add() and other is not; the assertions below expect
        // finishLoginsAct to finish the first two and leave other running.
        ActivityCollector.get().add(login);
        ActivityCollector.get().add(reset);

        ActivityCollector.get().finishLoginsAct();

        assertTrue(login.isFinishing());
        assertTrue(reset.isFinishing());
        assertFalse(other.isFinishing());
    }

    @Test
    public void finishActsClosesTheLiveScreensTheApplicationFollows() {
        // splash is never handed to the collector in this test, so the assertion passes only if
        // activities created at run time get registered with it on their own.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityCollector.get().finishActs(false);

        assertTrue(splash.isFinishing());
    }

    @Test
    public void initGDTReportsTheAppActivation() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // The property is cleared again in the finally block, so the redirect does not carry over
        // into other tests.
        System.setProperty("newsapp.server", server.url("/").toString());
        try {
            server.enqueue(new MockResponse());
            server.enqueue(new MockResponse());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE);
            Activity main = Robolectric.buildActivity(Activity.class).setup().get();

            KrApplication.initGDT(main);

            // takeRequest returns null when nothing arrives within five seconds, and the next
            // assertion turns that into a failure rather than a hang.
            RecordedRequest conv = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull(conv);
            // The report travels in the vx query parameter as URL-safe Base64. Decoding it gives
            // form-encoded text whose first field is checked, and the assertion message prints the
            // whole text on failure.
            String text = new String(Base64.decode(Uri.parse(conv.getPath()).getQueryParameter("vx"),
                    Base64.URL_SAFE));
            assertTrue(text, text.startsWith("conv_type=MOBILEAPP_ACTIVE&"));
        } finally {
            System.clearProperty("newsapp.server");
            server.shutdown();
        }
    }
}
