/*
 * Points WebSocketClient at a MockWebServer through the "newsapp.server" system property. The
 * server queues a 500 and then a WebSocket upgrade. With a 10 ms reconnect interval, the first
 * failed open should be followed by a reconnect, an open and the server's first message. The test
 * polls until it has three events, unsubscribes, and checks their order. It also checks that the
 * request reached the mock server with the subscribed URL's path, even though that URL names
 * another host.
 */
package lib.websocket.client;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A market socket that fails to open is opened again after the interval, then delivers messages. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The property is set before the client is used and cleared in tearDown, so it does not
        // carry over into other tests.
        System.setProperty("newsapp.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("newsapp.server");
        server.shutdown();
    }

    @Test
    public void reconnectsAfterFailureThenDeliversMessages() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The server side sends one message as soon as the socket opens.
                webSocket.send("{\"data\":1}");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the client's close, so unsubscribing closes the socket from both ends.
                webSocket.close(code, null);
            }
        }));
        // A 10 ms interval keeps the wait for the reconnect short.
        WebSocketClient.setConfig(new WebSocketConfig.WebSocketConfigBuilder()
                .setReconnectInterval(10, TimeUnit.MILLISECONDS).build());
        final List<String> events = new ArrayList<>();

        Subscription subscription = WebSocketClient.get("ws://ws.market-feed.example/service/api/market-data/total")
                .subscribe(new WebSocketCallback() {
                    @Override
                    public void onOpen(WebSocket webSocket) {
                        events.add("open");
                    }

                    @Override
                    public void onMessage(String text) {
                        events.add(text);
                    }

                    @Override
                    protected void onReconnect() {
                        events.add("reconnect");
                    }
                });
        // Up to 500 rounds of 10 ms each. Each round idles the main looper, so callbacks posted to
        // it run.
        for (int i = 0; i < 500 && events.size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unsubscribing before the checks stops any further reconnects.
        subscription.unsubscribe();

        assertEquals("[reconnect, open, {\"data\":1}]", events.toString());
        // The first recorded request is the failed 500 attempt, so its path shows where the client
        // connected.
        assertEquals("/service/api/market-data/total", server.takeRequest().getPath());
    }
}
