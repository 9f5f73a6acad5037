/*
 * Holds engagement tallies. Five counts are public fields; the rest are private and read through
 * getters, and only bad_vote and bull_vote also have setters. Comment2.setLikeStatus changes like
 * by writing the field directly.
 */
package com.ixratia.app.entity;

public class Counters {

    public int fan;
    public int bad_vote;
    public int like;
    public int bull_vote;
    public int comment;
    // 收藏
    private int favorite;
    /**
     * These private counts have no setter here, so this class's own code never moves them from
     * their default 0.
     */
    private int pv_mobile;
    private int pv_app;
    private int pv;
    private int view_count;
    private int published_post_total;

    public int getBad_vote() {
        return bad_vote;
    }

    public int getBull_vote() {
        return bull_vote;
    }

    public int getComment() {
        return comment;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getLike() {
        return like;
    }

    public int getPublishedPostTotal() {
        return published_post_total;
    }

    public int getPv() {
        return pv;
    }

    public int getPvApp() {
        return pv_app;
    }

    public int getPvMobile() {
        return pv_mobile;
    }

    public int getViewCount() {
        return view_count;
    }

    public void setBad_vote(int bad_vote) {
        this.bad_vote = bad_vote;
    }

    public void setBull_vote(int bull_vote) {
        this.bull_vote = bull_vote;
    }
}
