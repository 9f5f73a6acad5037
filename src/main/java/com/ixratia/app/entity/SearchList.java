/*
 * One page of search results with paging values, a timestamp and a total count.
 */
package com.ixratia.app.entity;

import java.util.List;

public class SearchList {
    public int page_size;
    public int page;
    public long ts;
    public int total_count;
    public List<SearchInfo> items;
}
