/*
 * Carries a post's title, id, cover, content and summary with plain getters and setters, and makes
 * them Parcelable so they can pass between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order (title, id, cover, content, summary), or
 * values read back land in the wrong fields.
 */
package com.ixratia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PostBasicEntity implements Parcelable {
    private String title;
    private long id;
    private String cover;
    private String content;
    private String summary;

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public long getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<PostBasicEntity> CREATOR = new Creator<PostBasicEntity>() {
        @Override
        public PostBasicEntity createFromParcel(Parcel source) {
            return new PostBasicEntity(source);
        }

        @Override
        public PostBasicEntity[] newArray(int size) {
            return new PostBasicEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five fields in a fixed order; a Parcel carries no field names, so the reader has
     * to take them back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeLong(this.id);
        dest.writeString(this.cover);
        dest.writeString(this.content);
        dest.writeString(this.summary);
    }

    public PostBasicEntity() {
    }

    /**
     * Reads in the order writeToParcel wrote; the long id sits between strings, so reordering here
     * would misread every later value.
     */
    protected PostBasicEntity(Parcel in) {
        this.title = in.readString();
        this.id = in.readLong();
        this.cover = in.readString();
        this.content = in.readString();
        this.summary = in.readString();
    }
}
