package com.ixratia.login.entity;

/**
 * WeChat OAuth token answer. errcode is present only on failure.
 */
public class WXAccessToken {
    public String  access_token;
    public String  openid;
    public Integer errcode;
}
