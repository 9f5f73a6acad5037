/*
 * Collects a search keyword and its result types, keyed by keyword plus type so that a repeated
 * pair counts once.
 */
package com.ixratia.app.entity.sensors;

import android.support.annotation.NonNull;

import java.util.HashMap;

public class SearchCompleteEvent {

    private String keyword = "";
    private HashMap<String, String> mSearchResult = new HashMap<>();

    public void addSearchResult(@NonNull String keyword, @NonNull String type) {
        // For example, adding ("ai","post") twice and ("ai","video") once gives a count of 2.
        mSearchResult.put(keyword + type, keyword);
    }

    public int getCount() {
        return mSearchResult.size();
    }

    @NonNull
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(@NonNull String keyword) {
        this.keyword = keyword;
    }
}
