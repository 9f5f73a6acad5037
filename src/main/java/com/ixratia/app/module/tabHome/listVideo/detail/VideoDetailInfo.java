/*
 * A plain mutable holder for a video page header. VideoDetailPresenter fills it from the detail
 * response, and the fragment reads and changes it for display, liking and following. Most string
 * fields start as "" and the share info starts as an empty object, so their getters return
 * non-null unless a setter was given null.
 */
package com.ixratia.app.module.tabHome.listVideo.detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixratia.app.entity.Columns;
import com.ixratia.app.entity.User;
import com.ixratia.app.entity.detail.VideoDetail;
import com.ixratia.app.module.common.share.bean.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailInfo {

    private String id = "";

    private String url = "";

    private String cover = "";

    private String title = "";

    private String columnName = "";

    private String time = "";

    private Columns columns;

    private List<VideoDetail.Tag> tags = new ArrayList<>();

    /**
     * The count is kept as display text, and the fragment stores "" whenever the count drops to
     * zero or below.
     */
    private String likeCount = "";

    private ShareInfo share = new ShareInfo();

    private boolean commentFlag;

    private boolean followed;

    private boolean liked;

    /**
     * Public fields the presenter sets directly. commentCount is the text passed to
     * showCommentCount.
     */
    public String commentCount;

    public User user;

    public String summary;

    public String getColumnName() {
        return columnName;
    }

    @Nullable
    public Columns getColumns() {
        return columns;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the count text. The liked flag comes from isLike instead.
     */
    public String getLike() {
        return likeCount;
    }

    public ShareInfo getShare() {
        return share;
    }

    public List<VideoDetail.Tag> getTags() {
        return tags;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return null == url ? "" : url;
    }

    public boolean hasComment() {
        return commentFlag;
    }

    public boolean isFollow() {
        return followed;
    }

    public boolean isLike() {
        return liked;
    }

    public void setColumnName(@NonNull String columnName) {
        this.columnName = columnName;
    }

    public void setColumns(@Nullable Columns columns) {
        this.columns = columns;
    }

    public void setCover(@NonNull String cover) {
        this.cover = cover;
    }

    public void setFollow(boolean followed) {
        this.followed = followed;
    }

    public void setHasComment(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    /**
     * There are two setLike overloads: this String one sets the count, and the boolean one at the
     * end sets the liked flag. The argument type decides which one runs.
     */
    public void setLike(@NonNull String likeCount) {
        this.likeCount = likeCount;
    }

    public void setShare(@NonNull ShareInfo share) {
        this.share = share;
    }

    public void setTags(@NonNull List<VideoDetail.Tag> tags) {
        this.tags = tags;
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

    public void setLike(boolean liked) {
        this.liked = liked;
    }
}
