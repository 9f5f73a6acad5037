/*
 * Groups share settings into a general block and two targeted blocks whose strings are never null.
 * Every getter at both levels returns an empty value instead of null, so a chain such as
 * getGeneral().getTitle() needs no null checks.
 */
package com.ixratia.app.entity.base;

import com.google.gson.annotations.SerializedName;

public class ShareData {

    /**
     * Gson maps the JSON key "default" to this field, since default is a reserved word in Java and
     * cannot name a field.
     */
    @SerializedName("default")
    private Default general;   // 常规项
    private WB      weibo;     // 微博优化项
    private YD      youdao;    // 有道优化项

    public Default getGeneral() {
        // The fallback is created fresh on each call and not stored, so all its fields are null
        // and its getters return "".
        return general == null ? new Default() : general;
    }

    public WB getWeibo() {
        return weibo == null ? new WB() : weibo;
    }

    public YD getYoudao() {
        return youdao == null ? new YD() : youdao;
    }

    public static class Default {
        private String cover;
        private String description;
        private String title;
        private String url;

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }
    }

    public static class WB {
        private String cover;
        private String title;

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }
    }

    public static class YD {
        private String title;
        private String url;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }
    }

}
