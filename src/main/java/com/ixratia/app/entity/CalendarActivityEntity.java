package com.ixratia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event of the activity calendar. time is a date-time string. Parcelable because it travels
 * in the arguments of the calendar dialog.
 */
public class CalendarActivityEntity implements Parcelable {
    private String title;
    private String description;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.time);
    }

    protected CalendarActivityEntity(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.time = in.readString();
    }

    public static final Parcelable.Creator<CalendarActivityEntity> CREATOR = new Parcelable.Creator<CalendarActivityEntity>() {
        @Override
        public CalendarActivityEntity createFromParcel(Parcel source) {
            return new CalendarActivityEntity(source);
        }

        @Override
        public CalendarActivityEntity[] newArray(int size) {
            return new CalendarActivityEntity[size];
        }
    };
}
