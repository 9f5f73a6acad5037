/*
 * Mutable record of one download. The constructor fixes id, uri, title and type, which have no
 * setters. Status, progress, length, finished, downloadPerSize and filePath change through setters
 * as the download goes on.
 */
package lib.download.core;

/**
 * One download as the app shows and stores it (kept as JSON). Status: 102 connecting,
 * 103 connected, 104 downloading, 105 completed, 106 paused, 107 cancelled, 108 failed.
 */
public class DownloadInfo {
    private int id;
    private String uri;
    private String title;
    private int type;
    /**
     * Starts at 0, which is none of the listed codes, until setStatus is called.
     */
    private int status;
    /**
     * Kept apart from length and finished; nothing here derives it from them.
     */
    private int progress;
    private long length;
    private long finished;
    /**
     * A string, unlike the numeric counters; nothing here parses or checks it.
     */
    private String downloadPerSize;
    /**
     * Null until setFilePath is called.
     */
    private String filePath;

    public DownloadInfo(int id, String uri, String title, int type) {
        this.id = id;
        this.uri = uri;
        this.title = title;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    public String getDownloadPerSize() {
        return downloadPerSize;
    }

    public void setDownloadPerSize(String downloadPerSize) {
        this.downloadPerSize = downloadPerSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
