/*
 * Data holder for one page of MyTags items, with paging positions and totals; it has no logic.
 */
package com.ixratia.login.entity.source;

import com.ixratia.login.entity.MyTags;

import java.util.List;

public class MyTagsList {

    public int before;

    public int current;

    public int first;

    public List<MyTags> items;

    public int last;

    public int limit;

    public int next;

    public int total_items;

    public int total_pages;
}
