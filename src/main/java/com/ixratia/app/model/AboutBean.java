/*
 * Wraps the about-us rows in data.items; each row is a key and value string returned as stored,
 * and data, items or either string stays null when unset.
 */
package com.ixratia.app.model;

import java.util.List;

/**
 * The about-us rows (key and value) that AboutAdapeter shows.
 */
public class AboutBean {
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
            private String about_us_key;
            private String about_us_value;

            public String getAbout_us_key() {
                return about_us_key;
            }

            public String getAbout_us_value() {
                return about_us_value;
            }
        }
    }
}
