/*
 * Pairs an untyped object with an int type tag, so users must cast object according to type.
 */
package com.ixratia.app.entity.base;

public class CommonItem {
    public Object object;
    public int type;
}
