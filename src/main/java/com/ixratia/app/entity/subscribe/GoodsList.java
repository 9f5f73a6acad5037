/*
 * Models one page of goods articles. Paging fields sit beside a list of ItemsBean entries, each an
 * article with a title, cover, summary, publish time and ids for its goods, column and user. Only
 * the list and a few item fields have getters: the string getters map null to "" and the list
 * getter maps null to an empty list. UserBean, GoodsBean, ColumnBean and CountersBean mirror
 * nested objects of each entry and have no getters.
 */
package com.ixratia.app.entity.subscribe;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class GoodsList {

    private int next;
    private int first;
    private int before;
    private int total_pages;
    private int total_items;
    private int limit;
    private int last;
    private int current;
    private int total_items_ptime;
    private List<ItemsBean> items;

    @NonNull
    public List<ItemsBean> getItems() {
        // A null items list yields a new empty list on each call; changes to that list are not
        // kept.
        return items == null ? new ArrayList<>() : items;
    }

    public static class ItemsBean {

        private int id;
        private String title;
        /**
         * title_mobile, cover_mobile and related_posts are typed Object, so no structure is
         * assumed for them.
         */
        private Object title_mobile;
        private String cover;
        private Object cover_mobile;
        private String summary;
        private String published_at;
        private UserBean user;
        private String updated_at;
        private int column_id;
        private int monographic_id;
        private String extraction_tags;
        private int total_words;
        private int user_id;
        private int goods_id;
        private GoodsBean goods;
        private String related_post_ids;
        private Object related_posts;
        private int close_comment;
        private ColumnBean column;
        private CountersBean counters;
        private String created_at;
        private int related_company_id;
        private String related_company_name;
        private String related_company_type;
        private String catch_title;
        /**
         * db_counters has an unknown element type (List<?>), so its entries can only be read as
         * Object.
         */
        private List<?> db_counters;

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public int getGoodsId() {
            return goods_id;
        }

        public int getId() {
            return id;
        }

        /**
         * published_at is returned raw, not converted as in search results, with "" when absent.
         */
        public String getPublishedAt() {
            return published_at == null ? "" : published_at;
        }

        public String getSummary() {
            return summary == null ? "" : summary;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public static class UserBean {
            private String avatar_url;
            private int id;
            private String introduction;
            private String name;
        }

        public static class GoodsBean {
            private String brief_intro;
            private String description;
            private String detail_cover;
            private int id;
            private String list_cover;
            private String name;
            private String name_mobile;
            private String producer_intro;
            private String state;
            private String type;
        }

        public static class ColumnBean {
            private String bg_color;
            private int id;
            private String introduction;
            private String name;
        }

        public static class CountersBean {
            private int comment;
            private int favorite;
            private int like;
            private int pv;
            private int pv_app;
            private int pv_mobile;
            private int view_count;
        }
    }
}
