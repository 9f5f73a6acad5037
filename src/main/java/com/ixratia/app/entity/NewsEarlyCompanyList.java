/*
 * Holds one page of NewsEarlyCompany items with paging counters, plus a separate total_count field
 * next to total_items.
 */
package com.ixratia.app.entity;

import java.util.List;

public class NewsEarlyCompanyList {

    public int current;

    public int before;

    public int next;

    public int first;

    public int last;

    public int page;

    public int limit;

    public int total_items;

    public int total_pages;


    public List<NewsEarlyCompany> items;

    public int total_count;
}
