package com.ixratia.login.entity;

/**
 * Envelope of the passport responses: code 0 means success, msg carries the server message.
 */
public class BaseBean {
    public int    code;
    public String msg;
}
