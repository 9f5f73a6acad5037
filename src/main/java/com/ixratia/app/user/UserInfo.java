/*
 * Holds a user's profile fields for Java serialization, exposing each through a plain getter and
 * setter with no checks or conversion. Several values appear twice under different names and
 * types, such as avatar and avatar_url, nickname and nickName, or created_at and cteateTime, and
 * each accessor reads or writes only its own field.
 */
package com.ixratia.app.user;

import java.io.Serializable;

/**
 * @desc 用户信息
 */
public class UserInfo implements Serializable {

    /**
     * Separate from avatar_url; setting one leaves the other unchanged.
     */
    private String avatar;
    private String phone;
    private String email;
    /**
     * A long, while inviterUid is an int; stays 0 until set.
     */
    private long id;
    /**
     * Kept as a string, independent of the int cteateTime.
     */
    private String created_at;
    private String updated_at;
    /**
     * The boolean fields default to false until their setters run.
     */
    private boolean is36kr;
    private String name;
    private int rolesValue;
    private boolean isEmailActivate;
    /**
     * Differs from nickName only in case; getNickname and getNickName return different fields.
     */
    private String nickname;
    private String avatar_url;
    /**
     * Read and written only through getCteateTime and setCteateTime; updated_at and updateTime are
     * likewise unrelated.
     */
    private int cteateTime;
    private int updateTime;


    private String nickName;
    private boolean isDisplayWeixin;
    /**
     * enterpriser is an int, not a boolean like the is-prefixed flags.
     */
    private int enterpriser;
    private boolean isOrganizationCoinvestor;
    /**
     * inviterUid, status and source default to 0 until set.
     */
    private int inviterUid;
    private int status;
    private int source;
    /** 投资者类型 */
    private int investorType;
    /** 领投人投资者类型 */
    private String leadInvestorType;
    /** 跟投人投资者类型 */
    private String coinvestorType;

    /**
     * Returns only avatar_url, never the avatar field.
     */
    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public boolean isIs36kr() {
        return is36kr;
    }

    public void setIs36kr(boolean is36kr) {
        this.is36kr = is36kr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRolesValue() {
        return rolesValue;
    }

    public void setRolesValue(int rolesValue) {
        this.rolesValue = rolesValue;
    }

    /**
     * Named with a doubled is prefix, like isIs36kr; callers must use these exact names.
     */
    public boolean isIsEmailActivate() {
        return isEmailActivate;
    }

    public void setIsEmailActivate(boolean isEmailActivate) {
        this.isEmailActivate = isEmailActivate;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getCteateTime() {
        return cteateTime;
    }

    public void setCteateTime(int cteateTime) {
        this.cteateTime = cteateTime;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns nickName, not nickname.
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isIsDisplayWeixin() {
        return isDisplayWeixin;
    }

    public void setIsDisplayWeixin(boolean isDisplayWeixin) {
        this.isDisplayWeixin = isDisplayWeixin;
    }

    public int getEnterpriser() {
        return enterpriser;
    }

    public void setEnterpriser(int enterpriser) {
        this.enterpriser = enterpriser;
    }

    public boolean isIsOrganizationCoinvestor() {
        return isOrganizationCoinvestor;
    }

    public void setIsOrganizationCoinvestor(boolean isOrganizationCoinvestor) {
        this.isOrganizationCoinvestor = isOrganizationCoinvestor;
    }

    public int getInviterUid() {
        return inviterUid;
    }

    public void setInviterUid(int inviterUid) {
        this.inviterUid = inviterUid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * investorType is an int while leadInvestorType and coinvestorType are strings, so they are
     * not interchangeable.
     */
    public int getInvestorType() {
        return investorType;
    }

    public void setInvestorType(int investorType) {
        this.investorType = investorType;
    }

    public String getLeadInvestorType() {
        return leadInvestorType;
    }

    public void setLeadInvestorType(String leadInvestorType) {
        this.leadInvestorType = leadInvestorType;
    }

    public String getCoinvestorType() {
        return coinvestorType;
    }

    /**
     * Like every setter here, stores the value as given, including null.
     */
    public void setCoinvestorType(String coinvestorType) {
        this.coinvestorType = coinvestorType;
    }
}
