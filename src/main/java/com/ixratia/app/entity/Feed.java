/*
 * Describes a selectable feed channel that is stored in a LiteOrm table and also passed between
 * components as a Parcelable. Rows are grouped by whereFrom, which delete and queryListDepart use
 * as the filter column. The primary key whereFromId is assigned by the app itself and is also the
 * only field that equals and hashCode compare. Only five fields travel through a Parcel, so
 * whereFromId, the three flags and the @Ignore fields come back with default values after
 * unparcelling.
 */
package com.ixratia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.cache.OrmManager;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

@Table(Feed.TABLE_NAME)
public class Feed implements Parcelable {

    /**
     * The two candidate values for whereFrom, used to tell which list a stored feed row belongs
     * to.
     */
    public static final String FROM_DEFAULT = "defaultC";
    public static final String FROM_INDUSTRY = "industryC";

    public static final String TABLE_NAME = "Feed";

    /**
     * An empty marker for String parameters meant to hold a whereFrom value. It has no members or
     * retention, so nothing checks the value.
     */
    public @interface FeedFromWhere {}

    public static final Parcelable.Creator<Feed> CREATOR = new Parcelable.Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel source) {return new Feed(source);}

        @Override
        public Feed[] newArray(int size) {return new Feed[size];}
    };

    /**
     * AssignType.BY_MYSELF means LiteOrm does not generate this key, so the app must set it before
     * saving a row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String whereFromId;

    // fully qualified: the entity package has its own Column class
    @com.litesuits.orm.db.annotation.Column("id")
    public String id;
    @com.litesuits.orm.db.annotation.Column("name")
    public String name = "";
    @com.litesuits.orm.db.annotation.Column("key")
    public String key = "";
    @com.litesuits.orm.db.annotation.Column("api")
    public String api;

    /**
     * {@link FeedFromWhere}
     */
    @com.litesuits.orm.db.annotation.Column("whereFrom")
    public String whereFrom;

    @com.litesuits.orm.db.annotation.Column("selected")
    public boolean selected;

    @com.litesuits.orm.db.annotation.Column("showNew")
    public boolean showNew;

    @com.litesuits.orm.db.annotation.Column("showHot")
    public boolean showHot;

    @Ignore
    public String published_at;
    @Ignore
    public String mark;

    public Feed() {
        super();
    }

    public Feed(String id, String name, boolean selected) {
        super();
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    /**
     * Deletes every row whose whereFrom column equals the argument, for example every row tagged
     * FROM_INDUSTRY.
     */
    public static void delete(String whereFrom) {
        String clause = "whereFrom";
        OrmManager.INSTANCE.deleteWhere(Feed.class, clause, whereFrom);
    }

    /**
     * Loads every stored feed whose whereFrom column matches, which makes this the read side of
     * delete for the same group.
     */
    public static List<Feed> queryListDepart(@FeedFromWhere String whereFrom) {
        String clause = "whereFrom";
        return OrmManager.INSTANCE.getQueryByWhere(Feed.class, clause, whereFrom);
    }

    /**
     * Identity depends only on whereFromId. Two feeds with different names but the same key are
     * equal, and two feeds with a null key are also equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Feed.class != obj.getClass()) {
            return false;
        }
        Feed feed = (Feed) obj;
        return (whereFromId != null ? whereFromId.equals(feed.whereFromId) : feed.whereFromId == null);
    }

    @Override
    public int hashCode() {
        return whereFromId != null ? whereFromId.hashCode() : 0;
    }

    /**
     * Returns the display name, so a feed built with a null name prints as null.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, api, name, key and whereFrom. The Parcel constructor below must read them back in
     * exactly this order, or the values shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.api);
        dest.writeString(this.name);
        dest.writeString(this.key);
        dest.writeString(this.whereFrom);
    }

    protected Feed(Parcel in) {
        this.id = in.readString();
        this.api = in.readString();
        this.name = in.readString();
        this.key = in.readString();
        this.whereFrom = in.readString();
    }

}
