/*
 * Callbacks a screen implements to follow a payment: WxPay calls prePay and preFinish with type 1
 * around its server requests, and every payer calls payFinish with the outcome and the goods
 * IdHolder.
 */
package com.ixratia.app.pay;

import android.support.annotation.Nullable;

import com.ixratia.app.pay.bean.IdHolder;

public interface PayListener {

  void prePay(int type);

  void preFinish(int type);

  void payFinish(boolean success, String msg, @Nullable IdHolder orderId);
}
