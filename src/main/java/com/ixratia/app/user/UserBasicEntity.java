/*
 * Holds a user's basic profile as plain fields, with one getter and one setter per field, and is
 * Serializable so Java serialization can write it out. No method checks or converts values, and
 * toString prints all 24 fields in declaration order. With no serialVersionUID declared, the JVM
 * derives one from the class shape, so adding, removing or renaming members changes it and stored
 * instances of the old shape fail to deserialize.
 */
package com.ixratia.app.user;

import java.io.Serializable;

public class UserBasicEntity implements Serializable {
    /**
     * id is a long while inviterUid below is an int; nothing here converts between them.
     */
    private long id;
    private String name;
    private String email;
    private String phone;
    /**
     * avatar_url and avatar are separate fields with their own accessors; setting one leaves the
     * other unchanged.
     */
    private String avatar_url;
    /**
     * nickname and nickName are also separate: getNickname and getNickName read different fields,
     * so a caller must pick the one that is filled.
     */
    private String nickname;
    /**
     * created_at and updated_at are strings while cteateTime and updateTime below are ints; no
     * code ties either pair together.
     */
    private String created_at;
    private String updated_at;
    /**
     * rolesValue, status, source, enterpriser and investorType are raw ints with no named
     * constants or range checks here.
     */
    private int rolesValue;
    private int status;
    private int source;
    private int enterpriser;
    /**
     * The boolean flags default to false, and their getters take an isIs prefix, as in
     * isIsEmailActivate.
     */
    private boolean is36kr;
    private String avatar;
    private boolean isEmailActivate;
    private String leadInvestorType;
    private boolean isDisplayWeixin;
    private String nickName;
    private boolean isOrganizationCoinvestor;
    /**
     * cteateTime keeps this spelling in its getter and setter too.
     */
    private int cteateTime;
    private int updateTime;
    private int inviterUid;
    private int investorType;
    private String coinvestorType;

    public String getAvatar() {
        return this.avatar;
    }

    public String getAvatar_url() {
        return this.avatar_url;
    }

    public String getCoinvestorType() {
        return this.coinvestorType;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public int getCteateTime() {
        return this.cteateTime;
    }

    public String getEmail() {
        return this.email;
    }

    public int getEnterpriser() {
        return this.enterpriser;
    }

    public long getId() {
        return this.id;
    }

    public int getInvestorType() {
        return this.investorType;
    }

    public int getInviterUid() {
        return this.inviterUid;
    }

    public String getLeadInvestorType() {
        return this.leadInvestorType;
    }

    public String getName() {
        return this.name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getRolesValue() {
        return this.rolesValue;
    }

    public int getSource() {
        return this.source;
    }

    public int getStatus() {
        return this.status;
    }

    public int getUpdateTime() {
        return this.updateTime;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public boolean isIs36kr() {
        return this.is36kr;
    }

    public boolean isIsDisplayWeixin() {
        return this.isDisplayWeixin;
    }

    public boolean isIsEmailActivate() {
        return this.isEmailActivate;
    }

    public boolean isIsOrganizationCoinvestor() {
        return this.isOrganizationCoinvestor;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setCoinvestorType(String coinvestorType) {
        this.coinvestorType = coinvestorType;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCteateTime(int cteateTime) {
        this.cteateTime = cteateTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnterpriser(int enterpriser) {
        this.enterpriser = enterpriser;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvestorType(int investorType) {
        this.investorType = investorType;
    }

    public void setInviterUid(int inviterUid) {
        this.inviterUid = inviterUid;
    }

    public void setIs36kr(boolean is36kr) {
        this.is36kr = is36kr;
    }

    public void setIsDisplayWeixin(boolean isDisplayWeixin) {
        this.isDisplayWeixin = isDisplayWeixin;
    }

    public void setIsEmailActivate(boolean isEmailActivate) {
        this.isEmailActivate = isEmailActivate;
    }

    public void setIsOrganizationCoinvestor(boolean isOrganizationCoinvestor) {
        this.isOrganizationCoinvestor = isOrganizationCoinvestor;
    }

    public void setLeadInvestorType(String leadInvestorType) {
        this.leadInvestorType = leadInvestorType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRolesValue(int rolesValue) {
        this.rolesValue = rolesValue;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null prints as null inside them, while
        // numbers and booleans print bare: id 7 with a null name starts as UserBasicEntity{id=7,
        // name='null', email=... Phone and email appear in the output.
        StringBuilder builder = (new StringBuilder()).append("UserBasicEntity{id=").append(this.id).append(", name='").append(this.name).append('\'').append(", email='").append(this.email).append('\'').append(", phone='").append(this.phone).append('\'').append(", avatar_url='").append(this.avatar_url).append('\'').append(", nickname='").append(this.nickname).append('\'').append(", created_at='").append(this.created_at).append('\'').append(", updated_at='").append(this.updated_at).append('\'').append(", rolesValue=").append(this.rolesValue).append(", status=").append(this.status).append(", source=").append(this.source).append(", enterpriser=").append(this.enterpriser).append(", is36kr=").append(this.is36kr).append(", avatar='").append(this.avatar).append('\'').append(", isEmailActivate=").append(this.isEmailActivate).append(", leadInvestorType='").append(this.leadInvestorType).append('\'').append(", isDisplayWeixin=").append(this.isDisplayWeixin).append(", nickName='").append(this.nickName).append('\'').append(", isOrganizationCoinvestor=").append(this.isOrganizationCoinvestor).append(", cteateTime=").append(this.cteateTime).append(", updateTime=").append(this.updateTime).append(", inviterUid=").append(this.inviterUid).append(", investorType=").append(this.investorType).append(", coinvestorType='");
        // The value, closing quote and brace for coinvestorType finish the same chain here.
        return builder.append(this.coinvestorType).append('\'').append('}').toString();
    }
}
