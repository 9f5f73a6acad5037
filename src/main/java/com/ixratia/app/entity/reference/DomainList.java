package com.ixratia.app.entity.reference;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Paged list of domains; through methods, only the items list and each domain's id, name and
 * subscription flag are read. The paging fields have no accessors.
 */
public class DomainList {

    private int before;
    private int current;
    private int first;
    private int last;
    private int limit;
    private int next;
    private int total_items;
    private int total_pages;

    private List<DomainBean> items;

    public List<DomainBean> getItems() {
        // Returns the list as stored, which may be null, unlike the getItems of ReferenceList and
        // ReferenceFavoriteList.
        return items;
    }

    public static class DomainBean {
        private boolean is_subscribe;
        private int id;
        private String name;
        private String created_at;
        private String updated_at;
        private int user_id;
        private int user_id_edited;


        public int getId() {
            return id;
        }

        @NonNull
        public String getName() {
            // A null name becomes an empty string, as the NonNull annotation promises.
            return name == null ? "" : name;
        }

        public boolean isSubscribe() {
            return is_subscribe;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
