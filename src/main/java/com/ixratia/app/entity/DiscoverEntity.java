/*
 * Models a discover response with three optional groups (authors, dissertations and tags), each
 * wrapping a list of items. The outer getters return null both when a group is missing and when
 * its items list is null, so a caller needs only one null check before reading getItems(). Author
 * entries keep their follow status as an int but expose it only as a boolean, and convert on both
 * read and write. The outer class has getters but no setters or constructor, so it only exposes
 * what has been placed in its three fields. Tag entries carry many raw fields, and most of them
 * pass through unchanged.
 */
package com.ixratia.app.entity;

import java.util.List;

public class DiscoverEntity {

    private AuthorBean author;
    private DissertationBean dissertation;
    private TagBean tag;

    /**
     * Returns null for a missing AuthorBean and also for one whose items were never set, so a
     * non-null result has a non-null getItems() at the moment of the call.
     */
    public AuthorBean getAuthor() {
        if (author == null || author.items == null)
            return null;
        return author;
    }

    /**
     * Applies the same rule as getAuthor: a DissertationBean with a null items list is reported as
     * absent.
     */
    public DissertationBean getDissertation() {
        if (dissertation == null || dissertation.items == null)
            return null;
        return dissertation;
    }

    /**
     * Applies the same rule as getAuthor: a TagBean with a null items list is reported as absent.
     */
    public TagBean getTag() {
        if (tag == null || tag.items == null)
            return null;
        return tag;
    }

    public static class AuthorBean {

        /**
         * The outer getAuthor checks this list and returns null for the whole group while it is
         * null.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One author entry. Its id is a long, while the dissertation and tag entries use int ids.
         */
        public static class ItemsBean {

            private long id;
            private String name;
            private String avatar_url;
            /**
             * Stored as an int where 1 means followed. Every other value, including 0 and 2, reads
             * back as not followed.
             */
            private int follow_status;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            /**
             * Compares against exactly 1, so a stored 2 or -1 gives false instead of an error.
             */
            public boolean getFollow_status() {
                return follow_status == 1;
            }

            /**
             * Normalizes the boolean to 1 or 0, so a round trip through setFollow_status(true) and
             * then getFollow_status() gives true.
             */
            public void setFollow_status(boolean isFollow) {
                if (isFollow) {
                    this.follow_status = 1;
                } else {
                    this.follow_status = 0;
                }
            }
        }
    }

    public static class DissertationBean {

        /**
         * The outer getDissertation treats a null list here as a missing group.
         */
        private List<ItemsBeanXX> items;

        public List<ItemsBeanXX> getItems() {
            return items;
        }

        public void setItems(List<ItemsBeanXX> items) {
            this.items = items;
        }

        /**
         * One dissertation entry. It keeps a plain cover and a separate cover_web string, and it
         * holds a nested TemplateInfo object.
         */
        public static class ItemsBeanXX {

            private int id;
            private String title;
            private String cover;
            private String cover_web;
            private String summary;
            private TemplateInfo template_info;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCover_web() {
                return cover_web;
            }

            public void setCover_web(String cover_web) {
                this.cover_web = cover_web;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public TemplateInfo getTemplate_info() {
                return template_info;
            }

            public void setTemplate_info(TemplateInfo template_info) {
                this.template_info = template_info;
            }

        }
    }

    public static class TagBean {

        /**
         * The outer getTag treats a null list here as a missing group.
         */
        private List<ItemsBeanX> items;

        public List<ItemsBeanX> getItems() {
            return items;
        }

        public void setItems(List<ItemsBeanX> items) {
            this.items = items;
        }

        /**
         * One tag entry. Its flags, such as hide_cover, stay raw ints, with no boolean conversion
         * like the one in the author entry.
         */
        public static class ItemsBeanX {

            private int id;
            private String name;
            private String slug;
            private int posts_count;
            private String cover;
            private String introduction;
            private int project_id;
            private String published_at;
            private int user_id;
            private int user_id_edited_old;
            private int user_id_edited;
            private int order_num;
            private int hide_cover;
            private String type;
            private int rank;
            private String created_at;
            private String updated_at;
            private String bg_color;
            private int user_id_old;
            private String entity_type;

            public String getBg_color() {
                return bg_color;
            }

            public String getCover() {
                return cover;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getEntity_type() {
                return entity_type;
            }

            public int getHide_cover() {
                return hide_cover;
            }

            public int getId() {
                return id;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getName() {
                return name;
            }

            public int getOrder_num() {
                return order_num;
            }

            public int getPosts_count() {
                return posts_count;
            }

            public int getProject_id() {
                return project_id;
            }

            /**
             * The return type is Object even though the field is a String, so callers must cast
             * the result to String to use it as text.
             */
            public Object getPublished_at() {
                return published_at;
            }

            public int getRank() {
                return rank;
            }

            public String getSlug() {
                return slug;
            }

            public String getType() {
                return type;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getUser_id_edited() {
                return user_id_edited;
            }

            public int getUser_id_edited_old() {
                return user_id_edited_old;
            }

            public int getUser_id_old() {
                return user_id_old;
            }

            public void setBg_color(String bg_color) {
                this.bg_color = bg_color;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setEntity_type(String entity_type) {
                this.entity_type = entity_type;
            }

            public void setHide_cover(int hide_cover) {
                this.hide_cover = hide_cover;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder_num(int order_num) {
                this.order_num = order_num;
            }

            public void setPosts_count(int posts_count) {
                this.posts_count = posts_count;
            }

            public void setProject_id(int project_id) {
                this.project_id = project_id;
            }

            public void setPublished_at(String published_at) {
                this.published_at = published_at;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public void setSlug(String slug) {
                this.slug = slug;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUser_id_edited(int user_id_edited) {
                this.user_id_edited = user_id_edited;
            }

            public void setUser_id_edited_old(int user_id_edited_old) {
                this.user_id_edited_old = user_id_edited_old;
            }

            public void setUser_id_old(int user_id_old) {
                this.user_id_old = user_id_old;
            }
        }
    }
}
