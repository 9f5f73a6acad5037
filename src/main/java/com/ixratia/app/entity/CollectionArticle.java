/*
 * Public-field record that ties a user, ids and string timestamps to the post it points at; it has
 * no behavior.
 */
package com.ixratia.app.entity;

public class CollectionArticle {
    public String created_at;
    public int favoritable_id;
    public String favoritable_type;
    public String id;
    public User user;
    public String updated_at;
    public String user_id;
    public NewsEarlyCompany post;
}
