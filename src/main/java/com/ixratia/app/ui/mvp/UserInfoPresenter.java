/*
 * Sends avatar and profile updates to the server on an io thread and handles the replies on the
 * main thread through one shared handleResponse check. That check notifies the SelectCallback with
 * TYPE_AVATAR or TYPE_USER_INFO on code 0, and with the message and code otherwise. The local user
 * record changes only on success. The avatar update writes the new url to the stored user
 * directly, while the profile update hands the save to a UserInfoSaveTask on an io thread. Stream
 * errors report a network failure with code -1.
 */
package com.ixratia.app.ui.mvp;

import android.support.annotation.NonNull;

import app.api.ApiManager;
import app.tracking.MediaTracker;

import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.entity.UserInformation;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.ui.callback.BaseCallback;
import com.ixratia.app.ui.callback.SelectCallback;
import com.ixratia.app.user.UserManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter implements BasePresenter {
    /**
     * Passed back through onSuccess, so a view that shares one callback can tell which update
     * finished.
     */
    public static final int TYPE_AVATAR = 1;
    public static final int TYPE_USER_INFO = 2;
    private SelectCallback view;

    public UserInfoPresenter(SelectCallback view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.initView();
        view.initListener();
        view.initData();
    }

    public void updateAvatar(String thumbUrl) {
        ApiManager.getUserAPI()
                .updateAvatar(thumbUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    // thumbUrl is captured by the lambda and stored only after the server accepts
                    // it. If there is no stored user, nothing is saved.
                    if (handleResponse(apiResponse, TYPE_AVATAR)) {
                        UserCurrentDB user = UserManager.getInstance().getUser();
                        if (user != null) {
                            user.setAvatar_url(thumbUrl);
                            UserManager.getInstance().saveUserInfo(user);
                        }
                    }
                }, this::handleError);
    }

    public void updateUserInfo(@NonNull UserInformation userInformation) {
        // The tracker receives the information before the request is sent, so it is updated
        // whether or not the server accepts the change.
        MediaTracker.setUserInformation(userInformation);
        ApiManager.getPersonalAPI().updateUserInfo(userInformation.id, userInformation.sex, userInformation.industry,
                userInformation.birthday, userInformation.job, userInformation.intro)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    if (handleResponse(apiResponse, TYPE_USER_INFO)) {
                        // The save runs on an io thread, and its result and any error are not
                        // observed.
                        Observable.fromCallable(new UserInfoSaveTask(UserInfoPresenter.this, userInformation))
                                .subscribeOn(Schedulers.io())
                                .subscribe();
                    }
                }, this::handleError);
    }

    private boolean handleResponse(ApiResponse response, int type) {
        SelectCallback onResponseListener = view;
        if (onResponseListener == null) {
            return false;
        }
        // Returns true only for a non-null response with code 0. False means either the view was
        // null, with nothing reported, or a failure has already been passed to the view.
        if (response == null) {
            onResponseListener.onFailure("网络请求失败", -1);
            return false;
        } else if (response.code != 0) {
            onResponseListener.onFailure(response.msg, response.code);
            return false;
        } else {
            onResponseListener.onSuccess(type, response.code);
            return true;
        }
    }

    /**
     * Every throwable maps to the same message and code -1, and its details are dropped.
     */
    private void handleError(Throwable e) {
        BaseCallback onResponseListener = view;
        if (onResponseListener != null) {
            onResponseListener.onFailure("网络请求失败", -1);
        }
    }
}
