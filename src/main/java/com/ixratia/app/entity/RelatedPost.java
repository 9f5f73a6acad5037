/*
 * Holds a related post's title, id, publish time, cover, author, column and user_id string.
 */
package com.ixratia.app.entity;

public class RelatedPost {
    public String title;
    public int id;
    public String published_at;
    public String cover;
    public Author user;
    public Column column;
    public String user_id;
}
