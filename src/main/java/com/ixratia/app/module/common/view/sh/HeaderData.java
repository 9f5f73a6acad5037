/*
 * Immutable bundle of profile-style values that header views display: seven kind flags, a follow
 * flag, text fields, display counts and optional share data. Values are gathered through the
 * nested Builder. Each chained setter there stores one value and returns the same builder. build()
 * then copies everything into a new instance through the private constructor. The instance has no
 * setters, so a header that needs new values gets a freshly built instance.
 */
package com.ixratia.app.module.common.view.sh;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixratia.app.entity.base.ShareData;

public class HeaderData {
    /**
     * The kind flags are independent booleans, and nothing here stops more than one from being
     * true, so readers decide which one to test first.
     */
    private boolean user;
    private boolean author;
    private boolean me;
    private boolean column;
    private boolean tag;
    private boolean audio;
    private boolean album;

    private String id;
    private String name;
    private String avatar;
    private String title;
    private String intro;
    /**
     * Counts are kept as strings, so they are shown exactly as given and never parsed here.
     */
    private String contentCount;
    private String followCount;
    private String fansCount;
    private String cover;
    private String weiboUID;
    private boolean follow;
    private ShareData shareData;

    /**
     * Only reachable through Builder.build(). Later setter calls on the same builder do not change
     * an instance that was already built.
     */
    private HeaderData(Builder builder) {
        this.user = builder.user;
        this.author = builder.author;
        this.me = builder.me;
        this.column = builder.column;
        this.audio = builder.audio;
        this.tag = builder.tag;
        this.id = builder.id;
        this.name = builder.name;
        this.avatar = builder.avatar;
        this.title = builder.title;
        this.intro = builder.intro;
        this.contentCount = builder.contentCount;
        this.followCount = builder.followCount;
        this.fansCount = builder.fansCount;
        this.cover = builder.cover;
        this.weiboUID = builder.weiboUID;
        this.follow = builder.follow;
        this.shareData = builder.shareData;
        this.album = builder.album;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContentCount() {
        return contentCount;
    }

    public String getCover() {
        return cover;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    /**
     * This is the one value with no builder default. It stays null unless shareData(...) was
     * called with a non-null value.
     */
    @Nullable
    public ShareData getShareData() {
        return shareData;
    }

    public String getTitle() {
        return title;
    }

    public String getWeiboUID() {
        return weiboUID;
    }

    public boolean isAlbum() {
        return album;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isAuthor() {
        return author;
    }

    public boolean isColumn() {
        return column;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isMe() {
        return me;
    }

    public boolean isTag() {
        return tag;
    }

    public boolean isUser() {
        return user;
    }

    /**
     * The defaults make a bare new Builder().build() usable: strings are empty, the three counts
     * are "0", flags are false and shareData is null.
     */
    public static class Builder {
        private boolean user;
        private boolean author;
        private boolean me;
        private boolean column;
        private boolean tag;
        private boolean audio;
        private String id = "";
        private String name = "";
        private String avatar = "";
        private String title = "";
        private String intro = "";
        private String contentCount = "0";
        private String followCount = "0";
        private String fansCount = "0";
        private String cover = "";
        private String weiboUID = "";
        private boolean follow;
        private ShareData shareData;
        private boolean album;

        public Builder avatar(@NonNull String avatar) {
            this.avatar = avatar;
            return this;
        }

        /**
         * Can be called more than once; each call returns a separate instance that holds the
         * builder's current values.
         */
        public HeaderData build() {
            return new HeaderData(this);
        }

        public Builder contentCount(@NonNull String contentCount) {
            this.contentCount = contentCount;
            return this;
        }

        public Builder cover(@NonNull String cover) {
            this.cover = cover;
            return this;
        }

        public Builder fansCount(@NonNull String fansCount) {
            this.fansCount = fansCount;
            return this;
        }

        public Builder followCount(@NonNull String followCount) {
            this.followCount = followCount;
            return this;
        }

        public Builder id(@NonNull String id) {
            this.id = id;
            return this;
        }

        public Builder intro(@NonNull String intro) {
            this.intro = intro;
            return this;
        }

        public Builder isAlbum(boolean album) {
            this.album = album;
            return this;
        }

        public Builder isAudio(boolean audio) {
            this.audio = audio;
            return this;
        }

        public Builder isAuthor(boolean author) {
            this.author = author;
            return this;
        }

        public Builder isColumn(boolean column) {
            this.column = column;
            return this;
        }

        public Builder isFollow(boolean follow) {
            this.follow = follow;
            return this;
        }

        public Builder isMe(boolean me) {
            this.me = me;
            return this;
        }

        public Builder isTag(boolean tag) {
            this.tag = tag;
            return this;
        }

        public Builder isUser(boolean user) {
            this.user = user;
            return this;
        }

        public Builder name(@NonNull String name) {
            this.name = name;
            return this;
        }

        public Builder shareData(ShareData shareData) {
            this.shareData = shareData;
            return this;
        }

        public Builder title(@NonNull String title) {
            this.title = title;
            return this;
        }

        public Builder weiboUID(@NonNull String weiboUID) {
            this.weiboUID = weiboUID;
            return this;
        }
    }
}
