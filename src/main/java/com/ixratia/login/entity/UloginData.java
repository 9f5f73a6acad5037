package com.ixratia.login.entity;

import com.ixratia.app.user.UserInfo;

import java.io.Serializable;

/**
 * The signed-in account. It travels between screens as a Serializable extra.
 */
public class UloginData implements Serializable {
    private String   phone;
    private String   kr_plus_id;
    private UserInfo user;
    /**
     * End of a ban, empty when the account is not barred; UserManager.isForbid reads it.
     */
    public String    forbidSource;

    public String getPhone() {
        return phone;
    }

    public String getKr_plus_id() {
        return kr_plus_id;
    }

    public UserInfo getUser() {
        return user;
    }
}
