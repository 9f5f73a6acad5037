/*
 * Holds an author's integer counters for post views, favorites, comments and created posts, each
 * zero by default.
 */
package com.ixratia.app.entity;

public class AuthorCounter {
    public int post_pv;
    public int favorite;
    public int post_comment;
    public int post_create;
}
