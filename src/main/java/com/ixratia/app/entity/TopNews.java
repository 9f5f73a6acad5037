/*
 * Maps a top news item to the TopNews table with a unique id; isLastOne and position have no
 * @Ignore, so they are ordinary fields here.
 */
package com.ixratia.app.entity;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

@Table("TopNews")
public class TopNews extends BaseOrm {

    @Unique
    public int id;
    public String cover;
    public String title;

    public User user;
    public Column column;
    public boolean isLastOne;//是否是最后的
    public Counters counters;
    public String extraction_tags;
    public int position;
    public String summary;
}
