/*
 * Handles SMS or voice code requests, a 30-second resend countdown, login and the third-party user
 * lookup for an ILogin listener. getCode uses an RxJava chain guarded by isLoadCode. login and
 * tpuser use Retrofit Call objects, each keeping its latest call in a field and cancelling the
 * previous one before it starts, so a newer request replaces an older one. Login replies are
 * sorted into success (0 or 4032), forbidden or failure.
 */
package com.ixratia.login.entity.source;

import android.os.CountDownTimer;

import app.api.ApiManager;
import com.orhanobut.logger.Logger;

import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.login.entity.SendVerifyCodeData;
import com.ixratia.login.entity.Tpuser;
import com.ixratia.login.entity.Ulogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginImpl {
    /**
     * Countdown length and tick interval in ms: 30 000 / 1 000 gives about 30 ticks.
     */
    public static final int ALLTIME = 30000;
    public static final int ONETIME = 1000;
    private ILogin mILogin;//登录的回调

    public String verify_code;

    private TimeCount mTimeCount;

    public boolean isLogin;//是否正在登录

    public boolean isVoice; //是否是语音,手机登录的时候
    public String tv_zone;
    /**
     * These default to false, so canLogin returns true until a caller sets either one.
     */
    public boolean isEmptyName;
    public boolean isEmptyCode;
    /**
     * Read by tpuser as its type argument; nothing in this class assigns it, so callers must set
     * it first.
     */
    public String mLoginType;
    public String token;

    public boolean canLogin() {
        return !isEmptyName && !isEmptyCode;
    }

    public LoginImpl(ILogin loginListener) {
        mILogin = loginListener;
        mTimeCount = new TimeCount(ALLTIME, ONETIME); // 倒计时30s
    }

    private boolean isLoadCode;

    /**
     * The isVoice and tv_zone parameters shadow the fields and go straight to sendVerifyCode;
     * token is sent as the fifth argument.
     */
    public void getCode(String phone, boolean isVoice, String tv_zone, String type, String token) {
        if (isLoadCode) {
            return;
        }
        isLoadCode = true;
        // The request runs on the io scheduler and callbacks arrive on the main thread; isLoadCode
        // is cleared only in onCompleted or onError.
        ApiManager.getLoginNetAPI()
                .sendVerifyCode(phone, isVoice, tv_zone, type, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<SendVerifyCodeData>>() {
                    @Override
                    public void onCompleted() {
                        isLoadCode = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoadCode = false;
                        mILogin.onFailure(!NetworkUtils.isAvailable() ? "似乎与互联网断开链接" : "网络请求失败");
                    }

                    @Override
                    public void onNext(ApiResponse<SendVerifyCodeData> apiResponse) {
                        if (mILogin == null) {
                            return;
                        }
                        // A captcha reply (4032) with no data counts as a failure, because the
                        // captcha needs it.
                        if (apiResponse == null || (apiResponse.data == null && apiResponse.code == 4032)) {
                            mILogin.onFailure("网络请求失败");
                            return;
                        }
                        int code = apiResponse.code;
                        //网络请求成功
                        if (code == 0 || code == 4032) {
                            //成功
                            mILogin.onSuccess(apiResponse.data, apiResponse.code, apiResponse.msg);
                            return;
                        }
                        String msg = apiResponse.msg;
                        mILogin.onFailure(msg);
                    }
                });
    }

    /**
     * Cancelling before starting restarts a running countdown from 30 s.
     */
    public void startTime() {
        mTimeCount.cancel();
        mTimeCount.start();
    }

    /**
     * cancel does not fire onFinish, so it is called directly to reset the code view at once.
     */
    public void stopTime() {
        mTimeCount.cancel();
        mTimeCount.onFinish();
    }

    /**
     * 倒计时时间(用于手机验证码的)
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mILogin.setCodeView(false, null);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates, so 29 600 ms left shows "29".
            mILogin.setCodeView(true, millisUntilFinished / 1000 + "");
        }
    }

    /**
     * Latest login request, kept so the next login can cancel it.
     */
    private Call mLoginCall;

    public void login(String loginTypeStr, String account, String verify_code, String pwd, String weibo_token, String weibo_uid, String weibo_nickname, String bizType) {
        String loginType = loginTypeStr;//phone_pwd 转成 phone
        if (mLoginCall != null) {
            mLoginCall.cancel();
        }
        //微博登录时需要传UID
        String uid = null;
        if (loginType.equals("WEIBO")) {
            uid = UserManager.getInstance().getWeiBoUid();
        }
        //如果是手机号+密码登陆，传值需要变
        String password;
        String code;
        // For PHONE_BY_PWD the verify_code parameter carries the password. For example,
        // "PHONE_BY_PWD" with "secret" is sent as type "PHONE" with a null code and "secret" in
        // the password slot.
        if (loginType.equals("PHONE_BY_PWD")) {
            password = verify_code;
            loginType = "PHONE";
            code = null;
        } else {
            code = verify_code;
            password = null;
        }

        // pwd is still passed in the sixth slot in both branches.
        mLoginCall = ApiManager.getLoginNetAPI().ulogin(loginType, account, null, code, password, pwd, weibo_token, weibo_uid, weibo_nickname, bizType, uid);
        mLoginCall.enqueue(new Callback<Ulogin>() {
            @Override
            public void onResponse(Call<Ulogin> call, Response<Ulogin> response) {
                if (response == null || response.body() == null || !(response.body() instanceof Ulogin)) {
                    mILogin.onFailure("网络请求失败");
                    return;
                }
                final Ulogin obj = response.body();
                int code = obj.code;
                //网络请求成功
                if (code == 0 || code == 4032) {
                    //成功
                    mILogin.onSuccess(obj.data, obj.code);
                    return;
                }
                //这里做这个是因为登录的时候可能会封禁
                if (obj.data != null && UserManager.isForbid(obj.data.forbidSource, code)) {
                    mILogin.onForbid(obj.msg);
                    return;
                }
                //失败
                mILogin.onFailure(obj.msg);
            }

            @Override
            public void onFailure(Call<Ulogin> call, Throwable t) {
                // A call cancelled by a newer login also ends in onFailure; returning here keeps
                // it from reporting an error.
                if (call.isCanceled()) {
                    return;
                }
                mILogin.onFailure(!NetworkUtils.isAvailable() ? "似乎与互联网断开链接" : "网络请求失败");
            }
        });
    }

    private Call mProfileCall;

    private Call mTpuserCall;

    /**
     * Sends mLoginType together with the token and openId held by UserManager; the fourth argument
     * is always null.
     */
    public void tpuser() {
        if (mTpuserCall != null) {
            mTpuserCall.cancel();
        }
        mTpuserCall = ApiManager.getLoginNetAPI().tpuser(mLoginType, UserManager.getInstance().getToken(), UserManager.getInstance().getOpenId(), null);
        mTpuserCall.enqueue(new Callback<Tpuser>() {
            @Override
            public void onResponse(Call<Tpuser> call, Response<Tpuser> response) {
                // isLogin is cleared on every reply, successful or not.
                isLogin = false;
                if (response == null || response.body() == null || !(response.body() instanceof Tpuser)) {
                    mILogin.onFailure("网络请求失败");
                    return;
                }
                final Tpuser tpuser = response.body();
                int code = tpuser.code;
                //网络请求成功
                if (code == 0 || code == 4032) {
                    // A success code with no data is still reported as a failure, using the
                    // data-error, please-retry message.
                    if (tpuser.data == null) {
                        mILogin.onFailure("数据异常，请重试");
                        return;
                    }
                    //成功
                    mILogin.onTpuserSuccess(tpuser.data, tpuser.code);

                    return;
                }
                mILogin.onFailure(tpuser.msg);
            }

            @Override
            public void onFailure(Call<Tpuser> call, Throwable t) {
                // Clears isLogin and logs the throwable's message before choosing the offline or
                // generic failure text.
                isLogin = false;
                Logger.e(t.getMessage());
                mILogin.onFailure(!NetworkUtils.isAvailable() ? "似乎与互联网断开链接" : "网络请求失败");
            }
        });
    }
}
