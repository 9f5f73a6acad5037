/*
 * Models the signed-in user's profile with nested Counters, SignBean and AccountBind blocks.
 * Setters cover the fields that can be changed on the object; some getters replace missing data
 * with defaults, as getCounters does for the block and each count getter does for its value. id is
 * held as text though setId takes a long, and is_author is an int that is read as a boolean.
 */
package com.ixratia.app.entity;

/**
 * The signed-in user. It is kept as JSON in the preferences (AppCache), so every field here is
 * stored. Counts are strings, and a missing count reads as "0".
 */
public class UserCurrentDB {

    private String       id;
    private String       name;
    private String       nickname;
    private String       avatar_url;
    private String       phone;
    private String       title;
    private String       introduction;
    private String       unionid_weibo;
    private String       sex;
    private String       industry;
    private String       birthday;
    private String       job;
    private String       kr_plus_id;
    /**
     * Held as an int; read it through getIs_author rather than comparing it directly.
     */
    private int          is_author;
    private int          ugcState;
    private int          passStatus;
    private Counters     counters;
    private SignBean     sign;
    private AccountBind  accountBind;

    public String getId() {
        return id;
    }

    /**
     * String.valueOf gives the decimal digits, so 1024L is stored and returned by getId as "1024".
     */
    public void setId(long id) {
        this.id = String.valueOf(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getUnionid_weibo() {
        return unionid_weibo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getKr_Plus_ID() {
        return kr_plus_id;
    }

    /**
     * The setter's name differs in case from getKr_Plus_ID; both act on kr_plus_id.
     */
    public void setKr_PLUS_ID(String kr_plus_id) {
        this.kr_plus_id = kr_plus_id;
    }

    /**
     * True only when is_author is 1.
     */
    public boolean getIs_author() {
        return is_author == 1;
    }

    /**
     * News flash contributor state: 1 approved, 0 under review, 2 and 3 not yet or no longer
     * approved.
     */
    public int getUgcState() {
        return ugcState;
    }

    public void setUgcState(int ugcState) {
        this.ugcState = ugcState;
    }

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    /**
     * Never null: a missing counters block reads as all counts "0".
     */
    public Counters getCounters() {
        // The fallback is a new Counters built on each call and is not stored back into counters.
        return counters == null ? new Counters() : counters;
    }

    /**
     * Unlike getCounters this has no fallback, so it returns null when sign is unset and callers
     * check before reading sign_state.
     */
    public SignBean getSign() {
        return sign;
    }

    /**
     * Also returned as stored, so null when no binding block is set.
     */
    public AccountBind getAccountBind() {
        return accountBind;
    }

    public void setAccountBind(AccountBind accountBind) {
        this.accountBind = accountBind;
    }

    public static class Counters {
        private String follow;
        private String fan;
        private String post_create;
        private String dynamic;
        private String integral;

        /**
         * Each count getter swaps only null for "0"; any other string, even an empty one, passes
         * through unchanged and is never parsed as a number.
         */
        public String getFollow() {
            return follow == null ? "0" : follow;
        }

        public String getFan() {
            return fan == null ? "0" : fan;
        }

        public String getPost_create() {
            return post_create == null ? "0" : post_create;
        }

        public String getDynamic() {
            return dynamic == null ? "0" : dynamic;
        }

        public String getIntegral() {
            return integral == null ? "0" : integral;
        }
    }

    /**
     * Today's check-in: sign_state 1 means signed.
     */
    public static class SignBean {
        /**
         * 0 unless set, which is not the signed value 1.
         */
        private int sign_state;

        public int getSign_state() {
            return sign_state;
        }
    }

    /**
     * The accounts bound to the user, copied from the profile.
     */
    public static class AccountBind {
        /**
         * email and phone have setters here but no getters; only the wechat and weibo flags can be
         * read back.
         */
        private String  email;
        private String  phone;
        /**
         * Booleans default to false, so an unset binding reads as false.
         */
        private boolean wechat;
        private boolean weibo;

        public void setEmail(String email) {
            this.email = email;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean getWechat() {
            return wechat;
        }

        public void setWechat(boolean wechat) {
            this.wechat = wechat;
        }

        public boolean getWeibo() {
            return weibo;
        }

        public void setWeibo(boolean weibo) {
            this.weibo = weibo;
        }
    }
}
