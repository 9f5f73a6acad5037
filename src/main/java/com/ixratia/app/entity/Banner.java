package com.ixratia.app.entity;

/**
 * A banner of the subscription page.
 */
public class Banner {
    private String img;

    public String getImg() {
        return img;
    }
}
