/*
 * Public-field comment record that refers to Parent and Post objects.
 */
package com.ixratia.app.entity;

public class MyComment {

    public int id;
    public int user_id_edited;
    public int user_id;
    public int commentable_id;
    public String commentable_type;
    public String content;
    public String state;
    public String ancestry;
    public String created_at;
    public String updated_at;
    /**
     * is_long and is_excellent are ints rather than booleans, so any int can be stored, not just 0
     * or 1.
     */
    public int is_long;
    public int is_excellent;

    public Parent parent;

    public Post post;
}
