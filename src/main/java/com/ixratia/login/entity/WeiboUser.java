/*
 * Read-only holder of two Weibo profile fields, the display name and large avatar.
 */
package com.ixratia.login.entity;

/**
 * Weibo user profile from users/show.
 */
public class WeiboUser {
    private String screen_name;
    private String avatar_large;

    public String getScreen_name() {
        return screen_name;
    }

    public String getAvatar_large() {
        return avatar_large;
    }
}
