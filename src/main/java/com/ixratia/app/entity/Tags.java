/*
 * Maps a tag to the Tags table with a unique id; is_favorite and is_loading have no @Ignore and
 * are stored too.
 */
package com.ixratia.app.entity;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

/**
 * 标签
 */
@Table("Tags")
public class Tags extends BaseOrm{

    @Unique
    public int id;
    public String description;
    public String slug;
    public String name;
    public String cover;
    public int level;
    public boolean is_favorite;
    public boolean is_loading;
}
