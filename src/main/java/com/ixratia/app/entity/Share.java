package com.ixratia.app.entity;

/**
 * A share link created for an entity.
 */
public class Share {
    private String share_url;

    public String getShareUrl() {
        return share_url;
    }
}
