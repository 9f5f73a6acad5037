/*
 * Public-field holder for an author's id, role id, name, avatar, introduction, comment-forbidden
 * flag and Role object.
 */
package com.ixratia.app.entity;

public class AuthorUser {


    public int id;
    public int role_id;
    public String name;
    public String avatar_url;
    public String introduction;
    public int comment_forbidden;
    public Role role;

}
