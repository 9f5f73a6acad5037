package com.ixratia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The organisation a news flash contributor belongs to. Parcelable because it travels in the
 * arguments of the organisation dialog.
 */
public class OrgInfo implements Parcelable {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(this.name);
        dest.writeString(this.avatar);
    }

    protected OrgInfo(Parcel in) {
        this.name = in.readString();
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<OrgInfo> CREATOR = new Parcelable.Creator<OrgInfo>() {
        @Override
        public OrgInfo createFromParcel(Parcel source) {
            return new OrgInfo(source);
        }

        @Override
        public OrgInfo[] newArray(int size) {
            return new OrgInfo[size];
        }
    };
}
