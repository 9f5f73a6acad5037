package com.ixratia.app.entity;

/**
 * Public fields for one item's id and favorite flag.
 */
public class Follow {

    public int id;
    public boolean is_favorite;
}
