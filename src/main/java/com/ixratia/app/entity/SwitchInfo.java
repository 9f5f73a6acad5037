/*
 * Holds a single int, switch_sum, which defaults to 0.
 */
package com.ixratia.app.entity;

public class SwitchInfo {
    public int switch_sum;
}
