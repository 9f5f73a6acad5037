/*
 * Response wrapper whose getters swap null for defaults: getData returns a new empty DataBean on
 * each call when data is null, and DataBean's getters return "" for null strings.
 */
package com.ixratia.app.entity;

import android.support.annotation.NonNull;

/**
 * 卡券资产
 */

public class CouponProper {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public @NonNull DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public String getMessage() {
        return msg;
    }

    public static class DataBean {

        private String amount;
        private String id;

        public @NonNull String getAmount() {
            return amount == null ? "" : amount;
        }

        public @NonNull String getId() {
            return id == null ? "" : id;
        }

    }


}
