package com.ixratia.app.entity;

/**
 * A goods the user subscribed to, as listed on the subscribed page.
 */
public class SubscribeGoods {
    private int  id;
    public Goods goods;

    public int getId() {
        return id;
    }

    public Goods getGoods() {
        return goods;
    }

    /**
     * The goods' produced time, null when there is no goods.
     */
    public String getProducedAt() {
        return goods == null ? null : goods.produced_at;
    }
}
