/*
 * One page of Tags items with current, first, last, before and next page numbers, limit and
 * totals.
 */
package com.ixratia.app.entity;

import java.util.List;

/**
 * 标签/公司
 */
public class TagHotList {
    public int current;
    public int total_items;
    public int total_pages;
    public int last;
    public int first;
    public int limit;
    public int before;
    public int next;
    public List<Tags> items;
}
