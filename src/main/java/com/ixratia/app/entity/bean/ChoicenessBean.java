package com.ixratia.app.entity.bean;

/**
 * A post of a featured (choiceness) row.
 */
public class ChoicenessBean {
    private int    post_id;
    private String title;

    public int getPost_id() {
        return post_id;
    }

    public String getTitle() {
        return title;
    }
}
