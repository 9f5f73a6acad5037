/*
 * Single public name field with no accessors or logic; name is null until assigned.
 */
package com.ixratia.app.entity;

/**
 * 行情页面切换对像
 */

public class MarketPageItem {
    public String name;
}
