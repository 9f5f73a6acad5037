/*
 * Represents a user profile with counters, sign-in data and share data. Count getters return "0"
 * when counters or the particular count is null, and text getters return ""; getShareData and
 * getWeiboUID return the stored value, which may be null. isMe ties the profile to the current
 * user held by UserManager.
 */
package com.ixratia.app.entity.detail;

import android.support.annotation.Nullable;

import com.ixratia.app.entity.base.ShareData;
import com.ixratia.app.user.UserManager;

public class UserDetail {

    /**
     * Counts are kept as strings and returned as stored, with no numeric parsing.
     */
    private static class Counters {

        /* 动态数 */
        private String dynamic;
        private String fan;
        private String follow;
        private String integral;
        private String post_create;
    }

    public static class SignData {
        public int next_sign_integral;
        public int sign_state;
    }

    private String        avatar_url;
    private String        title;
    private String        introduction;
    private String        name;
    private String        unionid_weibo;
    private long          id;
    private int           is_author;
    private boolean       follow_status;
    private ShareData     share_data;
    private Counters      counters;        // 计数器
    public  SignData      sign;            // 签到数据

    /**
     * Two-level check: a missing counters object or a null post_create both give "0", and the
     * other count getters follow the same pattern.
     */
    public String getArticleCount() {
        return counters == null ? "0" : (counters.post_create == null ? "0" : counters.post_create);
    }

    public String getAvatar() {
        return avatar_url == null ? "" : avatar_url;
    }

    public String getDynamicCount() {
        return counters == null ? "0" : (counters.dynamic == null ? "0" : counters.dynamic);
    }

    public String getFansCount() {
        return counters == null ? "0" : (counters.fan == null ? "0" : counters.fan);
    }

    public String getFollowCount() {
        return counters == null ? "0" : (counters.follow == null ? "0" : counters.follow);
    }

    public long getId() {
        return id;
    }

    public String getIntegral() {
        return counters == null ? "0" : (counters.integral == null ? "0" : counters.integral);
    }

    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    @Nullable
    public ShareData getShareData() {
        return share_data;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getWeiboUID() {
        return unionid_weibo;
    }

    /**
     * Only is_author equal to 1 makes the user an author.
     */
    public boolean isAuthor() {
        return is_author == 1;
    }

    public boolean isFollow() {
        return follow_status;
    }

    /**
     * Turns the numeric id into text and compares it with UserManager's current id; for id 42 this
     * is true only when getCurrentID equals the string "42", and a null current id gives false.
     */
    public boolean isMe() {
        return String.valueOf(id).equals(UserManager.getInstance().getCurrentID());
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    /**
     * Setting counters to null makes every count getter return "0".
     */
    public void setCounters(Counters counters) {
        this.counters = counters;
    }

    public void setFollow_status(boolean follow_status) {
        this.follow_status = follow_status;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_author(int is_author) {
        this.is_author = is_author;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShare_data(ShareData share_data) {
        this.share_data = share_data;
    }

    public void setSign(SignData sign) {
        this.sign = sign;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnionid_weibo(String unionid_weibo) {
        this.unionid_weibo = unionid_weibo;
    }

}
