/*
 * Holds one page of the user's signed-up activities as nested read-only types: data wraps the
 * items list, and each item gives an activity's id, title, cover and status text. Nothing here
 * sets a field, so data, items or any string stays null unless filled from outside.
 */
package com.ixratia.app.entity;

import java.util.List;

/**
 * One page of the activities the user signed up for.
 */
public class MyActivityBean {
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
            private int    id;
            private String title;
            private String cover;
            /**
             * Status is kept as text, not a number, and its getter returns it unchanged.
             */
            private String activity_status;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getActivity_status() {
                return activity_status;
            }
        }
    }
}
