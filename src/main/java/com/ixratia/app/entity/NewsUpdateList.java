/*
 * Holds one page of NewsUpdate items with the current, neighbouring, first and last page numbers,
 * the limit and the totals.
 */
package com.ixratia.app.entity;

import java.util.List;

public class NewsUpdateList {

    public int current;

    public int before;

    public int next;

    public int first;

    public int last;

    public int limit;

    public int total_items;

    public int total_pages;

    public List<NewsUpdate> items;
}
