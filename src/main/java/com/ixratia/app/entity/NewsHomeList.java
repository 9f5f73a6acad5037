/*
 * Holds one page of NewsHome items with paging counters, an extra total_items_ptime count and a
 * refresh text.
 */
package com.ixratia.app.entity;

import java.util.List;

public class NewsHomeList {

    public int current;

    public int before;

    public int next;

    public int first;

    public int last;

    public int limit;

    public int total_items;

    public int total_items_ptime;

    public int total_pages;

    public List<NewsHome> items;

    /**
     * Starts as "", so getRefreshText returns "" unless the field is assigned another value.
     */
    private String refresh_text = "";

    public String getRefreshText() {
        return refresh_text;
    }
}
