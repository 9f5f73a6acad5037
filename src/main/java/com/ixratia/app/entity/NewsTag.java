/*
 * Plain holder for one tagged article: author, column id, name and label colour, publish and
 * update times, summary, title and a list of tag strings.
 */
package com.ixratia.app.entity;

import java.util.List;

public class NewsTag {

    public Author author;

    public String column_id;

    public String column_label_bgcolor;

    public String column_name;

    public String id;

    public String img;

    public String published_at;

    public String slug;

    public String summary;

    public String title;

    public String updated_at;

    public List<String> tags;
}
