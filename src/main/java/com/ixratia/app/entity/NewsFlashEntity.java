/*
 * Display model for one row of a news-flash list, filled through setters and read through getters.
 * The type field picks between an ordinary item, a small item inside a group and a group header,
 * using the three TYPE constants. The author helpers derive an id, avatar and name from the
 * optional user. For a fixed set of four user ids they return a shared avatar URL and a shared
 * display name instead. Share data reuses NewsUpdate.ShareDataBean, so it has the same shape as
 * the share data on NewsUpdate.
 */
package com.ixratia.app.entity;

import android.support.annotation.NonNull;
import android.support.annotation.DrawableRes;

import java.util.ArrayList;

public class NewsFlashEntity {

    /**
     * Starts as TYPE_ORDINARY; setType switches it to TYPE_SMALL or TYPE_BIG for grouped rows.
     */
    private int type = TYPE_ORDINARY;
    public int news_type = 0;
    @DrawableRes
    private int season;
    private String id;
    private String title;
    private String content;
    private String cover;
    private String date;
    private String postCover;
    private String postTitle;
    public String commentCount;
    private String time;
    private int postId;
    public String published_at;
    private String link;
    private String linkText;
    private boolean hasComment;
    private int position;
    private ArrayList<String> cover_list;
    public int voted_type;
    public User user;
    public FocusItem focusItem;
    private String week;
    private NewsUpdate.ShareDataBean share_data;

    // 普通新闻
    public static final int TYPE_ORDINARY = 0;
    // 分组的下面那个小类型
    public static final int TYPE_SMALL = 1;
    // 分组大类型
    public static final int TYPE_BIG = 2;

    public String getAuthorUserID() {
        // Returns the string "0" when there is no user; otherwise the user's id concatenated with
        // "" to make a string.
        return user != null ? user.id + "" : "0";
    }

    public String getUserImageUrl() {
        String user_id = "";
        // The override below applies only when the user has a non-null avatar_url; with no user or
        // a null avatar_url the result is "", even for the listed ids.
        if (user != null && user.avatar_url != null) {
            user_id = user.id + "";
            // Matches on the id as text, so each case label must be the exact decimal string of
            // the id.
            switch (user_id) {
                case "2147483095":
                case "2147483311":
                case "2147486555":
                case "2147486759":
                    // 这几个账号共用同一个头像
                    return "https://pic.cdn.example/avatar/201812/28025726/fo555vno9du432a3.png!100";
            }
            // Every id not listed above keeps its own avatar_url.
            return user.avatar_url;
        }
        return "";
    }

    public String getUserName() {
        String user_name = "";
        // Same structure as getUserImageUrl, but gated on a non-null name; with no user or a null
        // name the result is "".
        if (user != null && user.name != null) {
            user_name = user.id + "";
            switch (user_name) {
                case "2147483095":
                case "2147483311":
                case "2147486555":
                case "2147486759":
                    // 这几个账号共用同一个名称
                    return "示例资讯";
            }
            return user.name;
        }
        return "";
    }

    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(@NonNull String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(@NonNull String cover) {
        this.cover = cover;
    }

    public String getDate() {
        return date;
    }

    public void setDate(@NonNull String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(@NonNull String time) {
        this.time = time;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(@NonNull String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostCover() {
        return postCover;
    }

    public void setPostCover(@NonNull String postCover) {
        this.postCover = postCover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @DrawableRes
    public int getSeason() {
        return season;
    }

    public void setSeason(@DrawableRes int season) {
        this.season = season;
    }

    public boolean hasComment() {
        return hasComment;
    }

    public void setHasComment(boolean hasComment) {
        this.hasComment = hasComment;
    }

    public String getLink() {
        return link;
    }

    public void setLink(@NonNull String link) {
        this.link = link;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(@NonNull String linkText) {
        this.linkText = linkText;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getVoted_type() {
        return voted_type;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(@NonNull String week) {
        this.week = week;
    }

    public void setVoted_type(int voted_type) {
        this.voted_type = voted_type;
    }

    /**
     * The setter stores the list reference and this getter returns it unchanged, so changes
     * through either side are shared.
     */
    public ArrayList<String> getCover_list() {
        return cover_list;
    }

    public void setCover_list(ArrayList<String> cover_list) {
        this.cover_list = cover_list;
    }

    public void setShare_data(NewsUpdate.ShareDataBean share_data) {
        this.share_data = share_data;
    }

    /**
     * Stays null unless setShare_data has been called.
     */
    public NewsUpdate.ShareDataBean getShare_data() {
        return share_data;
    }
}
