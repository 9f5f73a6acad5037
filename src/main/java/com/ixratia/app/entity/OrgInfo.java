package com.ixratia.app.entity;

/**
 * The organisation a news flash contributor belongs to.
 */
public class OrgInfo {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
