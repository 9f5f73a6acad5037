package com.ixratia.login.entity;

/**
 * Login response: the envelope with the signed-in user in data.
 */
public class Ulogin extends BaseBean {
    public UloginData data;
}
