/*
 * Holds one row of a search result list, mixing header, column, author, tag and content fields in
 * a single type. The int constructor builds a header row by setting item_type to 1 and storing the
 * total count. The no-arg constructor leaves every field at its default, so regular rows have
 * item_type 0.
 */
package com.ixratia.app.entity;

public class SearchInfo {
    // 条目类型，用来标记，1 表示列表头部
    public int item_type;// 条目类型
    public int item_totle_count; // 条目总数

    // 左侧最新内容
    public String item_column_name;// 条目栏目名称
    public String item_column_brief;// 条目栏目简介
    public boolean isSubscribe;

    // 其他字段
    public String item_author_name;// 作者名称
    public String item_author_description;// 作者描述
    public String item_author_introduction;
    public String item_author_avatar_url;// 作者头像

    public String item_tags_name; // 标签名
    public boolean item_tags_fav; // 标签是否关注
    public boolean item_tags_can_click; // 标签是否可展开

    public String type;
    public String title;
    public String published_at;
    public String updated_at;
    public String summary; // 内容的所有文字

    public String related_company_id;
    public String related_company_type;
    public String related_company_name;

    public int column_id;
    public String column_type;
    public String extraction_tags;
    public String catch_title;
    public String related_post_ids;
    public int id;
    public int close_comment;
    public User user;
    public Column column;
    public String title_mobile;
    public String cover;
    public String cover_mobile;
    public String created_at;
    public int user_id;
    public CouponData coupon;
    public int index_number;
    public int sortType;
    public boolean isRead;
    public int formatType;
    public String[] tags_hit;
    public String brand_cover;
    public int goods_detail_bg;

    public SearchInfo(){

    }
    /**
     * For example, new SearchInfo(42) gives item_type 1 and item_totle_count 42, while every other
     * field stays null, 0 or false, so a header row carries no content.
     */
    public SearchInfo(int total_count ){//用来分隔列表头部
        item_type = 1;
        this.item_totle_count = total_count;
    }
}
