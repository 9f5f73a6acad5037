/*
 * Sends a new nickname through the user API on an io thread and reports the outcome to a
 * SimpleCallback on the main thread. A response with code 0 yields onSuccess with its data. A
 * nonzero code yields onFailure with the server's message and code. A null response or a stream
 * error yields onFailure with code -1.
 */
package com.ixratia.app.ui.mvp;

import app.api.ApiManager;

import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.ui.callback.SimpleCallback;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NickNamePresenter implements BasePresenter {
    private SimpleCallback view;

    public NickNamePresenter(SimpleCallback view) {
        this.view = view;
    }

    private Subscriber createSubscriber(final SimpleCallback view) {
        return new Subscriber<ApiResponse<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The throwable's message is passed through as is and may be null. The code -1
                // marks a local failure rather than a server code.
                view.onFailure(e.getMessage(), -1);
            }

            @Override
            public void onNext(ApiResponse<Object> response) {
                SimpleCallback onResponseListener = view;
                if (onResponseListener == null) {
                    return;
                }
                if (response == null) {
                    onResponseListener.onFailure("网络请求失败", -1);
                } else {
                    int code = response.code;
                    if (code == 0) {
                        onResponseListener.onSuccess(response.data, code);
                    } else {
                        onResponseListener.onFailure(response.msg, code);
                    }
                }
            }
        };
    }


    @Override
    public void init() {
        view.initView();
        view.initListener();
        view.initData();
    }

    /**
     * Each call starts an independent request, and nothing cancels a previous one.
     */
    public void updateNickName(final String name) {
        ApiManager.getUserAPI().updateName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSubscriber(view));
    }
}
