/*
 * A LiteOrm table of past market search keywords, each with a long time value.
 */
package com.ixratia.app.entity;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

@Table(HisMarketWords.TABLE_NAME)
public class HisMarketWords extends BaseOrm {

    public static final String TABLE_NAME = "HisMarketWords";

    @Unique
    public String keyword;
    public long   time;

    public HisMarketWords() {}

    public HisMarketWords(String keyword, long time) {
        this.keyword = keyword;
        this.time = time;
    }

}
