/*
 * Holds four int counts: access, uv, likes and follows.
 */
package com.ixratia.app.entity;

public class Statistic {
    public int accessCount;
    public int uvCount;
    public int likesCount;
    public int followCount;
}
