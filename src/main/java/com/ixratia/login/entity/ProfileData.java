/*
 * Plain holder for the profile: public fields with no logic, plus a nested Account that is read
 * through getters.
 */
package com.ixratia.login.entity;

/**
 * The user's basic profile, with the accounts bound to it.
 */
public class ProfileData {
    public long    id;
    public String  phone;
    public String  name;
    public String  nickName;
    public String  avatar;
    public int     ugcState;
    public int     passStatus;
    public Account account;

    /**
     * Account has no setters and no constructor that takes values, so code outside this class can
     * only read its fields.
     */
    public static class Account {
        private String  email;
        private String  phone;
        private boolean wechat;
        private boolean weibo;

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public boolean getWechat() {
            return wechat;
        }

        public boolean getWeibo() {
            return weibo;
        }
    }
}
