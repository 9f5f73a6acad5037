package com.ixratia.app.module.common.share.bean;

import android.support.annotation.f0;

/**
 * Plain holder for share data; every field is "" until the five-argument constructor or
 * setDescription sets it.
 */
public class ShareInfo {

    private String shareId = "";
    private String title = "";
    private String sTitle = "";
    private String cover = "";

    private String url = "";
    private String description = "";

    public ShareInfo() {
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the shareId field.
     */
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

    public ShareInfo(@f0 String id, @f0 String title, @f0 String sTitle, @f0 String cover, @f0 String url) {
        this.shareId = id;
        this.title = title;
        this.sTitle = sTitle;
        this.cover = cover;
        this.url = url;
    }
}
