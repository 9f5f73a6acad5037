/*
 * Holds a single public string, bp, with no methods or defaults.
 */
package com.ixratia.app.entity;

public class SimpleString {
    public String bp; // 用于简单的info为string的出参
}
