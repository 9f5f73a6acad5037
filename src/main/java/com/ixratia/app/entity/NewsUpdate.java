/*
 * Models one news update with its cover, linked post, counters, extraction tags and share data,
 * plus display fields such as position, isOpen, the banner lists and a header id and title. String
 * getters map null to "", and the post-derived getters return 0 or "" when post is missing.
 * ShareDataBean groups the share payloads by channel, and SerializedName maps the JSON key
 * "default" onto defaultX because default is a Java keyword. Tag exposes its int id as a string
 * and a null-safe name.
 */
package com.ixratia.app.entity;

import com.ixratia.app.navigation.ContentUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewsUpdate {

    public int id;

    public String news_url;

    public String news_url_title;

    public String news_url_type;

    public String description;

    public int position;

    public int news_type = 0;

    public String title;

    public String catch_title;

    public String finished_at;

    public int hot_value;

    public String created_at;

    public int is_top;

    public String cover;

    /**
     * Starts as an empty list, but setCover_list can replace it with null, and getCover_list
     * returns the field as it is.
     */
    private ArrayList<String> cover_list = new ArrayList<>();

    public String updated_at;

    public String published_at;

    public int column_id;

    public long user_id;

    public int comment;

    public String state;

    public int pin;

    public int voted_type;

    @SuppressWarnings("unused")
    public Column column;

    public User user;

    public Counters counters;

    @SuppressWarnings("unused")
    public Post post;

    private List<Tag> extraction_tags_arr;

    @SuppressWarnings("unused")
    private ShareDataBean share_data;

    public long user_id_edited;

    public boolean isOpen;


    public List<Integer> bannerList = new ArrayList<>();

    public List<NewsFlashBanner> flashBannerList = new ArrayList<>();

    public long headerId;

    public String headerTitle;

    public String getNewsUrl() {
        return news_url == null ? "" : news_url;
    }

    public String getNewsUrlTitle() {
        return news_url_title == null ? "" : news_url_title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public ArrayList<String> getCover_list() {
        return cover_list;
    }

    public void setCover_list(ArrayList<String> cover_list) {
        this.cover_list = cover_list;
    }

    public User getUser() {
        return user;
    }

    public String getPublishedAt() {
        return published_at == null ? "" : published_at;
    }

    public String getCommentCount() {
        // Returns "" rather than "0" when counters is absent; otherwise ContentUtils.convertCount
        // formats the comment count.
        return counters == null ? "" : ContentUtils.convertCount(counters.getComment());
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPostId() {
        // A missing post gives id 0.
        return post == null ? 0 : post.id;
    }

    public String getPostTitle() {
        // Both the post and its title are null-checked, so either one missing yields "".
        return post == null ? "" : (post.title == null ? "" : post.title);
    }

    public String getPostCover() {
        return post == null ? "" : (post.cover == null ? "" : post.cover);
    }

    public void setShare_data(ShareDataBean share_data) {
        this.share_data = share_data;
    }

    public ShareDataBean getShare_data() {
        return share_data;
    }

    public List<Tag> getTags() {
        // Returns a new empty list on each call when the field is absent; that list is not stored.
        return extraction_tags_arr == null ? new ArrayList<>() : extraction_tags_arr;
    }

    /**
     * The getters return the stored channel beans directly, so any channel that was never set
     * comes back as null.
     */
    public static class ShareDataBean {

        private YoudaoBean youdao;
        /**
         * Gson maps the JSON key "default" onto this field, since default cannot be a Java
         * identifier.
         */
        @SerializedName("default")
        private DefaultBean defaultX;

        public void setYoudao(YoudaoBean youdao) {
            this.youdao = youdao;
        }

        public DefaultBean getDefaultX() {
            return defaultX;
        }

        public WeiboBean getWeibo() {
            return weibo;
        }

        public YoudaoBean getYoudao() {
            return youdao;
        }

        public void setDefaultX(DefaultBean defaultX) {
            this.defaultX = defaultX;
        }

        private WeiboBean weibo;

        public void setWeibo(WeiboBean weibo) {
            this.weibo = weibo;
        }

        public static class YoudaoBean {

            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class DefaultBean {

            private String description;
            private String cover;
            private String title;
            private String url;

            public String getDescription() {
                return description;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class WeiboBean {

            private String cover;
            private String title;

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    public static class Tag {

        private int id;

        private String name;

        public String getId() {
            // String.valueOf on the int id, so an unset id becomes "0".
            return String.valueOf(id);
        }

        public String getName() {
            return name == null ? "" : name;
        }

    }

}
