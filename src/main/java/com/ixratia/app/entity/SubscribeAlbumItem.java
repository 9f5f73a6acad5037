/*
 * Holds one collection of works: title, cover, description, content count, emcee user, state,
 * timestamps, follow status, counters and following users.
 */
package com.ixratia.app.entity;

import java.util.List;

/**
 * 作品集
 */
public class SubscribeAlbumItem {

    public String id;
    public String title;
    public String cover;
    public String description;
    public int content_num;
    public User emcee;
    public String state;
    public String published_at;
    public String updated_at;
    public String created_at;
    public boolean follow_status;
    public Counters counters;
    public List<FollowUser> follow;
}
