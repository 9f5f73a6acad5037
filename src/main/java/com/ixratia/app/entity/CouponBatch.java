package com.ixratia.app.entity;

/**
 * The batch a coupon was issued in: its end date, and expired below 2 while it can still be used.
 */
public class CouponBatch {
    public String unvalidate_at;
    public int    expired;
}
