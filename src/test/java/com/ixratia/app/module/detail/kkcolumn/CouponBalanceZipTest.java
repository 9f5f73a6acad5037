/*
 * Checks the pricing that CouponBalanceZip applies when it merges a coupon response and a balance
 * response into the column product it wraps. ok builds a response whose only field is data.
 * balance parses a Balance with Gson from JSON that holds the coin count under
 * remain_coin_num_not_ios, or from an empty object when no count is given.
 */
package com.ixratia.app.module.detail.kkcolumn;

import com.google.gson.Gson;
import com.ixratia.app.entity.CouponData;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.subscribe.Balance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Price rules: the best coupon lowers the price, and balance pay is offered only when the balance covers it. */
@RunWith(RobolectricTestRunner.class)
public class CouponBalanceZipTest {

    private static <T> ApiResponse<T> ok(T data) {
        ApiResponse<T> response = new ApiResponse<>();
        response.data = data;
        return response;
    }

    private static ApiResponse<Balance> balance(String coins) {
        // A null count gives "{}", so the field is absent, as if the server had left it out.
        return ok(new Gson().fromJson(coins == null ? "{}" : "{\"remain_coin_num_not_ios\":\"" + coins + "\"}", Balance.class));
    }

    private static KkColumnProduct column(String rawPrice) {
        KkColumnProduct column = new KkColumnProduct();
        column.setRawPrice(rawPrice);
        return column;
    }

    @Test
    public void aCouponLowersThePriceSoTheBalanceCoversIt() {
        CouponData coupon = new CouponData();
        coupon.id = 402;
        coupon.amount = "20.00";
        KkColumnProduct product = new CouponBalanceZip(column("99")).call(ok(coupon), balance("80"));
        // Worked example: 99 − 20.00 = 79, shown without decimals. The balance of 80 is at least
        // 79, so it is enough, and the balance is kept as the raw "80".
        assertEquals("79", product.getRealPrice());
        assertEquals(402, product.getCoupon().getId());
        assertTrue(product.isEnough());
        assertEquals("80", product.getBalance());
    }

    @Test
    public void withoutACouponASmallerBalanceIsNotEnough() {
        // A null coupon response is accepted. The real price is then left as "" rather than set to
        // the raw price, and 50 < 99, so the balance is not enough.
        KkColumnProduct product = new CouponBalanceZip(column("99")).call(null, balance("50"));
        assertEquals("", product.getRealPrice());
        assertFalse(product.isEnough());
    }

    @Test
    public void aMissingBalanceCountsAsZero() {
        KkColumnProduct product = new CouponBalanceZip(column("99")).call(null, balance(null));
        assertFalse(product.isEnough());
        // A missing count is read as "0", which does not cover 99.
        assertEquals("0", product.getBalance());
    }
}
