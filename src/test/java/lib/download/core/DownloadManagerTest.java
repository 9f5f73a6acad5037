/*
 * Runs the DownloadManager singleton against a MockWebServer and records the listener's callbacks
 * as strings, so the event order is compared as one list. Progress callbacks are left out of that
 * list. The end of a download is posted back to the main thread, so awaitEnd idles the looper
 * between short sleeps. One test pre-writes the first 4000 of 10000 bytes and checks the Range
 * header, the events, the whole file and that no info is kept. The other test checks that a 404
 * fails and what it leaves behind.
 */
package lib.download.core;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A paused download resumes with a Range request and appends to the partial file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit builds a new instance for each test, so every test gets its own server and an empty
     * event list.
     */
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Progress is not recorded, because its number of calls varies from run to run.
     */
    private DownloadListener listener() {
        return new DownloadListener() {
            public void onStarted() { events.add("started"); }
            public void onConnecting() { events.add("connecting"); }
            public void onConnected(long total, boolean isRangeSupport) { events.add("connected " + total + " " + isRangeSupport); }
            public void onProgress(long finished, long total, int progress) { }
            public void onCompleted() { events.add("completed"); }
            public void onDownloadPaused() { events.add("paused"); }
            public void onDownloadCanceled() { events.add("canceled"); }
            public void onFailed(DownloadException e) { events.add("failed " + e.getMessage()); }
        };
    }

    /**
     * Up to 500 rounds of 10 ms, about 5 s. On timeout it returns quietly, and the assertions that
     * follow report the failure.
     */
    private void awaitEnd(String key) throws InterruptedException {
        // The end is posted to the main thread: wait for the task to leave the map and its last event.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String last = events.isEmpty() ? "" : events.get(events.size() - 1);
            if (!DownloadManager.getInstance().isPutDownloadMap(key) && (last.equals("completed") || last.startsWith("failed"))) return;
            Thread.sleep(10);
        }
    }

    @Test
    public void resumesPartialFileWithRangeRequest() throws Exception {
        byte[] content = new byte[10000];
        // Byte i holds i cast to a byte, so any bytes placed at the wrong offset change the file.
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        // The partial file is named like the request's name "7" and sits in its folder, where the
        // download writes.
        File partial = new File(folder.getRoot(), "7");
        try (FileOutputStream out = new FileOutputStream(partial)) {
            out.write(content, 0, 4000);
        }
        // A 206 response carries only the remaining 6000 bytes, starting from offset 4000.
        server.enqueue(new MockResponse().setResponseCode(206)
                .setBody(new Buffer().write(content, 4000, 6000)));
        String url = server.url("/a.mp3").toString();
        DownloadRequest request = new DownloadRequest.Builder().setName("7").setUri(url)
                .setFolder(folder.getRoot()).build();

        DownloadManager.getInstance().download(request, url, listener());
        awaitEnd(url);

        RecordedRequest recorded = server.takeRequest();
        // The Range header starts at the partial file's length of 4000 and is open-ended.
        assertEquals("bytes=4000-", recorded.getHeader("Range"));
        // The connected total is reported as the full 10000, not the 6000 sent, with range support
        // true.
        assertEquals("[started, connecting, connected 10000 true, completed]", events.toString());
        // The 4000 bytes on disk and the 6000 appended must equal the whole content.
        assertArrayEquals(content, Files.readAllBytes(partial.toPath()));
        assertNull(DownloadManager.getInstance().getDownloadInfo(url));
    }

    @Test
    public void httpErrorFailsAndKeepsNoTask() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        String url = server.url("/missing.mp3").toString();
        DownloadRequest request = new DownloadRequest.Builder().setName("8").setUri(url)
                .setFolder(folder.getRoot()).build();

        DownloadManager.getInstance().download(request, url, listener());
        awaitEnd(url);

        // The HTTP status appears in the failure message.
        assertEquals("failed HTTP 404", events.get(events.size() - 1));
        assertFalse(DownloadManager.getInstance().isPutDownloadMap(url));
        // Unlike a completed download, a failed one keeps its info, here with status 108.
        assertEquals(108, DownloadManager.getInstance().getDownloadInfo(url).getStatus());
    }
}
