/*
 * Holds one post as a flat set of fields: text, covers, author, column, counters, company contact
 * and counter lists, related-post and related-company references, source metadata and an audio
 * list. Nearly every field is public and read or written directly, and no method here checks or
 * converts any of them.
 */
package com.ixratia.app.entity;

import java.util.List;

public class Post {
    public int id;
    public String published_at;
    public String content;
    public String cover;
    public String summary;
    public String title;
    public AuthorDetail user;
    public int total_words;
    public Column column;
    public CompanyMember company_contact_info;
    public List<CompanyContactRecords> company_contact_records;
    public List<Counters> db_counters;
    public Counters counters;
    public CompanyInfo company_info;
    public List<CompanyDbCounter> company_db_counters;
    public int column_id;
    public String source_type; // 来源类型
    public String source_urls; // 来源地址
    public String extraction_tags; // 网站标签
    public String title_mobile;
    public String cover_mobile; // 移动端封面
    /**
     * The only private field, so outside code can read it just through getGoodsId; nothing in this
     * class sets it, so it stays 0 unless something else fills it.
     */
    private int goods_id;
    public String catch_title;
    public String related_posts;
    public String close_comment; // 是否开启评论区
    public String related_post_ids; // 相关推荐文章id
    public String monographic_id;
    public String related_company_type;
    public String related_company_id;
    public String related_company_name;
    public String created_at;
    public RelatedCompanyCounters related_company_counters;
    public String updated_at;
    public String download_ct_url;
    public String open_ct_url;
    public List<AudioDetail> audios;

    public int getGoodsId() {
        return goods_id;
    }
}
