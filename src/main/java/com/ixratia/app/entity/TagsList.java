/*
 * Same paging fields as TagHotList, but its items are Tag rather than Tags.
 */
package com.ixratia.app.entity;

import java.util.List;

public class TagsList {
    public int current;
    public int total_items;
    public int total_pages;
    public int last;
    public int first;
    public int limit;
    public int before;
    public int next;
    public List<Tag> items;
}
