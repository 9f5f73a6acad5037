/*
 * Carries one early-stage company article: id, title, two image fields, publish time, hit tags,
 * extraction tags and funding phase, each returned as stored except tagsHit.
 */
package com.ixratia.app.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An early-stage company article. getTagsHit never returns null.
 */
public class NewsEarlyCompany {
    private int          id;
    private String       title;
    private String       cover;
    private String       img;
    private String       published_at;
    private List<String> tagsHit;
    /**
     * A single string, unlike tagsHit, which is a list.
     */
    private String       extraction_tags;
    private String       relatedFundsPhase;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getImg() {
        return img;
    }

    public String getPublished_at() {
        return published_at;
    }

    public List<String> getTagsHit() {
        // When tagsHit is null each call builds a new empty ArrayList, so adding to it changes
        // nothing stored; otherwise the stored list itself comes back.
        return tagsHit == null ? new ArrayList<>() : tagsHit;
    }

    public String getExtraction_tags() {
        return extraction_tags;
    }

    public String getRelatedFundsPhase() {
        return relatedFundsPhase;
    }
}
