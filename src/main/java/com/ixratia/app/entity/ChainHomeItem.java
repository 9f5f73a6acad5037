/*
 * id has only a getter, while name and cover have setters so a tile's text and image can be
 * replaced after parsing.
 */
package com.ixratia.app.entity;

/**
 * A chain tile of the chain home page.
 */
public class ChainHomeItem {
    private int    id;
    private String name;
    private String cover;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
