/*
 * Reusable Observable transformers: one moves upstream work to the io scheduler and delivery to
 * the main thread, one turns an error into a null item, and two hide or show loading views at
 * subscription, termination or unsubscription.
 */
package app.rx;

import app.network.rx.view.LoadingDialogView;
import app.network.rx.view.LoadingIndicatorView;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 常用的Observable变换：线程切换、异常转null、Loading的显示与隐藏. */
public final class RxSchedulers {

    private RxSchedulers() { }

    /** 上游在io线程执行，结果回到主线程. */
    public static <T> Observable.Transformer<T, T> switchSchedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 出错时发出null并正常结束，用于zip等组合中允许部分请求失败. */
    public static <T> Observable.Transformer<T, T> catchExceptionToNull() {
        // Downstream gets one null item and then onCompleted instead of onError, so any consumer
        // must accept null.
        return observable -> observable.onErrorReturn(throwable -> null);
    }

    /** 成功或失败结束时隐藏加载指示器. */
    public static <T> Observable.Transformer<T, T> dismissLoadingIndicator(LoadingIndicatorView view) {
        return observable -> observable
                .doOnTerminate(() -> view.showLoadingIndicator(false));
    }

    /** 订阅时显示加载对话框，结束或取消订阅时隐藏. */
    public static <T> Observable.Transformer<T, T> showAndDismissLoadingDialog(LoadingDialogView view) {
        // The hide runs on unsubscribe as well as on termination, so cancelling a request still
        // closes the dialog, and the hide may run twice when the stream ends.
        return observable -> observable
                .doOnSubscribe(() -> view.showLoadingDialog(true))
                .doOnTerminate(() -> view.showLoadingDialog(false))
                .doOnUnsubscribe(() -> view.showLoadingDialog(false));
    }
}
