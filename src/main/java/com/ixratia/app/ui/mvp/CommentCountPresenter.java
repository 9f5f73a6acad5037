/*
 * Requests the user's comment count from the news API with the fixed arguments "post" and 0. The
 * request runs on an io thread, and the result is delivered to a UserInfoCallback on the main
 * thread. Only a non-null response with code 0 reaches the view, through onSuccess with the Count
 * data and false. A nonzero code, a null response or a stream error produces no callback at all.
 */
package com.ixratia.app.ui.mvp;

import app.api.ApiManager;

import com.ixratia.app.entity.Count;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.ui.callback.UserInfoCallback;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentCountPresenter implements BasePresenter {
    private UserInfoCallback view;

    public CommentCountPresenter(UserInfoCallback view) {
        this.view = view;
    }

    /**
     * The view is passed in and checked on every response, so a null view simply drops the result
     * instead of failing inside onNext.
     */
    private Subscriber createSubscriber(final UserInfoCallback view) {
        return new Subscriber<ApiResponse<Count>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ApiResponse<Count> response) {
                UserInfoCallback onResponseListener = view;
                if (onResponseListener == null) {
                    return;
                }
                if (response == null) {
                    return;
                } else {
                    int code = response.code;
                    // The third argument is always false on this path; nonzero codes fall through
                    // silently.
                    if (code == 0) {
                        onResponseListener.onSuccess(response.data, code, false);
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

    public void getPersonalInfo() {
    }

    public void loadUserProfile() {
    }

    public void getCommentCount() {
        // Each call subscribes a fresh subscriber bound to the current view, and nothing cancels
        // an earlier request.
        ApiManager.newsApi().myCommentCount("post", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSubscriber(view));
    }

    public void updateSignInfo() {
    }

}
