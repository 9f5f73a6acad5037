/*
 * Holds one report item's cover, bid, id, publish time, title, author and Post.
 */
package com.ixratia.app.entity;

public class ReportDomainData {
    public String cover;
    public String bid;
    public String id;
    public String published_at;
    public String title;
    public AuthorDetail user;
    public Post post;
}
