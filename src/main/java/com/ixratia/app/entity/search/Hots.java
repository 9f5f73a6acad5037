/*
 * Models a list of hot search entries, each with a keyword and optional template info that carries
 * an ad name and link. The getters turn missing values into empty strings or an empty list, so
 * callers can render entries without null checks.
 */
package com.ixratia.app.entity.search;

import java.util.ArrayList;
import java.util.List;

public class Hots {

    private List<Hot> items;

    public List<Hot> getItems() {
        // A null items list yields a new empty list on each call, and that list is not stored
        // back.
        return items == null ? new ArrayList<>() : items;
    }

    public static class Hot {
        private String keyword;
        private String type;
        private Info template_info;
        private boolean isSearch;
        private boolean isAd;

        public Hot() {
        }

        public Hot(String keyword) {
            this.keyword = keyword;
        }

        public String getAdName() {
            return template_info == null ? "" : template_info.getName();
        }

        public String getAdUrl() {
            return template_info == null ? "" : template_info.getAdUrl();
        }

        public String getKeyword() {
            return keyword == null ? "" : keyword;
        }

        /**
         * An entry counts as an ad only when type is exactly "ad"; a null type gives false.
         */
        public boolean isAd() {
            return type != null && "ad".equals(type);
        }

        public boolean isSearch() {
            return isSearch;
        }
    }

    public static class Info {
        private String adUrl;
        private String name;

        public String getAdUrl() {
            return adUrl == null ? "" : adUrl;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }
}
