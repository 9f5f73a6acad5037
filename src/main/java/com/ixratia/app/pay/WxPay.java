/*
 * Pays for a goods item through WeChat. It first checks that WeChat is installed, then creates an
 * order, fetches the signed WeChat parameters and sends a PayReq to the WeChat app. The listener
 * is told prePay(1) before the order request and preFinish(1) when the request chain ends or
 * fails. Failures are reported through finish(false, ...), and finish posts MessageEvent 1064 on
 * success. The singleton keeps the weakly held listener and the current IdHolder, and each pay
 * call replaces both.
 */
package com.ixratia.app.pay;

import android.support.annotation.NonNull;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.network.rx.error.LoginExpiredException;
import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.subscribe.TradeResult;
import com.ixratia.app.entity.subscribe.WXPayParam;
import com.ixratia.app.pay.bean.IdHolder;
import com.ixratia.app.pay.bean.PayEntity;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wx payment implements
 */

public class WxPay {

  private static WxPay instance;
  private WeakReference<PayListener> listener;

  private IdHolder payOrder = null;

  private WxPay() {
  }

  /**
   * Type 1 is the value WxPay passes to both prePay and preFinish.
   */
  private void notifyPrePay() {
    PayListener listener = this.listener.get();
    if (listener == null) {
      return;
    }
    listener.prePay(1);
  }

  public static WxPay getInstance() {
    if (instance == null) {
      instance = new WxPay();
    }
    return instance;
  }

  /**
   * Public, unlike the private notifiers in the other payers. It reports the outcome with the
   * stored payOrder and posts event 1064 only when the result is true.
   */
  public void finish(boolean result, String msg) {
    PayListener listener = this.listener.get();
    if (listener == null) {
      return;
    }
    listener.payFinish(result, msg, payOrder);
    if (result) {
      MessageEvent event = new MessageEvent(1064);
      EventBus.getDefault().post(event);
    }
  }

  public void pay(@NonNull PayListener listener, @NonNull PayEntity entity) {
    setListener(listener);
    IWXAPI api = WXAPIFactory.createWXAPI(KrApplication.getBaseApplication(), CouponUtils.wxAppId, true);
    api.registerApp(CouponUtils.wxAppId);
    // Returns before payOrder is set or prePay fires, so no preFinish is needed on this path.
    if (!api.isWXAppInstalled()) {
      ToastUtils.showMessage(R.string.sdk_app_not_install_wx);
      return;
    }
    String goodId = entity.getId();
    String couponId = entity.getPriceId();
    payOrder = new IdHolder(goodId);

    notifyPrePay();
    ApiManager.getPayAPI()
        .createGoodsOrder(goodId, couponId, CouponUtils.PAY_TYPE_WXPAY)
        .map(ResponseUtils.extractResponse())
        .compose(RxSchedulers.switchSchedulers())
        .subscribe(new WxOrderSubscriber(entity));
  }

  private void setListener(PayListener listener) {
    this.listener = new WeakReference<>(listener);
  }

  // 创建订单 拉起微信支付界面, 这里处理由于订单信息生成不成功的情况
  private class WxOrderSubscriber extends Subscriber<TradeResult> {

    private PayEntity entity;

    WxOrderSubscriber(PayEntity entity) {
      this.entity = entity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
      // Called first on every order error so the listener's pre-pay state always ends; an expired
      // login also logs the user out.
      notifyPreFinish();
      if (e instanceof LoginExpiredException) {
        UserManager.getInstance().exit();
        ToastUtils.showMessage("登录态已失效，请重新登录");
      }
    }

    @Override
    public void onNext(TradeResult result) {
      int orderId = result.getId();
      if (orderId > 0) { // 如果订单信息是大于0的, 把商品信息发给服务器, 获取生成的签名订单信息
        int couponId = entity.getCoupon().getId();
        String couponStringId = couponId < 0 ? "" : String.valueOf(couponId);
        requestWxPayParams(orderId, couponStringId);
      } else {
        // A non-positive order id still closes the pre-pay state, but no payFinish follows.
        notifyPreFinish();
      }
    }
  }

  private void requestWxPayParams(final int orderId, String couponId) {
    ApiManager.getPayAPI().requestWXPayParams(orderId, couponId)
        .subscribeOn(Schedulers.io())
        .map(wxPayParamApiResponse -> {
          if (wxPayParamApiResponse != null) {
            int code = wxPayParamApiResponse.code;
            if (code != 0) {
              // A non-zero code builds a PayResult that onNext ignores; the stream then completes,
              // so only preFinish reaches the listener.
              return new PayResult(code, wxPayParamApiResponse.msg);
            } else {
              WXPayParam param = wxPayParamApiResponse.data;
              if (param != null) {
                // Failures while building or sending the request are logged and end the stream
                // with an error.
                try {
                  IWXAPI wxApi = WXAPIFactory.createWXAPI(KrApplication.getBaseApplication(), CouponUtils.wxAppId, true);
                  wxApi.registerApp(CouponUtils.wxAppId);
                  PayReq req = new PayReq();
                  WXPayParam.ParametersBean parametersBean = param.getParameters();
                  req.appId = parametersBean.getAppId();
                  req.partnerId = parametersBean.getPartnerId();
                  req.prepayId = parametersBean.getPrepayId();
                  req.packageValue = parametersBean.getPackageValue();
                  req.nonceStr = parametersBean.getNonceStr();
                  req.timeStamp = parametersBean.getTimestamp();
                  req.sign = parametersBean.getSign();
                  // sendReq only hands the request to the WeChat app, and this stream does not
                  // observe the payment outcome.
                  wxApi.sendReq(req);
                } catch (Exception e) {
                  Logger.e(e.getMessage());
                  // Rethrowing turns any SDK or parameter failure into onError, which reports a
                  // failed payment.
                  throw new RuntimeException(e);
                }
              }
            }
          }
          // Reached after a request is sent and when the response or its data is null.
          return null;
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<PayResult>() {
          @Override
          public void onCompleted() {
            notifyPreFinish();
          }

          @Override
          public void onError(Throwable e) {
            // preFinish runs before finish, so the pre-pay state is closed before the failure is
            // shown.
            notifyPreFinish();
            finish(false, KrApplication.getBaseApplication().getString(R.string.subscribe_pay_failure));
          }

          @Override
          public void onNext(PayResult payResult) {

          }
        });
  }

  private void notifyPreFinish() {
    PayListener listener = this.listener.get();
    if (listener == null) {
      return;
    }
    listener.preFinish(1);
  }
}
