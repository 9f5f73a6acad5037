/*
 * Stores news interaction events as rows of the NewsMTADB table through the litesuits ORM via
 * OrmManager; each row pairs an article id with an event type. getReport rolls the stored rows up
 * into one NewsMTA for each distinct newsID, counting open, close, link and comment events and
 * adding the device id. The class is also Parcelable and writes and reads id, newsID and type in
 * the same order.
 */
package com.ixratia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.cache.OrmManager;

import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UserIdUtils;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.util.ArrayList;
import java.util.List;

@Table("NewsMTADB")
public class NewsMTADB implements Parcelable {

    /**
     * The ORM assigns this auto-increment key on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    @com.litesuits.orm.db.annotation.Column("newsID")
    public String newsID; // 文章ID
    /**
     * getReport counts the four values "open", "close", "link" and "comment"; rows with any other
     * type are stored but not counted.
     */
    @com.litesuits.orm.db.annotation.Column("type")
    public String type; // open 打开, close 关闭, comment 评论点击, link 内容链接

    public NewsMTADB() {
    }

    protected NewsMTADB(Parcel in) {
        // Reads id, newsID and type in the order writeToParcel writes them; changing one side
        // without the other corrupts the rebuilt object.
        id = in.readLong();
        newsID = in.readString();
        type = in.readString();
    }

    public static final Creator<NewsMTADB> CREATOR = new Creator<NewsMTADB>() {
        @Override
        public NewsMTADB createFromParcel(Parcel in) {
            return new NewsMTADB(in);
        }

        @Override
        public NewsMTADB[] newArray(int size) {
            return new NewsMTADB[size];
        }
    };

    /**
     * 统计列表中的事件
     *
     * @return 统计列表
     */
    public static List<NewsMTA> getReport() {
        QueryBuilder<NewsMTADB> qb = new QueryBuilder<>(NewsMTADB.class);
        // Grouping by newsID yields one row per distinct article id, and only newsID is read from
        // each row.
        List<NewsMTADB> list = OrmManager.INSTANCE.query(qb.groupBy("newsID"));
        List<NewsMTA> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NewsMTA mta = new NewsMTA();
            mta.newsID = list.get(i).newsID;
            QueryBuilder<NewsMTADB> qbOpen = new QueryBuilder<>(NewsMTADB.class);
            // Each counter runs its own count query on newsID AND type, so a type with no rows
            // gives "0". Example: rows (A, open), (A, open), (A, link) give openNum "2", closeNum
            // "0", contentLinkNum "1" and commentNum "0".
            qbOpen.whereEquals("newsID", mta.newsID).whereAppendAnd().whereEquals("type", "open");
            mta.openNum = OrmManager.INSTANCE.count(qbOpen) + "";
            QueryBuilder<NewsMTADB> qbClose = new QueryBuilder<>(NewsMTADB.class);
            qbClose.whereEquals("newsID", mta.newsID).whereAppendAnd().whereEquals("type", "close");
            mta.closeNum = OrmManager.INSTANCE.count(qbClose) + "";
            QueryBuilder<NewsMTADB> qbContentLink = new QueryBuilder<>(NewsMTADB.class);
            qbContentLink.whereEquals("newsID", mta.newsID).whereAppendAnd().whereEquals("type", "link");
            mta.contentLinkNum = OrmManager.INSTANCE.count(qbContentLink) + "";
            QueryBuilder<NewsMTADB> qbComment = new QueryBuilder<>(NewsMTADB.class);
            qbComment.whereEquals("newsID", mta.newsID).whereAppendAnd().whereEquals("type", "comment");
            mta.commentNum = OrmManager.INSTANCE.count(qbComment) + "";
            // 设备ID
            mta.deviceId = UserIdUtils.getID(ResourceUtils.getContext());
            dataList.add(mta);
        }
        // An empty table gives an empty list; no stored rows are removed here.
        return dataList;
    }

    public static List<NewsMTADB> queryListDepart() {
        // Returns every stored event row without grouping or counting.
        return OrmManager.INSTANCE.queryAll(NewsMTADB.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(newsID);
        dest.writeString(type);
    }
}
