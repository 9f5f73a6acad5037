/*
 * A LiteOrm table of past search keywords, each with a long time value.
 */
package com.ixratia.app.entity;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

@Table(HisWords.TABLE_NAME)
public class HisWords extends BaseOrm {

    public static final String TABLE_NAME = "HisWords";

    @Unique
    public String keyword;

    public long time;

    public HisWords() {}

    public HisWords(String keyword, long time) {
        this.keyword = keyword;
        this.time = time;
    }

}
