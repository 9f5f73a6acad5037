/*
 * Pays for a goods item from the user's account balance. It creates an order with the balance pay
 * type, then asks the server to charge that order, and reports the outcome to a weakly held
 * listener through notifyPayFinish. Unlike the other payers, no third-party screen is involved. A
 * success also posts MessageEvent 1064. Each pay call replaces the listener and the IdHolder of
 * the goods.
 */
package com.ixratia.app.pay;

import android.support.annotation.NonNull;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.network.rx.error.ApiException;
import app.network.rx.error.LoginExpiredException;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.subscribe.TradeResult;
import com.ixratia.app.pay.bean.IdHolder;
import com.ixratia.app.pay.bean.PayEntity;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class BalancePay {

  private static BalancePay instance;
  /**
   * Weak so the singleton does not keep the calling screen alive; results after it is collected
   * are dropped.
   */
  private WeakReference<PayListener> listener;

  private IdHolder payOrder = null;

  private BalancePay() {
  }

  public static BalancePay getInstance() {
    if (instance == null) {
      instance = new BalancePay();
    }
    return instance;
  }

  public void pay(@NonNull PayListener listener, @NonNull PayEntity entity) {
    setListener(listener);
    String goodId = entity.getId();
    String couponId = entity.getPriceId();
    payOrder = new IdHolder(goodId);
    ApiManager.getPayAPI()
        .createGoodsOrder(goodId, couponId, CouponUtils.PAY_TYPE_BALANCE)
        .map(ResponseUtils.extractResponse())
        .compose(RxSchedulers.switchSchedulers())
        .subscribe(new BalanceOrderSubscriber(entity));
  }

  private void setListener(PayListener listener) {
    this.listener = new WeakReference<>(listener);
  }

  private class BalanceOrderSubscriber extends Subscriber<TradeResult> {

    private PayEntity entity;

    public BalanceOrderSubscriber(PayEntity entity) {
      this.entity = entity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
      // Only an expired login is handled here; other order errors end silently.
      if (e instanceof LoginExpiredException) {
        UserManager.getInstance().exit();
        ToastUtils.showMessage("登录态已失效，请重新登录");
      }
    }

    @Override
    public void onNext(TradeResult result) {
      int orderId = result.getId();
      // An order id of zero or less ends the flow with no callback.
      if (orderId > 0) {
        int couponId = entity.getCoupon().getId();
        // A negative coupon id means no coupon and is sent as an empty string.
        String couponStringId = couponId < 0 ? "" : String.valueOf(couponId);
        requestBalancePay(orderId, couponStringId);
      }
    }
  }

  private void requestBalancePay(int orderId, String couponId) {
    ApiManager.getPayAPI().requestBalancePayParams(orderId, couponId)
        .map(ResponseUtils.filterResponse())
        .compose(RxSchedulers.switchSchedulers())
        .subscribe(response -> notifyPayFinish(true,
            KrApplication.getBaseApplication().getString(R.string.subscribe_pay_success)), throwable -> {
          // Only an ApiException shows its message and reports failure; any other error leaves the
          // listener without a result.
          if (throwable instanceof ApiException) {
            ToastUtils.showMessage(throwable.getMessage());
            notifyPayFinish(false, KrApplication.getBaseApplication().getString(R.string.subscribe_pay_failure));
          }
        });
  }

  private void notifyPayFinish(boolean success, String msg) {
    PayListener listener = this.listener.get();
    if (listener == null) {
      return;
    }
    listener.payFinish(success, msg, payOrder);
    if (success) {
      MessageEvent result = new MessageEvent(1064);
      EventBus.getDefault().post(result);
    }
  }
}
