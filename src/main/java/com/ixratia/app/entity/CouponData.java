/*
 * Coupon record linking a code and status to goods, batch and activity objects; checked is a
 * public mutable flag with no logic here.
 */
package com.ixratia.app.entity;

public class CouponData {

    public int id;
    public String user_id;
    public String code;
    public String coupon_activity_id;
    public String used_time;
    public String name;
    public String amount;
    public String status;
    public String coupon_batch_id;
    public String draw_time;
    public int goods_id;
    public String goods_price_id;
    public Goods goods;
    public CouponBatch coupon_batch;
    public CouponActivity coupon_activity;
    public boolean checked;
}
