package com.ixratia.login.entity.source;

import app.api.ApiManager;

import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.login.entity.Ulogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds a phone to a third-party login. The verify-code request, the countdown and the state
 * fields are LoginImpl's; login sends the phone and code with the third-party token and open id,
 * and the captcha answer when one was asked for.
 */
public class AssociatedImpl extends LoginImpl {

    private final ILogin mILogin;
    private Call<Ulogin> mLoginCall;

    public AssociatedImpl(ILogin loginListener) {
        super(loginListener);
        mILogin = loginListener;
    }

    /**
     * Same shape as LoginImpl.login, other meaning: the captcha fields are null on a first try.
     * Only the newest request is kept; an earlier one still pending is cancelled.
     */
    @Override
    public void login(String loginType, String phone, String verify_code, String token, String open_id,
                      String geetest_challenge, String geetest_validate, String geetest_seccode) {
        if (mLoginCall != null) {
            mLoginCall.cancel();
        }
        mLoginCall = ApiManager.getLoginNetAPI().ulogin(loginType, phone, null, verify_code, null, token, open_id,
                geetest_challenge, geetest_validate, geetest_seccode, null);
        mLoginCall.enqueue(new Callback<Ulogin>() {
            @Override
            public void onResponse(Call<Ulogin> call, Response<Ulogin> response) {
                if (response == null || response.body() == null) {
                    mILogin.onFailure("网络请求失败");
                    return;
                }
                Ulogin obj = response.body();
                // 0 succeeds and 4032 asks for a captcha; both go to onSuccess with their code.
                if (obj.code == 0 || obj.code == 4032) {
                    mILogin.onSuccess(obj.data, obj.code);
                    return;
                }
                if (obj.data != null && UserManager.isForbid(obj.data.forbidSource, obj.code)) {
                    mILogin.onForbid(obj.msg);
                    return;
                }
                mILogin.onFailure(obj.msg);
            }

            @Override
            public void onFailure(Call<Ulogin> call, Throwable t) {
                if (!call.isCanceled()) {
                    mILogin.onFailure(!NetworkUtils.isAvailable() ? "似乎与互联网断开链接" : "网络请求失败");
                }
            }
        });
    }
}
