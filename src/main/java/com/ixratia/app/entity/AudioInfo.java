/*
 * Holds one audio record in two groups: identity and display data fixed by the constructor and
 * exposed through getters only, and download and finish data that change later through setters.
 * LiteOrm maps every field except playing to a column, so playing is the only value lost when a
 * row is read back.
 */
package com.ixratia.app.entity;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A played or downloaded audio, persisted by LiteOrm in the table "AudioInfo" under the audio's
 * own id. status holds the download state, progress its percentage, and filePath the local file
 * once downloaded. startTime and finishTime are epoch milliseconds.
 */
@Table("AudioInfo")
public class AudioInfo {

    /**
     * BY_MYSELF makes LiteOrm use this field as the key instead of generating one, so the id given
     * to the constructor decides the row; two objects with the same id address the same row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int     id;
    private int     articleId;
    private String  audioTitle;
    private String  articleTitle;
    private String  url;
    private int     duration;
    private String  cover;
    private long    startTime;
    private long    finishTime;
    private int     status;
    private int     progress;
    private long    capacity;
    private String  downloadPerSize;
    private String  filePath;
    /**
     * Whether the row's audio is playing now; list state only, not stored.
     */
    @Ignore
    private boolean playing;

    /**
     * Sets only the fixed fields; status, progress, capacity and finishTime start at 0, and
     * downloadPerSize and filePath start at null, until the download or playback code sets them.
     */
    public AudioInfo(int id, int articleId, String audioTitle, String articleTitle, String url,
                     int duration, String cover, long startTime) {
        this.id = id;
        this.articleId = articleId;
        this.audioTitle = audioTitle;
        this.articleTitle = articleTitle;
        this.url = url;
        this.duration = duration;
        this.cover = cover;
        this.startTime = startTime;
    }

    public int getId() {
        return id;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public String getCover() {
        return cover;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    /**
     * startTime has no setter and keeps its construction value; finishTime is the only time set
     * afterwards.
     */
    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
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

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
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

    /**
     * Stays null until a download stores its path, so null means there is no local file to play
     * from.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
