/*
 * Pairs a tag id with whether it is a favorite, default false.
 */
package com.ixratia.app.entity;

public class TagFav {
    public int id;
    public boolean is_favorite;
}
