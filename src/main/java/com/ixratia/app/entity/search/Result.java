/*
 * Holds one search response split by content kind. Each kind is an EntityList that pairs a total
 * count with the items it received. The item types turn null text into empty strings, and their
 * highlighted text and covers come from the first entry of the lists in Highlight and
 * TemplateInfo. Publish times go through ContentUtils.convertTimeForSearch on every call, not
 * once. Header, Footer, Odata and MutiOdata sit beside the grouped lists and are not reached
 * through them.
 */
package com.ixratia.app.entity.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixratia.app.navigation.ContentUtils;

import java.util.ArrayList;
import java.util.List;

public class Result {
    private EntityList<Audio> audio;
    private EntityList<Monographic> monographic;
    private EntityList<NewsFlash> newsflash;
    private EntityList<Post> post;
    private EntityList<Theme> theme;
    private EntityList<User> user;
    private EntityList<Video> video;
    private EntityList<Vote> vote;

    /**
     * Each kind getter returns a new empty EntityList when its field is null, so callers need no
     * null check. Anything added to that empty list is not kept in this Result.
     */
    public EntityList<Audio> getAudio() {
        return audio == null ? new EntityList<>() : audio;
    }

    public EntityList<Monographic> getMonographic() {
        return monographic == null ? new EntityList<>() : monographic;
    }

    public EntityList<NewsFlash> getNewsflash() {
        return newsflash == null ? new EntityList<>() : newsflash;
    }

    public EntityList<Post> getPost() {
        return post == null ? new EntityList<>() : post;
    }

    public EntityList<Theme> getTheme() {
        return theme == null ? new EntityList<>() : theme;
    }

    public EntityList<User> getUser() {
        return user == null ? new EntityList<>() : user;
    }

    public EntityList<Video> getVideo() {
        return video == null ? new EntityList<>() : video;
    }

    public EntityList<Vote> getVote() {
        return vote == null ? new EntityList<>() : vote;
    }

    /**
     * Vote, Theme, Monographic, Video, Audio and NewsFlash share one pattern: every text getter
     * defaults to "", but getId returns the id as stored, so it may be null.
     */
    public static class Vote {
        private String column_name;
        private String id;
        private String published_at;
        private String title;
        private Highlight highlight;

        public String getColumnName() {
            return column_name == null ? "" : column_name;
        }

        public String getId() {
            return id;
        }

        /**
         * A null published_at short-circuits to "", so convertTimeForSearch is only called with a
         * non-null string.
         */
        public String getPublishedAt() {
            return published_at == null ? "" : ContentUtils.convertTimeForSearch(published_at);
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        /**
         * Returns the first highlighted title fragment, or "" when there is no highlight or its
         * title list is null or empty.
         */
        public String getTitleHigh() {
            return highlight == null ? "" : highlight.getTitleLight();
        }
    }

    public static class User {
        private String id;
        private String name;
        private String avatar_url;
        private String title;
        private Highlight highlight;

        public String getAvatar() {
            return avatar_url == null ? "" : avatar_url;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        /**
         * The highlighted name is read from the highlight's title list, the same list other kinds
         * use for highlighted titles.
         */
        public String getNameHigh() {
            return highlight == null ? "" : highlight.getTitleLight();
        }

        public String getTitle() {
            return title == null ? "" : title;
        }
    }

    public static class Theme {
        private String column_name;
        private String id;
        private String published_at;
        private String title;
        private Highlight highlight;

        public String getColumnName() {
            return column_name == null ? "" : column_name;
        }

        public String getId() {
            return id;
        }

        public String getPublishedAt() {
            return published_at == null ? "" : ContentUtils.convertTimeForSearch(published_at);
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getTitleHigh() {
            return highlight == null ? "" : highlight.getTitleLight();
        }
    }

    public static class Monographic {
        private String id;
        private String title;
        private String published_at;
        private Highlight highlight;

        public String getId() {
            return id;
        }

        public String getPublishedAt() {
            return published_at == null ? "" : ContentUtils.convertTimeForSearch(published_at);
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getTitleHigh() {
            return highlight == null ? "" : highlight.getTitleLight();
        }
    }

    /**
     * total_count is held apart from items and is not derived from items.size(), so the two can
     * differ.
     */
    public static class EntityList<T> {
        private int total_count;
        private List<T> items;

        public List<T> getItems() {
            // A null items list gives a fresh empty ArrayList on each call; adding to it does not
            // change this EntityList.
            return items == null ? new ArrayList<>() : items;
        }

        public int getTotalCount() {
            return total_count;
        }
    }

    public static class Video {
        private String column_name;
        private String id;
        private String title;
        private String published_at;
        private TemplateInfo template_info;
        private Highlight highlight;

        public String getColumnName() {
            return column_name == null ? "" : column_name;
        }

        /**
         * The cover is the first entry of template_cover, or "" when template_info is absent or
         * its list is null or empty.
         */
        public String getCover() {
            return template_info == null ? "" : template_info.getCover();
        }

        public String getId() {
            return id;
        }

        public String getPublishedAt() {
            return published_at == null ? "" : ContentUtils.convertTimeForSearch(published_at);
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getTitleHigh() {
            return highlight == null ? "" : highlight.getTitleLight();
        }
    }

    public static class Audio {
        private String column_name;
        private String id;
        private String title;
        private String published_at;
        private TemplateInfo template_info;
        private Highlight highlight;

        public String getColumnName() {
            return column_name == null ? "" : column_name;
        }

        public String getCover() {
            return template_info == null ? "" : template_info.getCover();
        }

        public String getId() {
            return id;
        }

        public String getPublishedAt() {
            return published_at == null ? "" : ContentUtils.convertTimeForSearch(published_at);
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getTitleHigh() {
            return highlight == null ? "" : highlight.getTitleLight();
        }
    }

    public static class NewsFlash {
        private String id;
        private String title;
        private String published_at;
        private Highlight highlight;

        public String getId() {
            return id;
        }

        public String getPublishedAt() {
            return published_at == null ? "" : ContentUtils.convertTimeForSearch(published_at);
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getTitleHigh() {
            return highlight == null ? "" : highlight.getTitleLight();
        }
    }

    public static class Post {
        private String column_name;
        private String cover;
        private String content;
        private String id;
        private int goods_id;
        private String title;
        private String published_at;
        private Highlight highlight;
        public boolean isRead;

        /**
         * goods_id is stored as an int and widened to long here to be passed to
         * ContentUtils.getType.
         */
        private long goodsId() {
            return goods_id;
        }

        public String getColumnName() {
            return column_name == null ? "" : column_name;
        }

        /**
         * Content comes only from the highlight, which prefers content_light over content, and is
         * passed through ContentUtils.filterSpecial. With no highlight the result is "", and the
         * plain content field is not read.
         */
        public String getContent() {
            return highlight == null ? "" : ContentUtils.filterSpecial(highlight.getContent());
        }

        /**
         * Unlike the other Post text getters, cover is returned without a default and may be null.
         */
        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getPublishedAt() {
            return published_at == null ? "" : ContentUtils.convertTimeForSearch(published_at);
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getTitleHigh() {
            return highlight == null ? "" : highlight.getTitleLight();
        }

        /**
         * The type is resolved by ContentUtils.getType from the fixed kind "post", this post's
         * goods id, false and 0.
         */
        public String getType() {
            return ContentUtils.getType("post", goodsId(), false, 0);
        }
    }

    /**
     * Highlight is private and is reached only through the item getters. Each of its lists holds
     * fragments, and only the first fragment is used.
     */
    private static class Highlight {
        private List<String> title;
        private List<String> content;
        private List<String> content_light;

        private String getContentLight() {
            return content_light == null || content_light.isEmpty() ? "" : content_light.get(0);
        }

        /**
         * Prefers the first content_light entry; if that is null or empty (TextUtils.isEmpty
         * covers both), it falls back to the first content entry. For example, content_light []
         * with content ["abc"] gives "abc", while content_light ["x"] gives "x" whatever content
         * holds.
         */
        public String getContent() {
            String contentLight = getContentLight();
            if (TextUtils.isEmpty(contentLight)) {
                return content == null || content.isEmpty() ? "" : content.get(0);
            }
            return contentLight;
        }

        public String getTitleLight() {
            return title == null || title.isEmpty() ? "" : title.get(0);
        }
    }

    private static class TemplateInfo {
        private List<String> template_cover;

        public String getCover() {
            return template_cover == null || template_cover.isEmpty() ? "" : template_cover.get(0);
        }
    }

    /**
     * Header keeps the title passed to its constructor and has no setter; Footer likewise keeps
     * the keyword and type it was built with.
     */
    public static class Header {
        private String title;
        private int size;

        public Header(@NonNull String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public int getSize() {
            return size;
        }
    }

    public static class Footer {
        private String keyword;
        private String type;

        public Footer(@NonNull String keyword, @NonNull String type) {
            this.keyword = keyword;
            this.type = type;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getType() {
            return type;
        }
    }

    /** A data-library entry found by search (OdataSingleViewHolder). */
    public static class Odata {
        private String en_name;
        private String cover;
        private String summary;

        /**
         * Odata getters return fields as stored, with no empty-string defaults, so callers must
         * handle null.
         */
        public String getEn_name() {
            return en_name;
        }

        public String getCover() {
            return cover;
        }

        public String getSummary() {
            return summary;
        }
    }

    /** A data-library entry that is an item (type 1) or an organisation (type 2) (OdataViewHolder). */
    public static class MutiOdata {
        private int type;
        private String item_cover;
        private String item_name;
        private String item_summary;
        private String organic_cover;
        private String organic_name;
        private String organic_summary;

        public int getType() {
            return type;
        }

        /**
         * The item_ and organic_ fields are returned as stored without defaults, so any of them
         * may be null; which set to read is chosen by getType.
         */
        public String getItemCover() {
            return item_cover;
        }

        public String getItemName() {
            return item_name;
        }

        public String getItemSummary() {
            return item_summary;
        }

        public String getOrganicCover() {
            return organic_cover;
        }

        public String getOrganicName() {
            return organic_name;
        }

        public String getOrganicSummary() {
            return organic_summary;
        }
    }

}
