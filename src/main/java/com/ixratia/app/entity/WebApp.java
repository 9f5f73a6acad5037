package com.ixratia.app.entity;

/**
 * An offline web package: its version and the url it is downloaded from.
 */
public class WebApp {
    public String version;
    public String url;
}
