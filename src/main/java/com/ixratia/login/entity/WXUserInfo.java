package com.ixratia.login.entity;

/**
 * WeChat user profile. errcode is 0 on success.
 */
public class WXUserInfo {
    public int    errcode;
    public String errmsg;
    public String nickname;
    public String headimgurl;
}
