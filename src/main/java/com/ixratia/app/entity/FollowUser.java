/*
 * Public profile fields for a followed user. is_author is package-private, and 1 marks an author.
 */
package com.ixratia.app.entity;

public class FollowUser {
    public String avatar_url;
    public String id;
    public String name;
    public User user;
    public String title;
    int is_author;
}
