/*
 * Describes a video with column, counters, tags, share data and several stream URLs. getUrl picks
 * one URL on each call from the AppCache switch, the network state and which URLs are present, so
 * its result can change between calls. Other getters turn missing values into "" or empty lists,
 * except getId, getColumns and the public fields.
 */
package com.ixratia.app.entity.detail;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.Columns;
import com.ixratia.app.entity.Counters;
import com.ixratia.app.entity.User;
import com.ixratia.app.entity.base.ShareData;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDetail {

    public static class Tag {

        private int    id;
        private String name;

        /**
         * Converts the int id to text, so a tag without an id gives "0".
         */
        public String getId() {
            return String.valueOf(id);
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }

    public static class TemplateInfo {

        private List<String> template_cover;

        public String getCover() {
            return template_cover == null || template_cover.isEmpty() ? "" : template_cover.get(0);
        }
    }

    private Columns column;
    private String  id;
    private String  title;
    private String  published_at;
    private TemplateInfo    template_info;
    private String url;
    private String url_512;
    private String url_1152;
    private String third_party_video_url;
    private ShareData       share_data;
    public Counters     counters;
    private List<Tag> extraction_tags_arr;
    public String       summary;
    public User         user;

    public String getColumnName() {
        if (column == null) {
            return "";
        }
        return column.name == null ? "" : column.name;
    }

    @Nullable
    public Columns getColumns() {
        return column;
    }

    /**
     * Same result as getCommentCount: "" without counters, otherwise the converted comment count.
     */
    public String getComment() {
        return counters == null ? "" : ContentUtils.convertCount(counters.getComment());
    }

    public String getCommentCount() {
        return counters == null ? "" : ContentUtils.convertCount(counters.getComment());
    }

    public String getCover() {
        return template_info == null ? "" : template_info.getCover();
    }

    /**
     * A null tag list gives a new empty list that is not stored.
     */
    public List<Tag> getExtractionTags() {
        return extraction_tags_arr == null ? new ArrayList<>() : extraction_tags_arr;
    }

    public String getId() {
        return id;
    }

    public String getLike() {
        return counters == null ? "" : ContentUtils.convertCount(counters.getLike());
    }

    public String getPublishedAt() {
        return published_at == null ? "" : published_at;
    }

    public ShareData getShareData() {
        return share_data == null ? new ShareData() : share_data;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * With the switch on, returns the third-party URL or "" and never falls back to the others.
     * Otherwise Wi-Fi prefers url_1152, then any non-empty url_512, then url_1152, then url.
     * Example: off Wi-Fi with url_512 empty and url_1152 set, it returns url_1152; with both empty
     * it returns url, which may be null.
     */
    public String getUrl() {
        if (AppCache.checkVideoUrlSwitch()) {
            return third_party_video_url == null ? "" : third_party_video_url;
        } else if (NetworkUtils.isWifi() && !TextUtils.isEmpty(url_1152)) {
            return url_1152;
        } else if (!TextUtils.isEmpty(url_512)) {
            return url_512;
        } else if (!TextUtils.isEmpty(url_1152)) {
            return url_1152;
        } else {
            return url;
        }
    }

}
