/*
 * Models a purchasable item with its prices, posts, counters and coupon. Its getters replace
 * missing values with defaults so that callers rarely see null. The constructor sets up a default
 * coupon and empty realPrice and balance strings. counters, posts, prices and prices_current are
 * created on first read and stored, so later changes to the returned objects stay on this
 * instance. getCoupon instead returns a fresh default without storing it when the field is null,
 * so changes to that returned coupon are lost.
 */
package com.ixratia.app.entity;

import android.support.annotation.NonNull;

import com.ixratia.app.pay.bean.CouponEntity;

import java.util.ArrayList;
import java.util.List;

public class Goods {
    private String              balance;
    private Counters            counters;
    private CouponEntity        coupon;
    private String              created_at;
    private String              description;
    private String              detail_cover;
    private boolean             enough;
    private String              external_scale;
    private int                 id;
    private String              key;
    private String              list_cover;
    private String              name;
    private String              name_mobile;
    private List<Post>          posts;
    private List<Price>         prices;
    private List<Price>         prices_current;
    private String              producer_intro;
    private String              realPrice;
    private String              shelved_at;
    private String              state;
    private String              type;
    private String              type_value;
    private String              unshelved_at;
    private String              unvalid_at;
    private String              updated_at;
    private int                 user_id;
    private int                 user_id_edited;
    private String              valid_at;

    public String classification;       //  商品分类
    public String classification_name;  // 商品分类名称

    public String produced_at;  //上映时间
    public String qrcode_url;  //小程序码
    private String brief_intro;  //商品简介

    public Goods() {
        this.coupon = new CouponEntity.CouponBuilder().build();
        this.realPrice = "";
        this.balance = "";
    }

    public @NonNull String getBalance() {
        return balance;
    }

    public String getBriefIntro() {
        return brief_intro;
    }

    /**
     * Creates the Counters once and keeps it, so repeated calls return the same object.
     */
    public Counters getCounters() {
        if (counters == null)
            this.counters = new Counters();
        return counters;
    }

    /**
     * Falls back to a new default coupon on each call while the field is null, and never stores
     * it.
     */
    public @NonNull CouponEntity getCoupon() {
        return coupon == null ? new CouponEntity.CouponBuilder().build() : coupon;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailCover() {
        return detail_cover;
    }

    public int getId() {
        return id;
    }

    public String getListCover() {
        return list_cover;
    }

    public String getName() {
        return name;
    }

    public String getNameMobile() {
        return name_mobile;
    }

    /**
     * Creates and stores an empty list on first use, so items added to the returned list remain on
     * this object.
     */
    public List<Post> getPosts() {
        if (posts == null) {
            posts = new ArrayList<>();
        }
        return posts;
    }

    /**
     * Uses the same lazy, stored empty list as getPosts.
     */
    public List<Price> getPrices() {
        if (prices == null) {
            prices = new ArrayList<>();
        }
        return prices;
    }

    /**
     * Uses the same lazy, stored empty list as getPosts.
     */
    public List<Price> getPricesCurrent() {
        if (prices_current == null) {
            prices_current = new ArrayList<>();
        }
        return prices_current;
    }

    public String getProducerIntro() {
        return producer_intro;
    }

    /**
     * Maps null to "". An empty string set through setRealPrice is also returned as "".
     */
    public @NonNull String getRealPrice() {
        return realPrice == null ? "" : realPrice;
    }

    public String getType() {
        return type;
    }

    public String getTypeValue() {
        return type_value;
    }

    public String getUnvalidAt() {
        return unvalid_at;
    }

    public String getValidAt() {
        return valid_at;
    }

    public boolean isEnough() {
        return enough;
    }

    public void setBalance(@NonNull String balance) {
        this.balance = balance;
    }

    public void setCoupon(@NonNull CouponEntity coupon) {
        this.coupon = coupon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnough(boolean enough) {
        this.enough = enough;
    }

    public void setRealPrice(@NonNull String realPrice) {
        this.realPrice = realPrice;
    }

}
