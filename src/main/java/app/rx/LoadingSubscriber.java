/*
 * Rx subscriber base that delivers results and errors to a screen only while its AliveView reports
 * alive, and otherwise drops them silently. Items go to the subclass through handleOnNext. Errors
 * are logged, then sorted into login expiry, API failure while online, other failure while online,
 * or offline. Subclasses may intercept an error before the default toast, and are told about it
 * afterwards through handleError.
 */
package app.rx;

import app.network.rx.error.ApiException;
import app.network.rx.error.LoginExpiredException;
import app.network.rx.view.LoginExpiredView;

import com.orhanobut.logger.Logger;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.app.utils.ToastUtils;

import rx.Subscriber;

/**
 * 带错误处理和数据回调的订阅者.
 */
public abstract class LoadingSubscriber<T> extends Subscriber<T> {
    private AliveView loadingView;

    public LoadingSubscriber(AliveView loadingView) {
        this.loadingView = loadingView;
    }


    /**
     * Returning true suppresses both the toast and the handleError call for that error.
     */
    protected boolean shouldInterceptError(Throwable e, boolean netWorkAvailable) {
        return false;
    }

    protected void handleError(Throwable e, boolean netWorkAvailable) { }

    protected abstract void handleOnNext(T t);

    @Override
    public void onCompleted() { }

    @Override
    public void onError(Throwable e) {
        if (loadingView == null || !loadingView.isAlive()) {
            return;
        }
        Logger.e(e.toString());

        if (e instanceof LoginExpiredException) {
            handleError(e, true);

            // This compiles without a cast, so the AliveView itself is the login-expired view;
            // login expiry returns here without any toast.
            LoginExpiredView expiredView = loadingView;
            if (expiredView != null) {
                expiredView.showLoginStateExpiredDialog();
                return;
            }
        }
        boolean netWorkAvailable = NetworkUtils.isAvailable();
        if (netWorkAvailable) {
            if (shouldInterceptError(e, true)) { return; }
            // 服务异常等，toast
            if (e instanceof ApiException) {
                // For example, a server code 500 with msg "busy" makes "busy" the toast text.
                ToastUtils.showMessage(e.getMessage());
            } else {
                ToastUtils.showMessage("网络请求失败");
            }
            handleError(e, true);
        } else {
            if (shouldInterceptError(e, false)) { return; }
            // 无网络
            ToastUtils.showMessage("网络请求失败");
            handleError(e, false);
        }
    }

    @Override
    public void onNext(T t) {
        if (loadingView == null || !loadingView.isAlive()) {
            return;
        }
        handleOnNext(t);
    }
}
