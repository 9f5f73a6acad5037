package com.ixratia.app.user;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.entity.base.ApiResponse;

/**
 * Account cancellation: sending and checking the code are UserApiHelper's; unsubscribe ends the
 * account once the code is checked.
 */
public class CancelAccountPresenter extends UserApiHelper {

    public static void unsubscribe(String phone, String code, CancelAccountContract.CancelAccountView view) {
        ApiManager.getUserAPI()
                .unsubscribe(phone, code)
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<ApiResponse<Object>>(view) {
                    @Override
                    protected void handleOnNext(ApiResponse<Object> data) {
                        view.unsubscribeSuccess();
                    }
                });
    }
}
