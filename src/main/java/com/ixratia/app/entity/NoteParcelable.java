/*
 * Carries a note's display fields as nine strings between Android components through Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, so adding or moving a field means changing both together. CREATOR links the
 * constructor to the framework.
 */
package com.ixratia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteParcelable implements Parcelable {

    public String columnName;
    public String articleId;
    public String goodsId;
    public String goodsUrl;
    public String avatarUrl;
    public String userName;
    public String crossedContent;
    public String noteContent;
    public String noteId;

    /**
     * No-arg constructor for building an instance field by field before it is parcelled.
     */
    public NoteParcelable() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in NoteParcelable(Parcel), from columnName first to
        // noteId last.
        dest.writeString(this.columnName);
        dest.writeString(this.articleId);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsUrl);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.userName);
        dest.writeString(this.crossedContent);
        dest.writeString(this.noteContent);
        dest.writeString(this.noteId);
    }

    public NoteParcelable(Parcel in) {
        this.columnName = in.readString();
        this.articleId = in.readString();
        this.goodsId = in.readString();
        this.goodsUrl = in.readString();
        this.avatarUrl = in.readString();
        this.userName = in.readString();
        this.crossedContent = in.readString();
        this.noteContent = in.readString();
        this.noteId = in.readString();
    }

    /**
     * The framework looks up this static CREATOR field to rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<NoteParcelable> CREATOR = new Parcelable.Creator<NoteParcelable>() {
        @Override
        public NoteParcelable createFromParcel(Parcel source) {
            return new NoteParcelable(source);
        }

        @Override
        public NoteParcelable[] newArray(int size) {
            return new NoteParcelable[size];
        }
    };
}
