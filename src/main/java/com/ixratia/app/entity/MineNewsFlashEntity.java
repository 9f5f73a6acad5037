package com.ixratia.app.entity;

/**
 * A news flash the user submitted, with its review status and, when rejected, the reason. The
 * public fields are list state: isOpen for an expanded row, headerId and headerTitle for its date
 * header.
 */
public class MineNewsFlashEntity {
    private long   status;
    private String title;
    private String description;
    private String cover;
    private String reason;
    private String created_at;
    private String news_url;
    private String news_url_type;

    public boolean isOpen;
    public long    headerId;
    public String  headerTitle;

    public long getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getReason() {
        return reason;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getNews_url() {
        return news_url;
    }

    public String getNews_url_type() {
        return news_url_type;
    }
}
