/*
 * Public fields for one item's favorite flag and its favorite count.
 */
package com.ixratia.app.entity;

public class Favorite {

    public int id;
    public boolean is_favorite;
    public int favorites_count;
}
