/*
 * Holds the data of one paid column product for a detail screen: identifiers, display texts, price
 * strings, a list of content entries, a coupon, a balance and share info. It has no logic of its
 * own; callers fill it through setters and read it back through getters. Most private string
 * fields start as empty strings, and the coupon and share start as fresh default objects, so a
 * getter called before its setter still returns a non-null value.
 */
package com.ixratia.app.module.detail.kkcolumn;

import android.support.annotation.NonNull;

import com.ixratia.app.module.common.share.bean.ShareInfo;
import com.ixratia.app.pay.bean.CouponEntity;

import java.util.ArrayList;
import java.util.List;

 /**
  * Package-private, so only code in this package can create or use it.
  */
 class KkColumnProduct {

    /**
     * Read and written through getId and setId rather than accessors named after the field.
     */
    private int productId;
    private int priceId;

    private int color;
    /**
     * These four public strings have no initial value, so they stay null until assigned, unlike
     * the private strings below.
     */
    public String label;
    public String remark;
    public String price;
    public String originPrice;

    /**
     * One entry of the contents list. Both fields stay null until their setters run, and those
     * setters are annotated to reject null.
     */
    public static class ContentItem {

        private String time;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(@NonNull String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(@NonNull String time) {
            this.time = time;
        }
    }

    /**
     * Both hasRights() and isRights() read this flag and return the same value.
     */
    private boolean rights;

    private String startTime = "";
    private String endTime = "";

    private String title = "";
    private String category = "";
    private String description = "";

    private String cover = "";
    private String intro = "";
    private String recommend = "";
    private String author = "";
    private String scope = "";
    private String notice = "";
    private String rawPrice = "";
    private String displayPrice = "";

    private String displayPriceOrigin = "";

    /**
     * Starts as an empty mutable list. getContents returns this same instance, so changes made
     * through the returned list change this product.
     */
    private List<ContentItem> contents = new ArrayList<>();

    /**
     * Defaults to a coupon built with no builder options set, so getCoupon returns an object even
     * when no coupon was supplied.
     */
    private CouponEntity coupon = new CouponEntity.CouponBuilder().build();
    private String realPrice = "";
    /**
     * balance and enough are stored independently; nothing here derives enough from balance or
     * realPrice.
     */
    private String balance = "";
    private boolean enough;
    private ShareInfo share = new ShareInfo();

    public int getId() {
        return productId;
    }

    public void setId(int id) {
        this.productId = id;
    }

    public int getPriceId() {
        return priceId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(@NonNull String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(@NonNull String description) {
        this.description = description;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(@NonNull String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(@NonNull String intro) {
        this.intro = intro;
    }


    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(@NonNull String recommend) {
        this.recommend = recommend;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(@NonNull String author) {
        this.author = author;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(@NonNull String scope) {
        this.scope = scope;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(@NonNull String notice) {
        this.notice = notice;
    }

    public String getRawPrice() {
        return rawPrice;
    }

    public void setRawPrice(@NonNull String rawPrice) {
        this.rawPrice = rawPrice;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(@NonNull String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getDisplayPriceOrigin() {
        return displayPriceOrigin;
    }

    public void setDisplayPriceOrigin(String displayPriceOrigin) {
        this.displayPriceOrigin = displayPriceOrigin;
    }

    public List<ContentItem> getContents() {
        return contents;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setContents(@NonNull List<ContentItem> contents) {
        this.contents = contents;
    }

    public CouponEntity getCoupon() {
        return coupon;
    }

    public void setCoupon(@NonNull CouponEntity couponInfo) {
        this.coupon = couponInfo;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(@NonNull String realPrice) {
        this.realPrice = realPrice;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(@NonNull String balance) {
        this.balance = balance;
    }

    public boolean hasRights() {
        return rights;
    }

    public boolean isRights() {
        return rights;
    }

    public void setRights(boolean rights) {
        this.rights = rights;
    }

    public boolean isEnough() {
        return enough;
    }

    public void setEnough(boolean enough) {
        this.enough = enough;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(@NonNull ShareInfo share) {
        this.share = share;
    }
}
