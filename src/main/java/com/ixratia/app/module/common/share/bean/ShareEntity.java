/*
 * Carries one share payload (titles, text, URLs, image paths, a type, a source code and extra
 * args) to the share channels, which read it through the getters. Instances come from
 * ShareEntityBuilder or from a Parcel, so they can travel inside Intents and Bundles.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. After
 * construction only the URL can change.
 */
package com.ixratia.app.module.common.share.bean;

import android.support.annotation.NonNull;

public class ShareEntity implements android.os.Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances. createFromParcel delegates
     * to the private Parcel constructor, and newArray only allocates an empty array of the
     * requested length.
     */
    public static final android.os.Parcelable.Creator<ShareEntity> CREATOR = new android.os.Parcelable.Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(android.os.Parcel source) {
            return new ShareEntity(source);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };
    /**
     * Both constructors overwrite these initializers, so the defaults that take effect are the
     * builder's or the parcel's values, not these.
     */
    private String title = "";
    private String rawTitle = "";
    private String description = "";
    private String content = "";
    private String url = "";

    private String imgPath = "";
    private String imgUrl = "";
    private String imgDefault = "";

    private String type = "";
    private Boolean img;
    /**
     * ShareWB compares this against ShareHelper.FROM_TYPE_20 to force a plain-text Weibo message.
     */
    private int from;// 来源
    private String args;
    private String mediaUrl = "";

    @NonNull
    public String getArgs() {
        return args;
    }

    @NonNull
    public String getContent() {
        return content;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public int getFrom() {
        return from;
    }

    @NonNull
    public String getImgDefault() {
        return imgDefault;
    }

    @NonNull
    public String getImgPath() {
        return imgPath;
    }

    @NonNull
    public String getImgUrl() {
        return imgUrl;
    }

    @NonNull
    public String getMediaUrl() {
        return mediaUrl;
    }

    @NonNull
    public String getRawTitle() {
        return rawTitle;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public boolean isImg() {
        return img;
    }

    /**
     * The only mutator; every other field is fixed once the entity is constructed.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. The Parcel constructor reads in exactly this
     * sequence, so adding, removing or reordering a field must be mirrored there, or every later
     * field shifts. img is written as one byte: 1 for true, 0 for false.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.rawTitle);
        dest.writeString(this.description);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.imgPath);
        dest.writeString(this.imgUrl);
        dest.writeString(this.imgDefault);
        dest.writeByte(this.img ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeInt(this.from);
        dest.writeString(this.args);
        dest.writeString(this.mediaUrl);
    }

    private ShareEntity(ShareEntityBuilder builder) {
        this.title = builder.title;
        this.rawTitle = builder.rawTitle;
        this.description = builder.description;
        this.content = builder.content;
        this.url = builder.url;
        this.imgPath = builder.imgPath;
        this.imgUrl = builder.imgUrl;
        this.imgDefault = builder.imgDefault;
        this.img = builder.img;
        this.type = builder.type;
        this.from = builder.from;
        this.args = builder.args;
        this.mediaUrl = builder.mediaUrl;
    }

    /**
     * Reads fields back in the order writeToParcel wrote them, and treats any nonzero byte as true
     * for img.
     */
    private ShareEntity(android.os.Parcel in) {
        this.title = in.readString();
        this.rawTitle = in.readString();
        this.description = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.imgPath = in.readString();
        this.imgUrl = in.readString();
        this.imgDefault = in.readString();
        this.img = in.readByte() != 0;
        this.type = in.readString();
        this.from = in.readInt();
        this.args = in.readString();
        this.mediaUrl = in.readString();
    }

    /**
     * Collects values through chained setters, each of which returns this, and build() copies them
     * into a new ShareEntity. type starts as "webpage" and from as 0. args and mediaUrl start
     * null, unlike the other strings, which start empty.
     */
    public static class ShareEntityBuilder {


        String title = "";
        String rawTitle = "";
        String description = "";
        String content = "";
        String url = "";
        String imgPath = "";
        String imgUrl = "";
        String imgDefault = "";
        boolean img;
        String type = "webpage";
        int from;
        String args;
        String mediaUrl;

        public ShareEntityBuilder args(String args) {
            this.args = args;
            return this;
        }

        /**
         * Each call creates a fresh entity from the current values, so one builder can produce
         * several entities.
         */
        public ShareEntity build() {
            return new ShareEntity(this);
        }

        public ShareEntityBuilder content(@NonNull String content) {
            this.content = content;
            return this;
        }

        public ShareEntityBuilder description(@NonNull String description) {
            this.description = description;
            return this;
        }

        public ShareEntityBuilder from(int from) {
            this.from = from;
            return this;
        }

        public ShareEntityBuilder imgDefault(@NonNull String imgDefault) {
            this.imgDefault = imgDefault;
            return this;
        }

        public ShareEntityBuilder imgPath(@NonNull String imgPath) {
            this.imgPath = imgPath;
            return this;
        }

        public ShareEntityBuilder imgUrl(@NonNull String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public ShareEntityBuilder isImg(boolean img) {
            this.img = img;
            return this;
        }

        public ShareEntityBuilder mediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public ShareEntityBuilder rawTitle(@NonNull String rawTitle) {
            this.rawTitle = rawTitle;
            return this;
        }

        public ShareEntityBuilder title(@NonNull String title) {
            this.title = title;
            return this;
        }

        public ShareEntityBuilder type(String type) {
            this.type = type;
            return this;
        }

        public ShareEntityBuilder url(@NonNull String url) {
            this.url = url;
            return this;
        }
    }
}
