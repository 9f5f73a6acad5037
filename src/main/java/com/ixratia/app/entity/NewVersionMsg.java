package com.ixratia.app.entity;

import java.util.List;

/**
 * The newest app version: its version code as text, the download url, whether the update is
 * forced, and the lines of its change note.
 */
public class NewVersionMsg {
    private String       version;
    private String       url;
    private boolean      force;
    private List<String> updateMsg;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return force;
    }

    public List<String> getUpdateMsg() {
        return updateMsg;
    }
}
