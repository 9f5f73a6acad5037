/*
 * Holds one home-feed entry's article fields, together with a list of NewsEarlyCompany items,
 * paging fields, and extra fields such as image and ad URLs, position and participant count.
 * getCounters and getColumn never return null, but they behave differently: getCounters hands out
 * a new Counters on each call without storing it, while getColumn stores the Column it creates.
 */
package com.ixratia.app.entity;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class NewsHome {

    /**
     * Starts as an empty list rather than null.
     */
    public List<NewsEarlyCompany> items = new ArrayList<>();

    public int page;

    public int page_size;

    public String ts;

    public int total_count;

    public String catch_title;

    public String close_comment;

    public String cover;

    public String cover_mobile;

    public String created_at;

    public String extraction_tags;

    public String id;

    public String name;

    public String published_at;

    public String related_company_id;

    public String related_company_name;

    public String related_post_ids;

    public String slug;

    public String summary;

    public String title;

    public String title_mobile;

    public String type;

    public String updated_at;

    public String related_company_type;

    public int index_number;

    public String column_id;

    public Column column;

    private Counters counters;

    @NonNull
    public Counters getCounters() {
        // Not stored, so changes made to the returned Counters are lost when counters is null.
        return counters == null ? new Counters() : counters;
    }

    public boolean is_favorite;

    public Author user;

    public String user_id;

    public String collectionMoreAction;
    public String collectionActionName;

    public String imgUrl;
    public String smallImgUrl;
    public String adUrl;
    public int position;
    public String participantCount;

    @NonNull
    public Column getColumn() {
        if (column == null) {
            // Stored, so later calls and direct reads of column see this same instance.
            column = new Column();
        }
        return column;
    }
}
