/*
 * Holds one page of NewsEarlyCompany items for a tag, with the tag's id, name, slug, type and
 * paging fields.
 */
package com.ixratia.app.entity;

import java.util.List;

public class NewsTagList {

    public List<NewsEarlyCompany> items;

    public int id;

    public int page;

    public int page_size;

    public int total_count;

    public String name;

    public String slug;

    public String ts;

    public String type;
}
