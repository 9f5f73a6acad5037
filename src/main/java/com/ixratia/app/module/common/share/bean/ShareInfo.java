/*
 * Plain holder for share metadata: an id, two titles, a cover, a URL and a description, each
 * starting as an empty string. The five-argument constructor fills every field except the
 * description, which only setDescription changes; getId returns the shareId field.
 */
package com.ixratia.app.module.common.share.bean;

import android.support.annotation.NonNull;

public class ShareInfo {

    private String shareId = "";
    private String title = "";
    private String sTitle = "";
    private String cover = "";

    private String url = "";
    private String description = "";

    /**
     * Leaves every field at its empty-string default.
     */
    public ShareInfo() {
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return shareId;
    }

    public String getSTitle() {
        return sTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ShareInfo(@NonNull String id, @NonNull String title, @NonNull String sTitle, @NonNull String cover, @NonNull String url) {
        this.shareId = id;
        this.title = title;
        this.sTitle = sTitle;
        this.cover = cover;
        this.url = url;
    }
}
