/*
 * Models one page of balance transactions. Paging fields sit alongside the items list, and each
 * item records an amount, a time, recharge and refund flags, and the goods it relates to. Getters
 * replace null strings with "" and null objects with fresh empty ones, so callers can chain calls
 * such as getGoods().getName() without null checks.
 */
package com.ixratia.app.entity.subscribe;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BalanceTradeList {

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
        // Returns a new empty list when items is null; additions to that list are not kept.
        return items == null ? new ArrayList<>() : items;
    }

    public static class ItemsBean {

        private int id;
        private String amount;
        private int goods_id;
        private String created_at;
        private boolean is_recharge;
        private boolean is_refund;
        private GoodsBean goods;

        @NonNull
        public String getAmount() {
            return amount == null ? "" : amount;
        }

        @NonNull
        public String getCreatedAt() {
            return created_at == null ? "" : created_at;
        }

        @NonNull
        public GoodsBean getGoods() {
            return goods == null ? new GoodsBean() : goods;
        }

        public int getGoodsId() {
            return goods_id;
        }

        public int getId() {
            return id;
        }

        /**
         * isRecharge and isRefund are separate flags returned as stored, and each reads false when
         * absent, by Java's default.
         */
        public boolean isRecharge() {
            return is_recharge;
        }

        public boolean isRefund() {
            return is_refund;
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
