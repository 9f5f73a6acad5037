/*
 * Holds the display values for one comment row and its optional replied-to parent, filled in by
 * CommentPresenter.toCommentItems. String fields start as empty strings, while parentState and
 * data start as null. The reply getter and setter are placeholders: getReply returns an empty
 * string and setReply stores nothing.
 */
package com.ixratia.app.module.news.newsComment;

import android.support.annotation.NonNull;

/**
 * Comment list item model.
 */
@Deprecated
public class CommentItem {
    private String userId = "";
    private String id = "";
    // total count of comments
    private String totalCount = "";
    private String avatar = "";
    private String name = "";
    private String time = "";
    private String content = "";
    private String replyName = "";
    private String replyContent = "";
    /**
     * The like count is kept as text and set through setLike(String), unlike the liked flag below.
     */
    private String likeCount = "";
    private boolean author;
    private boolean self;
    private boolean deleted;
    private boolean forbid;
    /**
     * Set through the boolean overload of setLike and read through isLike.
     */
    private boolean liked;
    //回复的评论是否被禁言,
    private boolean parentForbid;
    /**
     * Set to true only when the source comment has a parent, and in that case replyName and
     * replyContent are filled in.
     */
    private boolean hasReply;
    // state of the replied-to comment
    private String parentState;
    /**
     * The presenter stores the source NewsComment here, and for the first item on refresh it is
     * passed to CommentFragment.setExtraData.
     */
    private Object data;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public Object getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the count string; the liked flag is read through isLike.
     */
    public String getLike() {
        return likeCount;
    }

    public String getName() {
        return name;
    }

    public String getParentState() {
        return parentState;
    }

    /**
     * Always returns an empty string, whatever setReply was given.
     */
    @Deprecated
    public String getReply() {
        return "";
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getTime() {
        return time;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAuthor() {
        return author;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isForbid() {
        return forbid;
    }

    public boolean isHasReply() {
        return hasReply;
    }

    public boolean isLike() {
        return liked;
    }

    public boolean isParentForbid() {
        return parentForbid;
    }

    public boolean isSelf() {
        return self;
    }

    public void setAuthor(boolean author) {
        this.author = author;
    }

    public void setAvatar(@NonNull String avatar) {
        this.avatar = avatar;
    }

    public void setContent(@NonNull String content) {
        this.content = content;
    }

    /**
     * The parameter is marked non-null, but the field stays null until this is called.
     */
    public void setData(@NonNull Object data) {
        this.data = data;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }

    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    /**
     * The two setLike overloads write different fields: the String one sets the count and the
     * boolean one sets the liked flag.
     */
    public void setLike(@NonNull String like) {
        this.likeCount = like;
    }

    public void setLike(boolean like) {
        this.liked = like;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setParentForbid(boolean parentForbid) {
        this.parentForbid = parentForbid;
    }

    public void setParentState(String parentState) {
        this.parentState = parentState;
    }

    /**
     * Discards its argument.
     */
    @Deprecated
    public void setReply(String reply) {
    }

    public void setReplyContent(@NonNull String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyName(@NonNull String replyName) {
        this.replyName = replyName;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setTime(@NonNull String time) {
        this.time = time;
    }

    public void setTotalCount(@NonNull String totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }
}
