package com.ixratia.app.entity;

/**
 * A signed timestamp handed to web pages: timestamp in seconds and its signature.
 */
public class Security {
    public String timestamp;
    public String sign;
}
