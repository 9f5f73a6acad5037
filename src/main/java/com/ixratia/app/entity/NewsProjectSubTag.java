/*
 * Name and cover pair for a secondary project tag; both start as "", and toString prints them on
 * one line.
 */
package com.ixratia.app.entity;

public class NewsProjectSubTag {
    public String name = "";
    public String cover = "";

    @Override
    public String toString() {
        return "NewsProjectSubTag{" +
                "name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
