package com.ixratia.app.entity;

/**
 * The brand campaign a coupon belongs to.
 */
public class CouponActivity {
    public String brand_name;
}
