package com.ixratia.app.entity;

/**
 * A web page's request to share to WeChat: type 1 or 2 picks the target, the rest is the shared
 * card.
 */
public class ShareToWechat {
    public int    type;
    public String title;
    public String description;
    public String url;
    public String image;
}
