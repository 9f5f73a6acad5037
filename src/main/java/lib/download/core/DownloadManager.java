/*
 * Runs downloads on a fixed pool of three threads, keyed by caller-chosen strings. download
 * registers a Task in tasks and a DownloadInfo in infos. The Task's run streams the response to
 * folder/name and updates that info as it goes. pause and cancel only flip the task's volatile
 * state, which the copy loop checks between reads, and run settles the outcome once fetch returns.
 * Every listener call is posted to the main looper. A paused key keeps its info and a partials
 * entry, so a later download reuses the info and resumes from the file's length.
 */
package lib.download.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.net.ServerSetting;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads files on a small thread pool, one task per key. A paused task keeps its partial
 * file and resumes with an HTTP Range request when downloaded again; a cancelled one deletes it.
 */
public final class DownloadManager {

    private static final int THREADS = 3;
    /**
     * Values of Task.state; only RUNNING lets fetch start and lets the copy loop go on.
     */
    private static final int RUNNING = 0, PAUSED = 1, CANCELED = 2;

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final ExecutorService executor = Executors.newFixedThreadPool(THREADS);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    /** Tasks queued or running. */
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    /** The state of every task started and not yet completed or cancelled. */
    private final Map<String, DownloadInfo> infos = new ConcurrentHashMap<>();
    /** The partial file of every paused task. */
    private final Map<String, File> partials = new ConcurrentHashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Starts the download unless the key is already queued or running. */
    public void download(DownloadRequest request, String key, DownloadListener listener) {
        // A second call for a queued or running key is ignored, and its listener hears nothing.
        if (tasks.containsKey(key)) return;
        // A paused key's info is reused so its counters carry over, and its partials entry is
        // dropped because a task owns the file again.
        DownloadInfo info = infos.get(key);
        partials.remove(key);
        if (info == null) {
            info = new DownloadInfo(0, request.getUri(), request.getName(), 0);
            infos.put(key, info);
        }
        Task task = new Task(key, request, listener, info);
        tasks.put(key, task);
        // Posted before the task is queued, so onStarted reaches the main thread ahead of the
        // task's own onConnecting.
        post(listener::onStarted);
        executor.execute(task);
    }

    public void pause(String key) {
        Task task = tasks.get(key);
        // Only flags the task; run does the bookkeeping when fetch returns, so a task flagged
        // while still queued never connects.
        if (task != null) task.state = PAUSED;
    }

    public void cancel(String key) {
        Task task = tasks.get(key);
        // A live task deletes its own file when run ends; with no task, only a paused download's
        // file and info are left to remove here.
        if (task != null) task.state = CANCELED;
        else {
            File partial = partials.remove(key);
            if (partial != null) partial.delete();
            infos.remove(key);
        }
    }

    public void pauseAll() {
        for (Task task : tasks.values()) task.state = PAUSED;
    }

    public void cancelAll() {
        // The concurrent map's key iterator tolerates run removing entries while this loop runs.
        for (String key : tasks.keySet()) cancel(key);
    }

    /** The state of a started download, or null. */
    public DownloadInfo getDownloadInfo(String key) {
        return infos.get(key);
    }

    /** Whether the key is queued or running. */
    public boolean isPutDownloadMap(String key) {
        return tasks.containsKey(key);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private final class Task implements Runnable {
        final String key;
        final DownloadRequest request;
        final DownloadListener listener;
        final DownloadInfo info;
        /**
         * Written from caller threads and read on the pool thread, hence volatile.
         */
        volatile int state = RUNNING;

        Task(String key, DownloadRequest request, DownloadListener listener, DownloadInfo info) {
            this.key = key;
            this.request = request;
            this.listener = listener;
            this.info = info;
        }

        @Override
        public void run() {
            File file = new File(request.getFolder(), request.getName());
            try {
                // Skips the network entirely when the task was paused or cancelled while still
                // queued.
                if (state == RUNNING) fetch(file);
            } catch (Exception e) {
                // An exception after a pause or cancel is not reported as a failure; control falls
                // through to the paused or cancelled branch.
                if (state == RUNNING) {
                    tasks.remove(key);
                    // Status 108 is stored before onFailed, and infos keeps the entry, so a later
                    // download of the key reuses it and resumes from the file's length.
                    info.setStatus(108);
                    final DownloadException error = e instanceof DownloadException
                            ? (DownloadException) e : new DownloadException(e.getMessage(), e);
                    post(() -> listener.onFailed(error));
                    return;
                }
            }
            tasks.remove(key);
            if (state == PAUSED) {
                info.setStatus(106);
                // Recorded so cancel can still delete the file once no task holds the key.
                partials.put(key, file);
                post(listener::onDownloadPaused);
            } else if (state == CANCELED) {
                file.delete();
                infos.remove(key);
                post(listener::onDownloadCanceled);
            } else {
                // Dropped from infos so a new download of this key gets a fresh info; this
                // instance still receives the final path.
                infos.remove(key);
                info.setStatus(105);
                info.setFilePath(file.getAbsolutePath());
                post(listener::onCompleted);
            }
        }

        private void fetch(File file) throws Exception {
            post(listener::onConnecting);
            if (request.getFolder() == null) throw new DownloadException("no download folder");
            request.getFolder().mkdirs();
            // The bytes already on disk are the resume point, e.g. a 1000-byte file sends Range
            // bytes=1000-.
            long start = file.exists() ? file.length() : 0;
            Request.Builder builder = new Request.Builder().url(ServerSetting.rewrite(request.getUri()));
            if (start > 0) builder.header("Range", "bytes=" + start + "-");
            try (Response response = client.newCall(builder.build()).execute()) {
                // A file already whole is refused a range (416): it is fetched again from the start.
                if (response.code() == 416 && file.delete()) {
                    // The retry finds no file and so sends no Range header; if the delete fails,
                    // the 416 is reported below as an HTTP error.
                    fetch(file);
                    return;
                }
                if (!response.isSuccessful()) throw new DownloadException("HTTP " + response.code());
                final boolean ranged = response.code() == 206;
                // A 200 means the server ignored the Range and sent the whole file, so counting
                // restarts at 0 and the stream below overwrites instead of appending.
                if (!ranged) start = 0;
                long length = response.body().contentLength();
                // Content-Length counts only the bytes sent, e.g. start 1000 plus length 4000
                // gives a total of 5000; an unknown length gives -1.
                final long total = length < 0 ? -1 : start + length;
                final boolean rangeSupport = ranged || "bytes".equals(response.header("Accept-Ranges"));
                info.setLength(total);
                post(() -> listener.onConnected(total, rangeSupport));
                long finished = start;
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file, ranged)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // The state is checked before each read, so a pause or cancel takes effect
                    // within one 8 KiB buffer and the bytes already written stay on disk.
                    while (state == RUNNING && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        finished += read;
                        final long done = finished;
                        // Whole percent of the total, e.g. 2500 of 5000 gives 50; with an unknown
                        // total it stays 0.
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        info.setFinished(done);
                        info.setProgress(progress);
                        post(() -> listener.onProgress(done, total, progress));
                    }
                }
            }
        }
    }
}
