/*
 * Holds a user account as one flat record: profile, contact, role, login statistics, counters as a
 * raw string, and authentication and refresh token values with an expiry. All fields are public
 * and mutable.
 */
package com.ixratia.app.entity;

public class User {
    public long id;
    public String name;//昵称
    public String authentication_token;
    public String slug;
    public String email;
    public String phone;
    public String password;
    public String nickname;
    public int role_id;
    public String introduction;
    public String avatar_url;
    public int version;
    public int login_count;
    public String last_login_at;
    public int comment_forbidden;
    public String counters;

    public String created_at;
    public String updated_at;
    public String last_login_ip;
    public String realname;
    public String crm_email;
    public String refresh_token;
    public long token_expires_at;
}
