/*
 * Describes one audio item: sizes, durations and URLs at several qualities, plus the post,
 * template, column, counters and share data attached to it. Getters turn missing nested objects
 * into "", 0 or false, except getColumns, getId, the raw quality URLs and the public fields.
 * Duration and file size fall back in the same order: the 128 variant first, then 64, then the
 * base value.
 */
package com.ixratia.app.entity.detail;

import android.support.annotation.Nullable;

import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.Columns;
import com.ixratia.app.entity.Counters;
import com.ixratia.app.entity.base.ShareData;

import java.util.List;

public class AudioDetail {

    private int                 index;
    private TemplateInfo        template_info;
    private Post                post;
    private String              id;
    private String              title;
    private String              published_at;
    private long                entity_id;
    private long                duration_128;
    public  long                filesize;
    public  long                duration;
    private long                filesize_128;
    private long                duration_64;
    private long                filesize_64;
    private String              url;
    private String              url_128;
    private String              url_64;
    private boolean             favorite_status;
    private ShareData           share_data;
    private Columns column;
    public  Counters            counters;
    public  boolean             isLast;

    /**
     * index stays -1 until setIndex is called, marking an item with no position assigned.
     */
    public AudioDetail() {
        index = -1;
    }

    /**
     * 0 without a post; getArticleType passes this on as the goods id.
     */
    private long getGoodsId() {
        return post == null ? 0 : post.getGoodsId();
    }

    private boolean isFree() {
        return post != null && post.isFree();
    }

    public String getArticleCover() {
        return post == null ? "" : post.getCover();
    }

    /**
     * Passes the fixed type "post", the goods id, the free flag and 0 to ContentUtils.getType;
     * without a post the id is 0 and the flag false.
     */
    public String getArticleType() {
        return ContentUtils.getType("post", getGoodsId(), isFree(), 0);
    }

    public String getColumnName() {
        if (column == null) {
            return "";
        }
        return column.name == null ? "" : column.name;
    }

    /**
     * May return null, whereas getColumnName maps a missing column or name to "".
     */
    @Nullable
    public Columns getColumns() {
        return column;
    }

    public String getCommentCount() {
        return counters == null ? "" : ContentUtils.convertCount(counters.getComment());
    }

    public String getCover() {
        return template_info == null ? "" : template_info.getCover();
    }

    /**
     * Takes the first non-zero of duration_128, duration_64 and duration; for example 0, 240 and
     * 300 give 240, and all zero give 0.
     */
    public long getDuration() {
        long id = duration_128;
        if (id == 0) {
            id = duration_64;
            if (id == 0) {
                id = duration;
            }
        }
        return id;
    }

    public long getEntityId() {
        return entity_id;
    }

    public String getEntityTitle() {
        return post == null ? "" : post.getTitle();
    }

    /**
     * Same order for file size: a non-zero filesize_128 wins even when the other two are set.
     */
    public long getFileSize() {
        long size = filesize_128;
        if (size == 0) {
            size = filesize_64;
            if (size == 0) {
                size = filesize;
            }
        }
        return size;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getPublishedAt() {
        return published_at == null ? "" : published_at;
    }

    /**
     * A missing share_data yields a new empty ShareData on each call, and it is not stored.
     */
    public ShareData getShareData() {
        return share_data == null ? new ShareData() : share_data;
    }

    public String getTemplateTitle() {
        return template_info == null ? "" : template_info.getTitle();
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    /**
     * Returned raw and possibly null, unlike getUrl, which maps null to "".
     */
    public String getUrl128() {
        return url_128;
    }

    public String getUrl64() {
        return url_64;
    }

    public boolean isFavorite() {
        return favorite_status;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public static class Post {

        private long goods_id;
        private String cover;
        private String title;
        private int is_free;

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public long getGoodsId() {
            return goods_id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        /**
         * Only 1 counts as free; 0, 2 or any other value gives false.
         */
        public boolean isFree() {
            return is_free == 1;
        }
    }

    public static class TemplateInfo {

        private List<String> template_cover;
        private String       template_title;

        public String getCover() {
            return (template_cover == null || template_cover.isEmpty()) ? "" : template_cover.get(0);
        }

        public String getTitle() {
            return template_title == null ? "" : template_title;
        }
    }
}
