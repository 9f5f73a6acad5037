/*
 * Nested read-only view of a favorites page: data holds items, and each item has its own id, the
 * favorited entity's id and type, an update time, and favoritable_data, whose template info
 * carries the display title and cover list. Getters return fields as stored, so any level can be
 * null when unset.
 */
package com.ixratia.app.entity.user;

import java.util.List;

/**
 * One page of the user's favorites. favoritable_type is "post" or "video"; the favorite's title
 * and covers are in the template info of its favoritable data.
 */
public class NewFavoritesBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private int                 id;
            /**
             * Text, while the item's own id is an int; they are separate fields.
             */
            private String              favoritable_id;
            private String              favoritable_type;
            private String              updated_at;
            private FavoritableDataBean favoritable_data;

            public int getId() {
                return id;
            }

            public String getFavoritable_id() {
                return favoritable_id;
            }

            public String getFavoritable_type() {
                return favoritable_type;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public FavoritableDataBean getFavoritable_data() {
                // The title is reached as
                // getFavoritable_data().getTemplate_info().getTemplate_title(), and each step can
                // return null.
                return favoritable_data;
            }

            public static class FavoritableDataBean {
                private TemplateInfoBean template_info;

                public TemplateInfoBean getTemplate_info() {
                    return template_info;
                }

                public static class TemplateInfoBean {
                    private String       template_title;
                    /**
                     * A list, so one favorite can carry several covers; returned as stored,
                     * possibly null or empty.
                     */
                    private List<String> template_cover;

                    public String getTemplate_title() {
                        return template_title;
                    }

                    public List<String> getTemplate_cover() {
                        return template_cover;
                    }
                }
            }
        }
    }
}
