/*
 * Sends the credit sign and sign-detail requests through ApiManager.getCreditAPI(). Each response
 * is mapped with ResponseUtils.extractResponse() and passed through the
 * RxSchedulers.switchSchedulers() transformer before subscribing. Results go to callbacks supplied
 * by the caller, and a null callback is accepted: delivery is simply skipped.
 */
package com.ixratia.app.module.userCredits.sign;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import com.orhanobut.logger.Logger;

import com.ixratia.app.entity.credit.SignDetail;
import com.ixratia.app.entity.credit.SignResult;

import rx.Subscriber;

public final class SignRequest {

    private static final int defaultCode = 0;

    /**
     * Returns at once after subscribing; the callback runs later from onNext.
     */
    public static void sign(final SignCallback callback) {

        ApiManager.getCreditAPI().sign()
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new Subscriber<SignResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SignResult signResult) {
                        // A null result produces no callback at all.
                        if (signResult != null) {
                            int score = signResult.today_score;
                            if (callback != null) {
                                // The int score is handed over as its decimal string, e.g. 5
                                // becomes "5", which UserSignSuccessDialog.showDialog can take and
                                // parse back with Integer.valueOf.
                                callback.onSuccess(String.valueOf(score));
                            }
                        }
                    }
                });
    }


    /**
     * 签到详情。
     *
     * @param callback 签到详情数据的结果回调，失败时回调 null。
     */
    public static void signDetail(final SignDetailCallback callback) {

        ApiManager.getCreditAPI().signDetail()
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new Subscriber<SignDetail>() {

                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged and then reported as a null detail, so callers
                        // must null-check the argument.
                        Logger.e(e.toString());
                        if (callback != null) {
                            callback.callback(null);
                        }
                    }

                    @Override
                    public void onNext(SignDetail data) {
                        // On success the unwrapped SignDetail is passed through unchanged.
                        if (callback != null) {
                            callback.callback(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
