/*
 * Models one page of tagged content: a total count plus a list of items, each with an id, a type,
 * a column name, a publish time and a nested template block that holds the title, the cover list
 * and the display type. Every getter here except getTotalCount swaps a null field for an empty
 * string or list, so callers can chain calls without null checks. Item keeps its TemplateInfo
 * behind a private getter and forwards the cover, title and display-type lookups through it.
 */
package com.ixratia.app.entity.tag;

import android.text.TextUtils;

import com.ixratia.app.R;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class Tag {

    private int total_count;
    private List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        // A null list yields a new empty list that is not stored, so anything added to the
        // returned list is lost.
        return items == null ? new ArrayList<>() : items;
    }

    public int getTotalCount() {
        return total_count;
    }

    public static class Item {
        private String id = "";
        private String _type = "";
        private String column_name = "";
        private String published_at = "";
        private TemplateInfo template_info = new TemplateInfo();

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
         * For covers ["a", "b"] this returns "a"; for an empty or null cover list it returns "".
         */
        public String getFirstCover() {
            List<String> covers = getTemplateInfo().getCovers();
            return covers.isEmpty() ? "" : covers.get(0);
        }

        public String getId() {
            return id == null ? "" : id;
        }

        /**
         * ContentUtils converts published_at first; TextUtils.isEmpty also treats a null
         * column_name as empty, so the time is returned alone, otherwise the formatted column-name
         * suffix string is put before it.
         */
        public String getTime() {
            String time = ContentUtils.convertTimeForSearch(published_at);
            if (TextUtils.isEmpty(column_name)) return time;
            return ResourceUtils.getString(R.string.m_column_name_suffix, column_name) + time;
        }

        public String getTitle() {
            return getTemplateInfo().getTitle();
        }

        public String getType() {
            return this._type == null ? "" : _type;
        }
    }

    /**
     * These getters are package-private, so code outside this package reads them only through
     * Item's delegating methods.
     */
    public static class TemplateInfo {
        private String template_title = "";
        private List<String> template_cover = new ArrayList<>();
        private String template_type = "";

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
