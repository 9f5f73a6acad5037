/*
 * One page of SearchInfo items with public paging counters; it has no methods, so consumers read
 * the fields directly.
 */
package com.ixratia.app.entity;

import java.util.List;

public class ColumnNewsList {

    public int limit;
    public int current;
    public int total_items;
    public int first;
    public int last;
    public int before;
    public int next;
    public int total_pages;
    public List<SearchInfo> items;
}
