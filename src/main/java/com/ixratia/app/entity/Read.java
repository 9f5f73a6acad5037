/*
 * Wraps a single read flag, is_read, which defaults to false.
 */
package com.ixratia.app.entity;

public class Read {
    public boolean is_read;
}
