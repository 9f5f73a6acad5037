/*
 * All fields have getters only, except follow_status, which also has a setter so the follow state
 * can change in place without fetching the author again.
 */
package com.ixratia.app.entity;

/**
 * An author in the all-authors list, with the user's follow state.
 */
public class AuthorInfo {
    private int     id;
    private String  name;
    private String  avatar_url;
    private int     post_count;
    private int     fans;
    private boolean follow_status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getPost_count() {
        return post_count;
    }

    public int getFans() {
        return fans;
    }

    /**
     * Returns the raw flag, which is false when it was never set.
     */
    public boolean getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(boolean follow_status) {
        this.follow_status = follow_status;
    }
}
