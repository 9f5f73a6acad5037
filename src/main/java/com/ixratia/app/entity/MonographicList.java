/*
 * Paging counters held as ints beside a list of Monographic rows; items stays null until assigned.
 */
package com.ixratia.app.entity;

import java.util.List;

public class MonographicList {

    public int before;
    public int last;
    public int current;
    public int total_items;
    public int limit;
    public int total_pages;
    public int next;
    public int first;

    public List<Monographic> items;
}
