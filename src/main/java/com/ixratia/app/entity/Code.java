package com.ixratia.app.entity;

/**
 * Bare result of a call that returns no data: code 0 means success.
 */
public class Code {
    public int    code;
    public String msg;
}
