/*
 * Maps a writer to the TopWriters table with a unique id, holding profile text, avatar, slug,
 * role, tags, position and a list of Post.
 */
package com.ixratia.app.entity;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

import java.util.List;

@Table("TopWriters")
public class TopWriters extends BaseOrm {
    @Unique
    public int id;
    public String name;
    public String avatar_url;
    public String introduction;
    public String slug;
    public List<Post> posts;
    public int position;
    public Role role;
    public String tags;
}
