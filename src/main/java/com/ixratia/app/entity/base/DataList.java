package com.ixratia.app.entity.base;

import java.util.List;

/**
 * One page of a list response. items stays null when the page carries none.
 */
public class DataList<T> {
    public List<T>  items;
    public int      total_items;
    public String   user_state;
    public int      day_left;
}
