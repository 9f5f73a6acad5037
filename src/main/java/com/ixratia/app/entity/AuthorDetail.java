package com.ixratia.app.entity;

/**
 * Author embedded in posts and reports: name and the title shown before it.
 */
public class AuthorDetail {
    public String name;
    public String tovc_title;
}
