package com.ixratia.app.entity;

import java.util.List;

/**
 * One page of the user's coupons.
 */
public class Coupon {
    public List<CouponData> items;
}
