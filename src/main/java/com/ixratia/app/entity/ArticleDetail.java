/*
 * Holds an article's full detail: titles, covers, content, column, monographic, tags, related
 * posts and company data, counters, author, an ad and audio tracks. Most fields are public. The
 * free flag, the rights flag and the goods are private and have no setters here, so they are read
 * only through accessors.
 */
package com.ixratia.app.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleDetail {


    public int id;
    public String title_mobile;
    public int column_id;
    public String source_urls;
    public String published_at;
    public String cover_mobile;
    public Column column;
    public Monographic monographic;
    public int user_id;
    public String extra;
    public String created_at;
    public String updated_at;
    public String cover;
    public String extraction_tags;
    public String extraction_tags_extend;
    public String source_type;
    public String title;
    public int close_comment;
    public String catch_title;
    public String summary;
    public Map<String, Tag> tags;
    public List<Tag> tagList;
    public String related_post_ids;
    public String related_company_id;
    public String related_company_name;
    public String related_company_type;
    public RelatedCompanyData relatedCompanyData;
    public List<RelatedPost> related_posts;
    public String content;
    public Advertisement newsDetailAdv;
    public Counters counters;
    public String open_ct_url;
    public String download_ct_url;
    public AuthorDetail user;

    /**
     * Sharing defaults to shown unless something sets this to false.
     */
    public boolean showShare = true;
    public List<AudioDetail> audios;
    private int is_free;
    private boolean has_rights_goods;
    private Goods goods;

    /**
     * A null list becomes a new empty list, so callers can iterate without a null check. That list
     * is not stored, so anything added to it is lost.
     */
    public List<AudioDetail> getAudios() {
        return audios == null ? new ArrayList<AudioDetail>() : audios;
    }

    public Goods getGoods() {
        return goods;
    }

    /**
     * Only the value 1 counts as free; 0 or any other number gives false.
     */
    public boolean isFree() {
        return is_free == 1;
    }

    public boolean isHasRights() {
        return has_rights_goods;
    }
}
