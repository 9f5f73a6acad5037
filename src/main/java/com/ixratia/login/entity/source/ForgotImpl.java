/*
 * Holds the input state and network calls for the phone verification-code, registration and
 * password-reset screens, and reports every outcome to one ILogin listener. The setters update the
 * isEmpty flags, and canLogin combines them. getCode asks for a code through an RxJava chain that
 * runs on the io scheduler and delivers on the main thread, with isLoadCode dropping overlapping
 * requests. startTime and stopTime drive a 30-second countdown that pushes the seconds left to the
 * listener. When the server answers 0, registerAccount and reset go straight on to login with the
 * PHONE type and the new password, so the listener gets the login result instead.
 */
package com.ixratia.login.entity.source;

import android.os.CountDownTimer;
import android.text.TextUtils;

import app.api.ApiManager;

import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.login.entity.BaseBean;
import com.ixratia.login.entity.SendVerifyCodeData;
import com.ixratia.login.entity.Ulogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotImpl {
    /**
     * Receives every network result and countdown tick; it is set once in the constructor.
     */
    private ILogin mILogin;//登录的回调

    public boolean showPass;
    /**
     * Last text passed to setPassTv, stored even when it is too short to count as filled.
     */
    public String pass;
    public String verify_code;

    private TimeCount mTimeCount;

    public boolean isLogin;//是否正在登录

    public boolean isVoice; //是否是语音,手机登录的时候
    public String tv_zone;
    /**
     * All three start true, so canLogin stays false until each setter has seen valid input.
     */
    public boolean isEmptyName = true;
    public boolean isEmptyPass = true;
    public boolean isEmptyCode = true;

    /**
     * True only when the phone has at least 6 characters, the password has at least 6 and the code
     * is non-empty; for example, phone "12345" leaves isEmptyName true, so the result is false.
     */
    public boolean canLogin() {
        return !isEmptyName && !isEmptyCode && !isEmptyPass;
    }

    public ForgotImpl(ILogin loginListener) {
        mILogin = loginListener;
        // 30 000 ms in total with a tick every 1 000 ms, so onTick fires about 30 times, each time
        // reporting whole seconds left.
        mTimeCount = new TimeCount(30000L, 1000L); // 倒计时30s
    }

    /**
     * A code only has to be non-empty; its length is not checked.
     */
    public void setCodeTv(String s) {//手机的验证码
        verify_code = s;
        if (TextUtils.isEmpty(s)) {
            isEmptyCode = true;
        } else {//手机只要看验证码填了没
            isEmptyCode = false;
        }
    }

    /**
     * The phone text is not stored, only judged: null or fewer than 6 characters counts as empty.
     */
    public void setPhoneTv(String s) {
        if ((TextUtils.isEmpty(s) || s.length() < 6)) {
            isEmptyName = true;
        } else {
            isEmptyName = false;
        }
    }


    public void setPassTv(String s) {
        pass = s;
        if (TextUtils.isEmpty(s) || s.length() < 6) {
            isEmptyPass = true;
        } else {//手机和邮箱只要密码填了
            isEmptyPass = false;
        }
    }

    /**
     * Set before subscribing and cleared in onCompleted or onError, so a getCode call made while
     * one is pending returns without doing anything.
     */
    private boolean isLoadCode;

    /**
     * The isVoice and tv_zone parameters shadow the fields of the same name; they go straight to
     * sendVerifyCode and the fields are left unchanged.
     */
    public void getCode(String phone, boolean isVoice, String tv_zone, String kind, String source) {
        if (isLoadCode) {
            return;
        }
        isLoadCode = true;

        // The request runs on the io scheduler and the results arrive on the main thread, so
        // listener callbacks can touch views.
        ApiManager.getLoginNetAPI().sendVerifyCode(phone, isVoice, tv_zone, kind, source)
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
                        // The message depends on connectivity at the time of the error: the
                        // offline text if NetworkUtils reports no network, the generic failure
                        // text otherwise.
                        mILogin.onFailure(!NetworkUtils.isAvailable() ? "似乎与互联网断开链接" : "网络请求失败");
                    }

                    @Override
                    public void onNext(ApiResponse<SendVerifyCodeData> apiResponse) {
                        if (mILogin == null) {
                            return;
                        }
                        // A captcha reply (4032) without data is reported as a failure, because
                        // the captcha needs it.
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
     * Cancelling first means a running countdown restarts from the full 30 s instead of being
     * ignored.
     */
    public void startTime() {
        mTimeCount.cancel();
        mTimeCount.start();
    }

    /**
     * CountDownTimer.cancel does not fire onFinish, so it is called by hand to send
     * setCodeView(false, null) and reset the view right away.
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
            // Integer division truncates: 29 600 ms left shows as "29".
            mILogin.setCodeView(true, millisUntilFinished / 1000 + "");
        }
    }

    /**
     * 登录
     */
    public void login(String loginType, String mobile, String verify_code, String pwd, String weibo_token, String weibo_uid, String weibo_nickname) {
        //微博登录时需要传UID
        String uid = null;
        // loginType must not be null, since equals is called on it.
        if (loginType.equals("WEIBO")) {
            uid = UserManager.getInstance().getWeiBoUid();
        }

        // Arguments are positional; the stored weibo UID looked up above goes in the last slot.
        ApiManager.getLoginNetAPI().ulogin(loginType, mobile, null, verify_code, pwd, null, null, weibo_token, weibo_uid, weibo_nickname, uid).enqueue(new Callback<Ulogin>() {
            @Override
            public void onResponse(Call<Ulogin> call, Response<Ulogin> response) {
                // Retrofit gives a null body for non-2xx HTTP replies, so those also end here with
                // the generic failure text.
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
                //失败
                mILogin.onFailure(obj.msg);
            }

            @Override
            public void onFailure(Call<Ulogin> call, Throwable t) {
                mILogin.onFailure(!NetworkUtils.isAvailable() ? "似乎与互联网断开链接" : "网络请求失败");
            }
        });
    }

    public void userProfile() {
    }

    /**
     * The account is registered with the fixed locale "zh-CN".
     */
    public void registerAccount(String phone, String vCode, String pass) {
        //注册完成之后，调用登录接口
        ApiManager.getLoginNetAPI().register(phone, vCode, pass, "zh-CN").enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response == null || response.body() == null || !(response.body() instanceof BaseBean)) {
                    mILogin.onFailure("网络请求失败");
                    return;
                }
                final BaseBean obj = response.body();
                int code = obj.code;
                //网络请求成功
                if (code == 0 || code == 4032) {
                    //成功
                    if (obj.code == 0) {//注册成功后登录
                        login("PHONE", phone, null, pass, null, null, null);
                    } else {
                        mILogin.onSuccess(null, obj.code);
                    }
                    return;
                }
                //失败
                mILogin.onFailure(obj.msg);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                mILogin.onFailure(!NetworkUtils.isAvailable() ? "似乎与互联网断开链接" : "网络请求失败");
            }
        });
    }

    /**
     * Follows the same steps as registerAccount: on 0 it logs in with the new password, and on
     * 4032 it reports success with null data.
     */
    public void reset(String phone, String vCode, String pass) {
        ApiManager.getLoginNetAPI().reset(phone, vCode, pass).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response == null || response.body() == null || !(response.body() instanceof BaseBean)) {
                    mILogin.onFailure("网络请求失败");
                    return;
                }
                final BaseBean obj = response.body();
                int code = obj.code;
                //网络请求成功
                if (code == 0 || code == 4032) {
                    //成功
                    if (obj.code == 0) {//重置成功后登录
                        login("PHONE", phone, null, pass, null, null, null);
                    } else {
                        mILogin.onSuccess(null, obj.code);
                    }
                    return;
                }
                //失败
                mILogin.onFailure(obj.msg);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                mILogin.onFailure(!NetworkUtils.isAvailable() ? "似乎与互联网断开链接" : "网络请求失败");
            }
        });
    }
}
