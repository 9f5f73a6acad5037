/*
 * A plain record of one purchase, filled by TradePresenter from the API response and read by the
 * list row. Text fields start as empty strings and their accessors are marked non-null, so the row
 * puts them on views without null checks. The price is kept as text.
 */
package com.ixratia.app.module.userBusiness.trade;

import android.support.annotation.NonNull;

public class TradeItem {
    private int id;
    private int goodsId;
    private String name = "";
    private String time = "";
    private String price = "";
    private String description = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getTime() {
        return time;
    }

    public void setTime(@NonNull String time) {
        this.time = time;
    }

    @NonNull
    public String getPrice() {
        return price;
    }

    public void setPrice(@NonNull String price) {
        this.price = price;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public void setDescription(@NonNull String description) {
        this.description = description;
    }
}
