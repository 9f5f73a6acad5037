/*
 * Pairs an int id with a coupon. The coupon starts as a builder-default coupon (id 0, empty
 * strings), so getCoupon has a value before setCoupon is ever called.
 */
package com.ixratia.app.pay.bean;

import android.support.annotation.NonNull;

public class CouponHolder {
    
    private int id;
    // 默认 coupon
    private CouponEntity coupon = new CouponEntity.CouponBuilder().build();
    
    @NonNull
    public CouponEntity getCoupon() {
        return coupon;
    }
    
    public int getId() {
        return id;
    }
    
    public void setCoupon(@NonNull CouponEntity coupon) {
        this.coupon = coupon;
    }
    
    public void setId(int id) {
        this.id = id;
    }
}
