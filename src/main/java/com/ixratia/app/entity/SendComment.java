/*
 * Holds one comment record. Its nested User has only id, name and avatar url, and it is a separate
 * class from the entity package's User.
 */
package com.ixratia.app.entity;

public class SendComment {
    public String updated_at;
    public String created_at;
    public long user_id;
    public int user_id_edited;
    public int is_excellent;
    public int is_long;
    public String id;
    public String content;
    public int ancestry;
    public String commentable_id;
    public String commentable_type;
    public String state;
    public User user;

    public static class User {
        public long id;
        public String name;
        public String avatar_url;
    }
}
