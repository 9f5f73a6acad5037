/*
 * Models one page of purchase records. Each ItemsBean holds the amount actually paid, the time,
 * coupon text and coupons, and the goods bought. String getters replace missing values with "",
 * and missing goods are replaced by an empty GoodsBean.
 */
package com.ixratia.app.entity.subscribe;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixratia.app.entity.CouponData;

import java.util.ArrayList;
import java.util.List;

public class TradeList {

    private int first;
    private int last;
    private int before;
    private int next;
    private int limit;
    private int current;
    private int total_pages;
    private int total_items;
    private int total_items_ptime;
    private List<ItemsBean> items;

    @NonNull
    public List<ItemsBean> getItems() {
        // Returns a new empty list when items is null; that list is not stored back.
        return items == null ? new ArrayList<>() : items;
    }

    public static class ItemsBean {

        private int id;
        private String amount_actual;
        private int goods_id;
        private String created_at;
        private String coupon_info;
        private List<CouponData> coupons;
        private GoodsBean goods;

        @NonNull
        public String getAmountActual() {
            return amount_actual == null ? "" : amount_actual;
        }

        @NonNull
        public String getCouponInfo() {
            return coupon_info == null ? "" : coupon_info;
        }

        @Nullable
        public List<CouponData> getCoupons() {
            return coupons;
        }

        @NonNull
        public String getCreatedAt() {
            return created_at == null ? "" : created_at;
        }

        @NonNull
        public GoodsBean getGoods() {
            // A fresh GoodsBean stands in for missing goods, so getGoods().getName() yields ""
            // instead of failing.
            return goods == null ? new GoodsBean() : goods;
        }

        public int getGoodsId() {
            return goods_id;
        }

        public int getId() {
            return id;
        }

        public static class GoodsBean {

            private String name;

            @NonNull
            public String getName() {
                return name == null ? "" : name;
            }
        }
    }
}
