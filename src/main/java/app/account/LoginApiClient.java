/*
 * Wraps the reactive LoginService in a lazily created singleton and forwards each login request to
 * it, running the call on the IO scheduler and delivering the result on the Android main thread.
 * initLoginApi must run first with a non-null Retrofit. Until then, nullError reports
 * NOT_INITIALIZED_MSG to the callback and every request method returns without a network call.
 * Each response goes through a subscriber built by createSubscriber, which turns transport errors,
 * null bodies and non-zero codes into onFailure, and code 0 into onSuccess with the body's data.
 */
package app.account;

import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.login.entity.SendVerifyCode;

import retrofit2.Retrofit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.login.api.LoginService;
import app.login.callback.LoginCallback;

public class LoginApiClient {
    private static LoginApiClient instance;
    /**
     * Static, so one service is shared by every instance and is set only once by initLoginApi.
     */
    private static LoginService loginService;
    public static final String NOT_INITIALIZED_MSG = "未初始化登录接口";
    public static final String NETWORK_ERROR_MSG = "网络请求失败";
    /**
     * Code used for client-side failures: not initialized, transport error or null body. Server
     * codes pass through unchanged.
     */
    public static final int ERROR_CODE = -1;

    /**
     * A fresh raw subscriber is built per request and reads only code, msg and data from whatever
     * ApiResponse arrives. A null callback makes it drop every result. For example, code 1003
     * gives onFailure(entity.msg, 1003), and code 0 gives onSuccess(entity.data, 0).
     */
    private Subscriber createSubscriber(final LoginCallback callback) {
        Subscriber subscriber = new Subscriber<ApiResponse<SendVerifyCode>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    // Transport or parse errors carry the throwable's message, which may be null,
                    // with code -1.
                    callback.onFailure(throwable.getMessage(), ERROR_CODE);
                }
            }

            @Override
            public void onNext(ApiResponse<SendVerifyCode> entity) {
                if (callback == null) return;
                if (entity == null) {
                    callback.onFailure(NETWORK_ERROR_MSG, ERROR_CODE);
                    return;
                }
                int code = entity.code;
                if (code != 0) {
                    callback.onFailure(entity.msg, code);
                } else {
                    callback.onSuccess(entity.data, code);
                }
            }
        };
        return subscriber;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static LoginApiClient getInstance() {
        if (instance == null) {
            instance = new LoginApiClient();
        }
        return instance;
    }

    public void findByToken(LoginCallback callback, String loginType, String access_token, String open_id, String app_id) {
        if (nullError(callback)) {
            return;
        }
        // Callbacks run on the main thread, so they may update views directly.
        loginService.findByToken(loginType, access_token, open_id, app_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSubscriber(callback));
    }

    /**
     * A null Retrofit is ignored. Once the service exists, later calls with another Retrofit
     * change nothing.
     */
    public void initLoginApi(Retrofit retrofit) {
        if (retrofit == null) {
            return;
        }
        if (loginService == null) {
            loginService = retrofit.create(LoginService.class);
        }
    }

    /**
     * Returns true when the client is not initialized, after telling a non-null callback. Callers
     * must stop on true, because loginService is null then.
     */
    public boolean nullError(LoginCallback callback) {
        if (loginService == null) {
            if (callback != null) {
                callback.onFailure(NOT_INITIALIZED_MSG, ERROR_CODE);
            }
            return true;
        }
        return false;
    }

    public void reset(LoginCallback callback, String type, String phone, String verify_code, String password) {
        if (nullError(callback)) {
            return;
        }
        loginService.reset(type, phone, verify_code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSubscriber(callback));
    }

    public void tpuser(LoginCallback callback, String loginType, String access_token, String open_id, String app_id) {
        if (nullError(callback)) {
            return;
        }
        loginService.tpuser(loginType, access_token, open_id, app_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSubscriber(callback));
    }

    public void ulogin(LoginCallback callback, String type, String phone, String email, String verify_code, String password, String token, String open_id, String geetest_challenge, String geetest_validate, String geetest_seccode) {
        if (nullError(callback)) {
            return;
        }
        loginService.ulogin(type, phone, email, verify_code, password, token, open_id, geetest_challenge, geetest_validate, geetest_seccode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSubscriber(callback));
    }

    public void weChatToken(LoginCallback callback, String code) {
        if (nullError(callback)) {
            return;
        }
        loginService.weChatToken(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSubscriber(callback));
    }

    public void weChatUserInfo(LoginCallback callback, String userInfoUrl) {
        if (nullError(callback)) {
            return;
        }
        loginService.weChatUserInfo(userInfoUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSubscriber(callback));
    }

    /**
     * Maps the client's own code to the generic network message: error("timeout", -1) returns
     * NETWORK_ERROR_MSG, while error("bad", 1003) returns "bad". A server that itself answers -1
     * is shown the same way.
     */
    public static String error(String msg, int code) {
        if (code == ERROR_CODE) {
            return NETWORK_ERROR_MSG;
        } else {
            return msg;
        }
    }
}
