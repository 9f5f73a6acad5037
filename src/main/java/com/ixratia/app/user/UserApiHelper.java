/*
 * Wraps the phone-verification requests. Each method builds an Rx chain from an API object, checks
 * the response, switches schedulers through RxSchedulers, and reports the result to a
 * PhoneVerifyView through a LoadingSubscriber. Sending a code uses checkVerifyCodeResponse instead
 * of the shared filter. That lets a 4032 reply reach handleOnNext, where the view opens the extra
 * verification step instead of failing.
 */
package com.ixratia.app.user;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.network.rx.error.ApiException;

import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.login.entity.SendVerifyCodeData;

public class UserApiHelper {

    // 仅放行成功(0)或需要极验证(4032)的响应
    static <T> ApiResponse<T> checkVerifyCodeResponse(ApiResponse<T> response) {
        // A null response never reaches the subscriber. It becomes an ApiException with a fixed
        // message, so the checks below can read its fields.
        if (response == null) {
            throw new ApiException("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
        }
        // A null data field is rejected only when the code is 4032, because openGtTest needs
        // data.
        if (response.code == 4032 && response.data == null) {
            throw new ApiException(response.msg);
        }
        int code = response.code;
        if (code != 0 && code != 4032) {
            throw new ApiException(response.msg);
        }
        return response;
    }

    /**
     * Sends the entered code for checking. A reply that passes ResponseUtils.filterResponse
     * triggers verificationCodeSuccess, and the payload itself is ignored.
     */
    public static void checkVerificationCode(String code, PhoneVerifyContract.PhoneVerifyView view) {
        ApiManager.getUserAPI()
                .checkVerificationCode(code)
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<Object>(view) {
                    @Override
                    protected void handleOnNext(Object data) {
                        view.verificationCodeSuccess();
                    }
                });
    }

    /**
     * phone, isUpset, challenge, validate and seccode are passed unchanged to sendVerifyCode. The
     * reply goes through checkVerifyCodeResponse, so only code 0 or 4032 reaches handleOnNext. Any
     * other code, or 4032 without data, is raised as an ApiException and goes to the
     * LoadingSubscriber error path.
     */
    public static void getVerificationCode(String phone,
                                           boolean isUpset,
                                           String challenge,
                                           String validate,
                                           String seccode,
                                           PhoneVerifyContract.PhoneVerifyView view) {
        ApiManager.getLoginNetAPI()
                .sendVerifyCode(phone, isUpset, challenge, validate, seccode)
                .map(UserApiHelper::checkVerifyCodeResponse)
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<ApiResponse<SendVerifyCodeData>>(view) {
                    @Override
                    protected void handleOnNext(ApiResponse<SendVerifyCodeData> response) {
                        // 需要进行极验证
                        if (response.code == 4032) {
                            view.openGtTest(response.data);
                        } else {
                            view.startCountDown();
                        }
                    }
                });
    }

    public static void getVerificationCodeWhenExist(boolean fromPwd,
                                                    PhoneVerifyContract.PhoneVerifyView view) {
        ApiManager.getUserAPI()
                .verifyExistPhone(fromPwd)
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<ApiResponse<Object>>(view) {
                    @Override
                    protected void handleOnNext(ApiResponse<Object> data) {
                        view.startCountDown();
                    }

                    // Overriding handleError makes every failure, network or not, call sendFailed.
                    // The other methods here keep LoadingSubscriber's default error handling.
                    @Override protected void handleError(Throwable e, boolean isNetwork) {
                        view.sendFailed();
                    }
                });
    }

    /**
     * isRegister is passed to changePhone as a String. A reply that passes the filter calls
     * bindSuccess.
     */
    public static void bindPhone(String phone,
                                 String code,
                                 String isRegister,
                                 PhoneVerifyContract.PhoneVerifyView view) {
        ApiManager.getUserAPI()
                .changePhone(phone, code, isRegister)
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<ApiResponse<Object>>(view) {
                    @Override
                    protected void handleOnNext(ApiResponse<Object> data) {
                        view.bindSuccess();
                    }
                });
    }
}
