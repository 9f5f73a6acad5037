/*
 * Holds a coin's profile as plain fields with getters and setters and no other logic. It covers
 * review, description, ICO and team texts in paired en_/zh_ variants, links, fundraising and ICO
 * figures, a nested CommunityBean of social link strings, and a list of explorer strings. Nothing
 * is validated or defaulted, so any field can be null or zero. The Object-typed fields come back
 * exactly as they were stored.
 */
package com.ixratia.app.entity;

import java.util.List;

public class CoinTeamInfoEntity {

    private String symbol;
    /**
     * Each en_/zh_ pair holds the same kind of text in two variants; the class never picks one, so
     * the caller chooses and must handle a null side.
     */
    private String en_editor_review;
    private String zh_editor_review;
    private String full_name;
    private String whitepaper;
    private String website;
    /**
     * As an int the goal cannot exceed Integer.MAX_VALUE, 2147483647, while ico_price is held as a
     * double.
     */
    private int fundraising_goal;
    /**
     * Times are plain ints with no unit or time zone applied here; each is 0 when unset.
     */
    private int ico_publish_time;
    private double ico_price;
    private int publish_time;
    private String token_platform;
    private CommunityBean community;
    /**
     * These five Object fields have no fixed type: their setters accept any object and their
     * getters return it uncast, so callers must check with instanceof before casting.
     */
    private Object coin_ratio;
    private Object en_country;
    private Object zh_country;
    private Object concept;
    private Object minable;
    private String en_descriptions;
    private String zh_descriptions;
    private String en_ico_descriptions;
    private String zh_ico_descriptions;
    private String en_team_info;
    private String zh_team_info;
    /**
     * The list is stored and returned by reference, so a caller that changes the list from
     * getExplorers also changes this entity; it may be null.
     */
    private List<String> explorers;

    public Object getCoin_ratio() {
        return coin_ratio;
    }

    public CommunityBean getCommunity() {
        return community;
    }

    public Object getConcept() {
        return concept;
    }

    public Object getEn_country() {
        return en_country;
    }

    public String getEn_descriptions() {
        return en_descriptions;
    }

    public String getEn_editor_review() {
        return en_editor_review;
    }

    public String getEn_ico_descriptions() {
        return en_ico_descriptions;
    }

    public String getEn_team_info() {
        return en_team_info;
    }

    public List<String> getExplorers() {
        return explorers;
    }

    public String getFull_name() {
        return full_name;
    }

    public int getFundraising_goal() {
        return fundraising_goal;
    }

    public double getIco_price() {
        return ico_price;
    }

    public int getIco_publish_time() {
        return ico_publish_time;
    }

    public Object getMinable() {
        return minable;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getToken_platform() {
        return token_platform;
    }

    public String getWebsite() {
        return website;
    }

    public String getWhitepaper() {
        return whitepaper;
    }

    public Object getZh_country() {
        return zh_country;
    }

    public String getZh_descriptions() {
        return zh_descriptions;
    }

    public String getZh_editor_review() {
        return zh_editor_review;
    }

    public String getZh_ico_descriptions() {
        return zh_ico_descriptions;
    }

    public String getZh_team_info() {
        return zh_team_info;
    }

    public void setCoin_ratio(Object coin_ratio) {
        this.coin_ratio = coin_ratio;
    }

    /**
     * Stores the reference passed, with no copy; passing null clears it and getCommunity then
     * returns null.
     */
    public void setCommunity(CommunityBean community) {
        this.community = community;
    }

    public void setConcept(Object concept) {
        this.concept = concept;
    }

    public void setEn_country(Object en_country) {
        this.en_country = en_country;
    }

    public void setEn_descriptions(String en_descriptions) {
        this.en_descriptions = en_descriptions;
    }

    public void setEn_editor_review(String en_editor_review) {
        this.en_editor_review = en_editor_review;
    }

    public void setEn_ico_descriptions(String en_ico_descriptions) {
        this.en_ico_descriptions = en_ico_descriptions;
    }

    public void setEn_team_info(String en_team_info) {
        this.en_team_info = en_team_info;
    }

    public void setExplorers(List<String> explorers) {
        this.explorers = explorers;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setFundraising_goal(int fundraising_goal) {
        this.fundraising_goal = fundraising_goal;
    }

    public void setIco_price(double ico_price) {
        this.ico_price = ico_price;
    }

    public void setIco_publish_time(int ico_publish_time) {
        this.ico_publish_time = ico_publish_time;
    }

    public void setMinable(Object minable) {
        this.minable = minable;
    }

    public void setPublish_time(int publish_time) {
        this.publish_time = publish_time;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setToken_platform(String token_platform) {
        this.token_platform = token_platform;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWhitepaper(String whitepaper) {
        this.whitepaper = whitepaper;
    }

    public void setZh_country(Object zh_country) {
        this.zh_country = zh_country;
    }

    public void setZh_descriptions(String zh_descriptions) {
        this.zh_descriptions = zh_descriptions;
    }

    public void setZh_editor_review(String zh_editor_review) {
        this.zh_editor_review = zh_editor_review;
    }

    public void setZh_ico_descriptions(String zh_ico_descriptions) {
        this.zh_ico_descriptions = zh_ico_descriptions;
    }

    public void setZh_team_info(String zh_team_info) {
        this.zh_team_info = zh_team_info;
    }

    /**
     * Static nested class, so it can be created without an outer instance; each of its four
     * strings stays null until set.
     */
    public static class CommunityBean {

        private String twitter;
        private String github;
        private String facebook;
        private String reddit;

        public String getFacebook() {
            return facebook;
        }

        public String getGithub() {
            return github;
        }

        public String getReddit() {
            return reddit;
        }

        public String getTwitter() {
            return twitter;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public void setGithub(String github) {
            this.github = github;
        }

        public void setReddit(String reddit) {
            this.reddit = reddit;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }
    }
}
