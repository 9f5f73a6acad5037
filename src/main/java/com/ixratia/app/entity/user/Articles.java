/*
 * Holds an author's article list, where each Article carries its id, title, cover, publish time,
 * an optional column and pricing flags. getCover, getId and getTitle return the raw fields, which
 * may be null, while getColumnName falls back to "".
 */
package com.ixratia.app.entity.user;

import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 作者的文章列表.
 */
public class Articles {

    private List<Article> items = new ArrayList<>();

    public List<Article> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    private static class Column {
        private String name = "";

        public String getName() {
            return name == null ? "" : name;
        }
    }

    public static class Article {
        private String id = "";
        private String title = "";
        private String cover = "";
        private String published_at = "";
        private Column column = new Column();
        private long goods_id;
        private int is_free;
        private int is_tovc;
        public boolean isRead;

        /**
         * A missing column object gives "", and Column.getName also maps a null name to "".
         */
        public String getColumnName() {
            return column == null ? "" : column.getName();
        }

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getTime() {
            return DateUtils.formatTime(DateUtils.stringToLong(published_at));
        }

        public String getTitle() {
            return title;
        }

        /**
         * The content type is always passed as "post"; is_free counts as free only when it equals
         * 1.
         */
        public String getType() {
            return ContentUtils.getType("post", goods_id, is_free == 1, is_tovc);
        }
    }
}
