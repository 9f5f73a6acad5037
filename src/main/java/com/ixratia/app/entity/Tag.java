/*
 * Maps a tag to the Tag table. Because id is @Unique, the table cannot hold two rows with the same
 * id. The other fields carry text, counts, a favorite flag, slug, level and position.
 */
package com.ixratia.app.entity;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

@Table("Tag")
public class Tag extends BaseOrm {
    @Unique
    public int id;
    public String description;
    public String cover;
    public int user_id;
    public String name;
    public int taggings_count;// 标签下文章数量
    public boolean is_favorite;
    public String slug;
    public int user_id_edited;
    public String updated_at;
    public String created_at;
    public int level;
    public int is_recommend;
    public int position;
}
