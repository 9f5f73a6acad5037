/*
 * Maps a home feed response into a list of Feed entries, each of which may point to nested
 * Monographic, Scheme, ViewPoint and Advertiser objects. Field names follow the snake_case JSON
 * keys, while getters expose camelCase names. Most String getters turn null into "" so display
 * code can use them directly. Getters for nested objects return null when the key was absent, and
 * numeric fields are primitives that read 0 when missing.
 */
package com.ixratia.app.entity.home;

import java.util.ArrayList;
import java.util.List;

public class FeedList {
    private List<Feed> items;

    /**
     * Returns a new empty list when none was parsed; changes made to that list are not kept.
     */
    public List<Feed> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    /**
     * entity_id is an int here and in Scheme but a long in Feed. Under Gson, a value beyond the
     * int range therefore parses for Feed but fails the parse for these two.
     */
    public static class Monographic {

        private int id;
        private String title;
        private String summary;
        private String web_cover;
        private String entity_type;
        private int entity_id;

        public int getEntityId() {
            return entity_id;
        }

        public String getEntityType() {
            return entity_type == null ? "" : entity_type;
        }

        public int getId() {
            return id;
        }

        public String getSummary() {
            return summary == null ? "" : summary;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getWebCover() {
            return web_cover == null ? "" : web_cover;
        }


    }

    /**
     * One feed row. Its type is read through getItemType and is the only field with a setter, so
     * callers can reassign it after parsing.
     */
    public static class Feed {
        private int type;

        private String title;
        private long entity_id;
        private String entity_type;
        private String cover;
        private String summary;
        /**
         * The two keys viewpoints and viewpoint each fill their own field and getter. Nothing here
         * merges them, so either may be null while the other is set.
         */
        private ViewPoint viewpoints;
        private ViewPoint viewpoint;

        /**
         * Flags such as is_hot, is_pin and is_top are ints with no check on their range, and they
         * read 0 when the key is absent.
         */
        private int is_hot;

        private long id;
        private Monographic monographic;
        private String published_at;
        private int is_pin;
        private int is_top;
        private String state;
        private Advertiser advertiser;
        private int feed_id;
        private int project_id;
        private String web_cover;
        private String template;

        /**
         * getScheme, getMonographic, getAdvertiser and both viewpoint getters return null when
         * their key was absent, unlike the String getters.
         */
        private Scheme scheme;


        public Advertiser getAdvertiser() {
            return advertiser;
        }

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public long getEntityId() {
            return entity_id;
        }

        public String getEntityType() {
            return entity_type == null ? "" : entity_type;
        }

        public long getId() {
            return id;
        }

        public int getIsHot() {
            return is_hot;
        }

        public int getIsTop() {
            return is_top;
        }

        public int getIs_pin() {
            return is_pin;
        }

        public int getItemType() {
            return type;
        }

        public Monographic getMonographic() {
            return monographic;
        }

        public String getPublishedAt() {
            return published_at == null ? "" : published_at;
        }

        public Scheme getScheme() {
            return scheme;
        }

        public String getSummary() {
            return summary == null ? "" : summary;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public ViewPoint getViewpoint() {
            return viewpoint;
        }

        public ViewPoint getViewpoints() {
            return viewpoints;
        }

        public String getWebCover() {
            return web_cover == null ? "" : web_cover;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    public static class Scheme {
        private int entity_id;
        private String entity_type;
        private String cover;
        private String title;

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public int getEntityId() {
            return entity_id;
        }

        public String getEntityType() {
            return entity_type == null ? "" : entity_type;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

    }

    /**
     * Every String getter here also turns null into "", and id reads 0 when absent.
     */
    public static class ViewPoint {
        private int id;
        private String name;
        private String summary;
        private String cover;
        private String account_number;

        public String getAccountNumber() {
            return account_number == null ? "" : account_number;
        }

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getSummary() {
            return summary == null ? "" : summary;
        }

    }

    public static class Advertiser {

        private String cover;
        private String url;

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }
    }
}
