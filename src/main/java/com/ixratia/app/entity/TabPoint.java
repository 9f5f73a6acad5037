/*
 * Holds an int start and end pair, both defaulting to 0.
 */
package com.ixratia.app.entity;

public class TabPoint {
    public int start;
    public int end;
}
