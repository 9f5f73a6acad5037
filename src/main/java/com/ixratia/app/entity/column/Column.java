/*
 * Models a paged column listing: a total count and items that each wrap a TemplateInfo for title,
 * covers and display type. Item exposes the template values through its own getters and turns
 * every null into an empty string or list, so callers read plain values.
 */
package com.ixratia.app.entity.column;

import com.ixratia.app.navigation.ContentUtils;

import java.util.ArrayList;
import java.util.List;

public class Column {

    private int total_count;
    private List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public int getTotalCount() {
        return total_count;
    }

    public static class Item {
        private String id;
        private String _type;
        private String published_at;
        private TemplateInfo template_info;

        /**
         * Starts every field empty rather than null, including a fresh TemplateInfo.
         */
        public Item() {
            id = "";
            _type = "";
            published_at = "";
            template_info = new TemplateInfo();
        }

        private TemplateInfo getTemplateInfo() {
            return template_info == null ? new TemplateInfo() : template_info;
        }

        public List<String> getCovers() {
            return getTemplateInfo().getCovers();
        }

        public String getDisplayType() {
            return getTemplateInfo().getDisplayType();
        }

        /**
         * First cover or "" when there is none; covers [a, b] give a.
         */
        public String getFirstCover() {
            List<String> covers = getTemplateInfo().getCovers();
            return covers.isEmpty() ? "" : covers.get(0);
        }

        public String getId() {
            return id == null ? "" : id;
        }

        /**
         * Tries convertTimeForSearch first and falls back to convertTimeForColumn on the same
         * published_at only when the first returns an empty string.
         */
        public String getTime() {
            String time = ContentUtils.convertTimeForSearch(published_at);
            return time.isEmpty() ? ContentUtils.convertTimeForColumn(published_at) : time;
        }

        public String getTitle() {
            return getTemplateInfo().getTitle();
        }

        public String getType() {
            return _type == null ? "" : _type;
        }
    }

    public static class TemplateInfo {
        private String template_title;
        private List<String> template_cover;
        private String template_type;

        public TemplateInfo() {
            template_title = "";
            template_cover = new ArrayList<>();
            template_type = "";
        }

        /**
         * Package-private accessors, so code outside this package reaches template values only
         * through Item.
         */
        List<String> getCovers() {
            return template_cover == null ? new ArrayList<>() : template_cover;
        }

        String getDisplayType() {
            return template_type == null ? "" : template_type;
        }

        String getTitle() {
            return template_title == null ? "" : template_title;
        }
    }
}
