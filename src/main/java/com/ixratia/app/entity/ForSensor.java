/*
 * Bundles four media event strings (content type, source, value and title) so they can be sent
 * through a Parcel between components. The static create methods are the only way to fill all four
 * fields, since the constructor that takes them is private. create also replaces an empty or null
 * content type with "article". writeToParcel and the Parcel constructor share one field order,
 * which both must keep.
 */
package com.ixratia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ForSensor implements Parcelable {
    public static final Parcelable.Creator<ForSensor> CREATOR = new Parcelable.Creator<ForSensor>() {
        @Override
        public ForSensor createFromParcel(Parcel source) {return new ForSensor(source);}

        @Override
        public ForSensor[] newArray(int size) {return new ForSensor[size];}
    };
    public String media_content_type;
    public String media_source;
    public String media_event_value;

    public String media_event_title;

    /**
     * The public no-argument constructor leaves all four fields null and skips the "article"
     * default that create applies.
     */
    public ForSensor() {
    }

    /**
     * Delegates with an empty title, so this overload never produces a null media_event_title.
     */
    public static ForSensor create(String media_content_type, String media_source, String media_event_value) {
        return create(media_content_type, media_source, media_event_value, "");
    }

    public static ForSensor create(String media_content_type,
            String media_source,
            String media_event_value,
            String media_event_title) {
        // TextUtils.isEmpty is true for both null and "", so either one becomes "article". Any
        // other string, even a single space, is kept as it is.
        media_content_type = TextUtils.isEmpty(media_content_type) ? "article" : media_content_type;
        return new ForSensor(media_content_type, media_source, media_event_value, media_event_title);
    }

    /**
     * Private, so outside callers must use create or the no-argument constructor.
     */
    private ForSensor(String media_content_type, String media_source, String media_event_value, String media_event_title) {
        this.media_content_type = media_content_type;
        this.media_source = media_source;
        this.media_event_value = media_event_value;
        this.media_event_title = media_event_title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor below reads the same four strings in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.media_content_type);
        dest.writeString(this.media_source);
        dest.writeString(this.media_event_value);
        dest.writeString(this.media_event_title);
    }

    protected ForSensor(Parcel in) {
        this.media_content_type = in.readString();
        this.media_source = in.readString();
        this.media_event_value = in.readString();
        this.media_event_title = in.readString();
    }

}
