package com.ixratia.app.entity;

/**
 * Whether push notices are on for a goods or column.
 */
public class Subscribe {
    public boolean is_subscribe;
}
