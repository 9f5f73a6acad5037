package com.ixratia.app.module.tabHome.search;

import app.tracking.MediaTracker;

/**
 * Tracks the picks made among search results, as a click event named by the result's type.
 */
public class SearchTracker {

    private SearchTracker() {
    }

    /** A search result of the given type was opened; the id is not sent. */
    public static void trackResultClick(String type, String id) {
        MediaTracker.trackClick("click_search_result_" + type);
    }
}
