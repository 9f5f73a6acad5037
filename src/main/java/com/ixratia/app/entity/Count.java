/*
 * Wraps a single total_items integer, which is 0 until assigned.
 */
package com.ixratia.app.entity;

public class Count {
    public int total_items;
}
