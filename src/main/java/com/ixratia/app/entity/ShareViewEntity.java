/*
 * Carries what a share view needs for a single article or a collection of works, and is Parcelable
 * so it can pass between Android components. Setters fill the id, time, title, position, cover
 * list, cover, summary, share url and news type. writeToParcel and the Parcel constructor move
 * these same nine values, in matching order.
 */
package com.ixratia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixratia.app.module.common.share.bean.SharePost;

import java.util.List;

public class ShareViewEntity implements Parcelable {
    private int position; //位置，用于分享作品集的索引
    private String time;  //时间（用于详情页分享）
    private String title; //标题(用于详情页分享)
    private String id;    //文章的ID
    private String cover; //封面
    private String content; //摘要
    private String share_url; //分享的链接
    private int newsType; //新闻类型
    private List<String> coverList; //作品集的多张封面
    private String libraryDate; //作品集的日期
    private String userName; //作者名
    private String userAvatar; //作者头像
    private List<SharePost> items; //作品集的文章

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLibraryDate() {
        return libraryDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public List<SharePost> getItems() {
        return items;
    }

    public List<String> getCoverList() {
        return coverList;
    }

    public void setCoverList(List<String> coverList) {
        this.coverList = coverList;
    }

    /**
     * Android calls createFromParcel to rebuild an instance, and newArray when it needs a typed
     * array of them.
     */
    public static final Creator<ShareViewEntity> CREATOR = new Creator<ShareViewEntity>() {
        @Override
        public ShareViewEntity createFromParcel(Parcel source) {
            return new ShareViewEntity(source);
        }

        @Override
        public ShareViewEntity[] newArray(int size) {
            return new ShareViewEntity[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, time, title, position, coverList, cover, content, share_url and newsType in that
     * order, which differs from the field declaration order. The constructor below must mirror it
     * exactly, because Parcel reads are positional and a single swap would misassign every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.time);
        dest.writeString(this.title);
        dest.writeInt(this.position);
        dest.writeStringList(this.coverList);
        dest.writeString(this.cover);
        dest.writeString(this.content);
        dest.writeString(this.share_url);
        dest.writeInt(this.newsType);
    }

    public ShareViewEntity() {
    }

    /**
     * Mirrors writeToParcel: three strings, then position as an int, then the cover list through
     * createStringArrayList, which rebuilds a fresh ArrayList from what writeStringList wrote; a
     * null coverList comes back as null.
     */
    protected ShareViewEntity(Parcel in) {
        this.id = in.readString();
        this.time = in.readString();
        this.title = in.readString();
        this.position = in.readInt();
        this.coverList = in.createStringArrayList();
        this.cover = in.readString();
        this.content = in.readString();
        this.share_url = in.readString();
        this.newsType = in.readInt();
    }
}
