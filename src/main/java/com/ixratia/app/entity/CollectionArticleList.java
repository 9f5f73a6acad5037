/*
 * One page of CollectionArticle items with public paging counters; the id and favoritable fields
 * sit beside them, and no code links the two.
 */
package com.ixratia.app.entity;

import java.util.List;

public class CollectionArticleList {
    public List<CollectionArticle> items;

    public int limit;
    public int current;
    public int total_items;
    public int first;
    public int last;
    public int before;
    public int next;
    public int total_pages;
    public int id;
    public int user_id;
    public int favoritable_id;
    public String favoritable_type;
    public String updated_at;
    public String created_at;
}
