/*
 * Holds one playable audio item with its linked article, column, download and subscription state,
 * so it can be passed between Android components as a Parcelable. writeToParcel and readFromParcel
 * handle the same fields in the same order, and they must stay in step. The highlight flag is the
 * only field left out of the Parcel, so a copy rebuilt from a Parcel always has highlight set to
 * false. getColumnName is the only getter that replaces null with an empty string.
 */
package com.ixratia.app.player.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Audio implements Parcelable {

    /**
     * Required by Parcelable: createFromParcel hands the Parcel to the protected constructor, and
     * newArray sizes arrays for typed-array reads.
     */
    public static final Parcelable.Creator<Audio> CREATOR = new Parcelable.Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel source) {return new Audio(source);}

        @Override
        public Audio[] newArray(int size) {return new Audio[size];}
    };
    private long    id;          //音频ID
    private String  cover;       //音频的展示图
    private String  title;       //音频的标题
    private String  artist;      //音频的作者
    private String  url;         //音频地址
    private long    articleId;   //关联的文章id
    private String  articleTitle; //关联的文章标题
    private long    duration;
    private boolean download;    //下载标志
    /**
     * AudioConverter fills this with the chosen network URL even when url points to a downloaded
     * local file, so the remote source is kept.
     */
    private String  rawUrl;
    private long    fileSize;    //文件大小
    private String time;
    private String columnName;
    private String kkName;
    private boolean subscribe;   //是否已订阅
    /**
     * Because this is not written to the Parcel, a receiving component has to set it again after
     * unparcelling.
     */
    private boolean highlight;   //高亮标志，不写入 Parcel
    public Audio() {}

    protected Audio(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads must match writeToParcel exactly: longs, strings and bytes come back by position.
     * Adding or reordering a field on only one side shifts every later read, which garbles the
     * values or throws.
     */
    private void readFromParcel(Parcel in) {
        this.id = in.readLong();
        this.cover = in.readString();
        this.title = in.readString();
        this.artist = in.readString();
        this.url = in.readString();
        this.articleId = in.readLong();
        this.articleTitle = in.readString();
        this.duration = in.readLong();
        // Booleans travel as a single byte, and any non-zero byte reads back as true.
        this.download = in.readByte() != 0;
        this.rawUrl = in.readString();
        this.fileSize = in.readLong();
        this.time = in.readString();
        this.columnName = in.readString();
        this.kkName = in.readString();
        this.subscribe = in.readByte()!=0;
    }

    public long getArticleId() {
        return this.articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * Null becomes an empty string, so callers can show or join the column name without a null
     * check. The other String getters return the raw value, which may be null.
     */
    public String getColumnName() {
        return columnName == null ? "" : columnName;
    }

    public String getCover() {
        return cover;
    }

    public long getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getId() {
        return id;
    }

    public String getKkName() {
        return kkName;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownload() {
        return download;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKkName(String kkName) {
        this.kkName = kkName;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Meant for logging. It includes subscribe but leaves out highlight. Note that fileSize and
     * subscribe are printed in quotes even though they are not strings.
     */
    @Override
    public String toString() {
        return "Audio{" +
                "id=" + id +
                ", cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", url='" + url + '\'' +
                ", articleId=" + articleId +
                ", articleTitle='" + articleTitle + '\'' +
                ", duration=" + duration +
                ", isDownload=" + download +
                ", rawUrl='" + rawUrl + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", time='" + time + '\'' +
                ", columnName='" + columnName + '\'' +
                ", kkName='" + kkName + '\'' +
                ", subscribe='" + subscribe + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.cover);
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeString(this.url);
        dest.writeLong(this.articleId);
        dest.writeString(this.articleTitle);
        dest.writeLong(this.duration);
        // The boolean is written as 1 or 0 because it is stored as a byte.
        dest.writeByte(this.download ? (byte) 1 : (byte) 0);
        dest.writeString(this.rawUrl);
        dest.writeLong(this.fileSize);
        dest.writeString(this.time);
        dest.writeString(this.columnName);
        dest.writeString(this.kkName);
        dest.writeByte(this.subscribe ? (byte) 1 : (byte) 0);
    }
}
