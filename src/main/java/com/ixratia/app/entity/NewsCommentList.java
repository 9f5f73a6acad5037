/*
 * Holds one page of comments with its paging counters. getItems returns an empty list instead of
 * null, and getTotalCount formats total_items through ContentUtils.convertCount.
 */
package com.ixratia.app.entity;

import com.ixratia.app.navigation.ContentUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentList {

    public int current;

    public int before;

    public int next;

    public int first;

    public int last;

    public int limit;

    public int total_items;

    public int total_pages;

    public List<NewsComment> items;

    public String getTotalCount() {
        return ContentUtils.convertCount(total_items);
    }

    public List<NewsComment> getItems() {
        // The new empty list is not stored in items, so adding to it leaves this object unchanged.
        return items == null ? new ArrayList<>() : items;
    }
}
