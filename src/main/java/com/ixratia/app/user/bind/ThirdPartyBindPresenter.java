/*
 * Binds and unbinds third-party accounts through the user API and reports the resulting state to
 * the view. Both requests filter the response, switch schedulers, show a loading dialog around the
 * call and pass their subscription to addSubscription. Every outcome, success or error, ends in
 * updateBindState, which maps the type string to the matching show method on the view.
 */
package com.ixratia.app.user.bind;

import app.api.ApiManager;

import app.network.rx.error.ApiException;

import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ToastUtils;

import rx.Subscription;

class ThirdPartyBindPresenter extends BindContract.Presenter {

    /**
     * Type strings sent to the API and compared in updateBindState. A type other than these two
     * updates no view.
     */
    static final String WEIBO_TYPE  = "WEIBO";
    static final String WECHAT_TYPE = "WECHAT";

    @Override
    public void start() {

    }

    /**
     * 绑定第三方账号
     */
    public void bind(final String type, String openId, String unionId, String nickName) {
        // type is final because the subscriber callbacks read it after the request completes.
        Subscription subscription = ApiManager.getUserAPI().bind(type, openId, unionId, nickName)
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.showAndDismissLoadingDialog(getMvpView()))
                .subscribe(new LoadingSubscriber<ApiResponse<Object>>(getMvpView()) {
                    @Override
                    protected void handleOnNext(ApiResponse<Object> objectApiResponse) {
                        ToastUtils.showMessage("绑定成功");
                        updateBindState(type, true);
                    }

                    @Override
                    protected boolean shouldInterceptError(Throwable throwable, boolean netWorkAvailable) {
                        // An ApiException shows its message after the failure prefix. Any other
                        // error is shown as a network failure.
                        if (throwable instanceof ApiException) {
                            ToastUtils.showMessage("绑定失败：" + throwable.getMessage());
                        } else {
                            ToastUtils.showMessage("网络请求失败");
                        }
                        // A failed bind always reports the account as unbound.
                        updateBindState(type, false);
                        return true;
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 解绑第三方账号
     *
     * @param type 平台
     */
    void unbind2(final String type) {
        Subscription subscription = ApiManager.getUserAPI().unbind(type)
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.showAndDismissLoadingDialog(getMvpView()))
                .subscribe(new LoadingSubscriber<Object>(getMvpView()) {
                    @Override
                    protected void handleOnNext(Object o) {
                        ToastUtils.showMessage("解绑成功");
                        updateBindState(type, false);
                    }

                    @Override
                    protected boolean shouldInterceptError(Throwable throwable, boolean netWorkAvailable) {
                        if (throwable instanceof ApiException) {
                            ToastUtils.showMessage("解绑失败：" + throwable.getMessage());
                        } else {
                            ToastUtils.showMessage("网络请求失败");
                        }
                        // Matched on the exact message text. When the server says the third-party
                        // account does not exist, the view is set to unbound because nothing is
                        // left to unbind. Any other failure keeps the account shown as bound.
                        if ("解绑的第三方账号不存在".equals(throwable.getMessage())) {
                            updateBindState(type, false);
                        } else {
                            updateBindState(type, true);
                        }
                        return true;

                    }
                });
        addSubscription(subscription);
    }

    /**
     * 更新绑定第三方的状态
     */
    private void updateBindState(String type, boolean isBinded) {
        // Two separate checks rather than else-if. A type matching neither constant changes
        // nothing.
        if (WEIBO_TYPE.equals(type)) {
            getMvpView().showWeiboBinded(isBinded);
        }

        if (WECHAT_TYPE.equals(type)) {
            getMvpView().showWeixinBinded(isBinded);
        }
    }

    /**
     * 刷新当前用户信息
     */
    void refreshCurrentUser() {
        // Delegates to UserManager and does not touch the view.
        UserManager.getInstance().getNetCurrentUserFromDB();
    }
}
