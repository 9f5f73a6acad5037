/*
 * Merges a coupon response and a balance response into the product given at construction, writing
 * the coupon, the discounted price, the balance and a sufficiency flag onto that same object and
 * returning it. As the combiner of an Rx zip, it runs once both requests have emitted.
 */
package com.ixratia.app.module.detail.kkcolumn;

import android.text.TextUtils;

import com.ixratia.app.entity.CouponData;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.subscribe.Balance;
import com.ixratia.app.pay.CouponUtils;
import com.ixratia.app.pay.bean.CouponEntity;

import rx.functions.Func2;

public final class CouponBalanceZip implements Func2<ApiResponse<CouponData>, ApiResponse<Balance>, KkColumnProduct> {
    private final KkColumnProduct column;

    public CouponBalanceZip(KkColumnProduct column) {
        this.column = column;
    }

    @Override
    public final KkColumnProduct call(ApiResponse<CouponData> couponDataApiRes, ApiResponse<Balance> balanceApiRes) {
        KkColumnProduct column_ = this.column;
        ApiResponse<CouponData> couponDataApiResponse = couponDataApiRes;
        ApiResponse<Balance> balanceApiResponse = balanceApiRes;
        //优惠券
        if (couponDataApiResponse != null && couponDataApiResponse.code == 0) {
            // A null or non-zero coupon response leaves the product's coupon and real price
            // untouched.
            CouponEntity convert = CouponUtils.convert(couponDataApiResponse.data);
            if (convert != null) {
                column_.setCoupon(convert);
                String realPrice = CouponUtils.realPrice(column_.getRawPrice(), convert.getAmount());
                column_.setRealPrice(realPrice);
            }
        }
        //余额
        if (balanceApiResponse != null && balanceApiResponse.code == 0 &&
                (balanceApiResponse.data != null)) {
            String balance = balanceApiResponse.data.getBalance();
            if (TextUtils.isEmpty(balance)) {
                column_.setEnough(false);
                column_.setBalance("0");
            } else {
                String amount = column_.getRawPrice();
                String realPrice = column_.getRealPrice();
                // The coupon price, when set, takes precedence over the raw price in the balance
                // check.
                if (!TextUtils.isEmpty(realPrice)) { amount = realPrice; }
                // An empty result from recharge means no top-up is needed, so the product is
                // marked as enough.
                String recharge = CouponUtils.recharge(amount, balance);
                //余额是否足够
                column_.setEnough(TextUtils.isEmpty(recharge));
                column_.setBalance(balance);
            }
        }
        return column_;
    }
}
