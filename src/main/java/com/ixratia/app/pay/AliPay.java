/*
 * Pays for a goods item through Alipay in three steps: create an order on the server, fetch the
 * signed pay parameters for that order, then run the Alipay PayTask and read its result string.
 * The payment steps run inside an Rx map, and the parsed PayResult goes to the listener through
 * notifyPayFinish. The singleton keeps the weakly held listener, the IdHolder of the current goods
 * and the running PayTask. Each pay call replaces all three, so a second payment started before
 * the first ends overwrites the state the first one reports with.
 */
package com.ixratia.app.pay;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.network.rx.error.LoginExpiredException;
import com.orhanobut.logger.Logger;

import com.alipay.sdk.app.PayTask;
import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.subscribe.PayParam;
import com.ixratia.app.entity.subscribe.TradeResult;
import com.ixratia.app.pay.bean.IdHolder;
import com.ixratia.app.pay.bean.PayEntity;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 支付宝支付
 */
public class AliPay {

  /**
   * Created lazily with an unsynchronized null check, so the single-instance rule depends on
   * getInstance being called from one thread.
   */
  private static AliPay instance;
  /**
   * Held weakly so the singleton does not keep an Activity or Fragment alive; once it is
   * collected, the result of the payment is dropped without notice.
   */
  private WeakReference<PayListener> listener;

  private IdHolder payOrder = null;
  private PayTask payTask;

  private AliPay() {
  }

  public static AliPay getInstance() {
    if (instance == null) {
      instance = new AliPay();
    }
    return instance;
  }

  public void pay(@NonNull PayListener listener, @NonNull PayEntity entity) {
    setListener(listener);
    String goodId = entity.getId();
    String couponId = entity.getPriceId();
    // Set before the request starts, so payFinish can hand back the goods id whatever the outcome.
    payOrder = new IdHolder(goodId);
    ApiManager.getPayAPI()
        .createGoodsOrder(goodId, couponId, CouponUtils.PAY_TYPE_ALIPAY)
        .map(ResponseUtils.extractResponse())
        .compose(RxSchedulers.switchSchedulers())
        .subscribe(new AliOrderSubscriber(entity));
  }

  private void setListener(PayListener listener) {
    this.listener = new WeakReference<>(listener);
  }

  @Nullable
  private PayListener getListener() {
    return this.listener.get();
  }


  // 创建订单 拉起支付宝支付界面, 这里处理由于订单信息生成不成功的情况
  private class AliOrderSubscriber extends Subscriber<TradeResult> {

    private PayEntity entity;

    AliOrderSubscriber(PayEntity entity) {
      this.entity = entity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
      // Only an expired login is handled, by logging the user out; any other order error ends the
      // flow without telling the listener.
      if (e instanceof LoginExpiredException) {
        UserManager.getInstance().exit();
        ToastUtils.showMessage("登录态已失效，请重新登录");
      }
    }

    @Override
    public void onNext(TradeResult result) {
      int orderId = result.getId();
      // An order id of zero or less stops the flow here, and the listener gets no callback.
      if (orderId > 0) { // 如果订单信息是大于0的, 把商品信息发给服务器, 获取生成的签名订单信息
        int couponId = entity.getCoupon().getId();
        // A negative coupon id means no coupon and is sent as an empty string; for example -1
        // becomes "" and 5 becomes "5".
        String couponStringId = couponId < 0 ? "" : String.valueOf(couponId);
        requestAliPayParams(orderId, couponStringId);
      }
    }
  }

  private void requestAliPayParams(final int orderId, String couponId) {
    ApiManager.getPayAPI().requestPayParams(orderId, couponId)
        .map(payParamApiResponse -> {
          if (payParamApiResponse != null && payParamApiResponse.code == 0) {
            PayParam param = payParamApiResponse.data;
            if (param != null) {
              final String payInfo = param.toString();
              Logger.e("payInfo: " + payInfo);

              PayListener listener = getListener();
              if (listener != null) {
                // The PayTask needs an Activity, so only an Activity listener or a support
                // Fragment attached to one can start it; any other listener falls through to a
                // null result.
                Activity activity = null;
                if (listener instanceof Activity) {
                  activity = (Activity) listener;
                } else if (listener instanceof Fragment) {
                  activity = ((Fragment) listener).getActivity();
                }
                if (activity != null) {
                  payTask = new PayTask(activity);
                  String resultInfo = payTask.pay(payInfo, true);
                  return new PayResult(resultInfo);
                }
              }
            }
          } else if (payParamApiResponse != null) {
            // A non-zero server code is wrapped with its message, and onNext shows that message as
            // a toast.
            return new PayResult(payParamApiResponse.code, payParamApiResponse.msg);
          }
          return null;
        })
        .compose(RxSchedulers.switchSchedulers())
        .subscribe(new Subscriber<PayResult>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            payTask = null;
          }

          @Override
          public void onNext(PayResult payResult) {
            if (payResult.getCode() != 0) {
              ToastUtils.showMessage(payResult.getMemo());
              return;
            }
            String result = payResult.getResult();
            String resultStatus = payResult.getStatus();
            // Only the status "9000" counts as success; every other status, an empty one included,
            // is reported as a failure.
            if (TextUtils.equals(resultStatus, "9000")) {
              notifyPayFinish(true, KrApplication.getBaseApplication().getString(R.string.subscribe_pay_success));
            } else {
              notifyPayFinish(false, KrApplication.getBaseApplication().getString(R.string.subscribe_pay_failure));
            }
            Logger.e("result info: " + result);
            Logger.e("result status: " + resultStatus);

            payTask = null;
          }
        });
  }

  private void notifyPayFinish(boolean success, String msg) {
    PayListener listener = getListener();
    if (listener == null) {
      return;
    }
    listener.payFinish(success, msg, payOrder);
    if (success) {
      // Posted only on success, so subscribers to event 1064 hear only about completed payments.
      MessageEvent result = new MessageEvent(1064);
      EventBus.getDefault().post(result);
    }
  }
}
