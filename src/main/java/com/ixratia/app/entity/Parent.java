/*
 * Holds one record's timestamps, author and editor ids, flags, text content, ancestry, commentable
 * target, state and its User.
 */
package com.ixratia.app.entity;

public class Parent {
    public String created_at;
    public String updated_at;
    public long user_id;
    public long user_id_edited;
    public int is_excellent;
    public int is_long;
    public long id;
    public String content;
    public String ancestry;
    public int commentable_id;
    public String commentable_type;
    public String state;
    public User user;
}
