/*
 * Mutable holder for what the audio detail screen shows. AudioDetailPresenter fills it field by
 * field from the server's AudioDetail and hands it to View2.updateAudioDetail. It has plain
 * getters and setters and no logic.
 */
package com.ixratia.app.module.tabHome.listAudio.detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixratia.app.entity.Columns;
import com.ixratia.app.module.common.share.bean.ShareInfo;

public class AudioDetailInfo {
    /**
     * These start as empty strings, so their getters return non-null until a setter runs; the
     * setters are annotated NonNull to keep it that way.
     */
    private String id = "", url = "", url64 = "", url128 = "", cover = "", title = "", columnName = "";
    private String time = "";
    /**
     * Has no initializer and stays null when the detail has no column, which is why its getter is
     * marked Nullable.
     */
    private Columns columns;
    /**
     * Kept as the string the server sends, and null until set.
     */
    private String commentCount;
    private String articleType;
    private String articleCover;
    /**
     * Together with the other article fields, it is filled from the entity fields of the detail;
     * it stays 0 until set.
     */
    private long articleId;
    private String articleTitle;
    private boolean favorite;

    /**
     * Starts as an empty ShareInfo, so getShare is non-null even before setShare.
     */
    private ShareInfo share = new ShareInfo();
    /**
     * Public as well as having accessors; the field and its getter and setter all read and write
     * the same value, and so does duration.
     */
    public long fileSize;
    public long duration;

    public String getArticleCover() {
        return articleCover;
    }

    public long getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getColumnName() {
        return columnName;
    }

    @Nullable
    public Columns getColumns() {
        return columns;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCover() {
        return cover;
    }

    public long getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id;
    }

    public ShareInfo getShare() {
        return share;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl128() {
        return url128;
    }

    public String getUrl64() {
        return url64;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setArticleCover(@NonNull String articleCover) {
        this.articleCover = articleCover;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(@NonNull String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleType(@NonNull String articleType) {
        this.articleType = articleType;
    }

    public void setColumnName(@NonNull String columnName) {
        this.columnName = columnName;
    }

    public void setColumns(@Nullable Columns columns) {
        this.columns = columns;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCover(@NonNull String cover) {
        this.cover = cover;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setShare(@NonNull ShareInfo share) {
        this.share = share;
    }

    public void setTime(@NonNull String time) {
        this.time = time;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }

    public void setUrl128(@NonNull String url128) {
        this.url128 = url128;
    }

    public void setUrl64(@NonNull String url64) {
        this.url64 = url64;
    }
}
