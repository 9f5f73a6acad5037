/*
 * Holds one audio track in 32, 64 and 128 variants plus a base entry. The duration and file-size
 * getters pick the best non-zero variant.
 */
package com.ixratia.app.entity;

public class AudioDetail {

    private int duration;
    /**
     * String fields start as empty strings, so their getters return "" rather than null when
     * nothing has filled them.
     */
    private String title = "";
    private int duration_32;
    private int filesize;
    private int filesize_32;
    private String description = "";
    private int duration_128;
    private String url = "";
    private String url_32 = "";
    private String url_64 = "";
    private int filesize_64;
    private int duration_64;
    private int filesize_128;
    private String url_128 = "";
    private int id;

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        // A value of zero counts as missing; the order is 128, then 64, then the base value. For
        // example, duration_128=0 and duration_64=300 returns 300. The 32 variant is never used
        // here.
        return duration_128 == 0 ? (duration_64 == 0 ? duration : duration_64) : duration_128;
    }

    public int getFileSize() {
        // Uses the same fallback order as getDuration. For example, filesize_128=0, filesize_64=0
        // and filesize=5000 returns 5000.
        return filesize_128 == 0 ? (filesize_64 == 0 ? filesize : filesize_64) : filesize_128;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl128() {
        return url_128;
    }

    public String getUrl32() {
        return url_32;
    }

    public String getUrl64() {
        return url_64;
    }
}
