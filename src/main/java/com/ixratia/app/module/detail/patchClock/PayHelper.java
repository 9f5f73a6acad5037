/*
 * Runs a two-step purchase: pay creates a goods order on the server, TradeSubscriber takes the
 * returned order id and requests cash payment parameters, and the outcome of that second request
 * is reported to the caller's PayListener. The listener and the order holder are fields of one
 * shared instance, so each pay call replaces them and a result is reported with whatever was bound
 * last. A successful payment also posts a MessageEvent on the default EventBus.
 */
package com.ixratia.app.module.detail.patchClock;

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
import com.ixratia.app.pay.PayListener;
import com.ixratia.app.pay.bean.IdHolder;
import com.ixratia.app.pay.bean.PayEntity;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.functions.Action1;

public class PayHelper {

    private static PayHelper instance;
    /**
     * Held weakly so a pending request does not keep the listener alive; if it has been collected,
     * notifyPayResult drops the result.
     */
    private WeakReference<PayListener> payCallback;
    private IdHolder currentOrder = null;

    private PayHelper() {}

    /**
     * Lazily creates the single instance on the first call; later calls return the same object,
     * together with its currently bound listener.
     */
    public static PayHelper getInstance() {
        if (instance == null) instance = new PayHelper();
        return instance;
    }

    /**
     * 创建商品订单并请求支付参数。
     *
     * @param payCallback 支付回调
     * @param entity {@link PayEntity} 支付需要的参数
     */
    public void pay(@NonNull PayListener payCallback, @NonNull PayEntity entity) {

        // Bound before the request starts, so the reference exists by the time notifyPayResult
        // reads it.
        bindCallback(payCallback);

        String id = entity.getId();
        String priceId = entity.getPriceId();
        // 商品订单类型
        int type = 14;
        // Handed back to the listener in payFinish; the order id returned by the server is not
        // stored here.
        currentOrder = new IdHolder(id);

        ApiManager.getPayAPI()
                .createGoodsOrder(id, priceId, type)
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new TradeSubscriber(entity));
    }

    private void bindCallback(PayListener payCallback) {
        this.payCallback = new WeakReference<>(payCallback);
    }

    // 请求支付相关参数
    private void requestPayParams(int orderId) {
        ApiManager.getPayAPI().requestCashPayParams(orderId)
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object response) {
                        notifyPayResult(true, KrApplication.getBaseApplication().getString(
                                R.string.subscribe_pay_success));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ToastUtils.showMessage(throwable.getMessage());
                            notifyPayResult(false, KrApplication.getBaseApplication().getString(
                                    R.string.subscribe_pay_failure));
                        }
                    }
                });
    }

    /**
     * If the listener is gone it returns before the post, so no EventBus event is sent either,
     * even for a successful payment.
     */
    private void notifyPayResult(boolean status, String message) {
        PayListener callback = this.payCallback.get();
        if (callback == null) return;

        callback.payFinish(status, message, currentOrder);

        if (status) EventBus.getDefault().post(new MessageEvent(1064));
    }

    private class TradeSubscriber extends Subscriber<TradeResult> {

        private PayEntity entity;

        public TradeSubscriber(PayEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Only an expired login is handled, by logging the user out and showing a toast; any
            // other error ends the chain without calling the listener.
            if (e instanceof LoginExpiredException) {
                UserManager.getInstance().exit();
                ToastUtils.showMessage("登录态已失效，请重新登录");
            }
        }

        @Override
        public void onNext(TradeResult response) {
            int orderId = response.getId();
            requestPayParams(orderId);
        }
    }

}
