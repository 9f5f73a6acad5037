/*
 * Runs account-and-password login for an IKr36Login listener, plus small helpers for the login
 * screen. Callers write the isEmpty fields directly, and canLogin combines them. canFinishAllView
 * tracks a two-press exit window in exitTime. getPhoneOrEmail puts one value into either a phone
 * slot or an email slot. login posts to ulogin and sorts the reply into onSuccess, onForbid or
 * onFailure on the listener.
 */
package com.ixratia.login.entity.source;

import android.view.View;

import app.api.ApiManager;

import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.login.entity.Ulogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Kr36LoginImpl {
    private IKr36Login mIKr36Login;
    private Call mProfileCall;

    public long exitTime;
    public boolean mShowPass;
    /**
     * Both start true and this class has no setters, so canLogin stays false until the caller
     * clears both fields.
     */
    public boolean isEmptyName = true;
    public boolean isEmptyPass = true;

    public boolean isLogining;

    public Kr36LoginImpl(IKr36Login mkr33Login) {
        mIKr36Login = mkr33Login;
    }

    public boolean canLogin() {
        return !isEmptyName && !isEmptyPass;
    }


    /**
     * The first press, or one more than 2000 ms after the last recorded press, records the time
     * and returns false. For example, exitTime 0 and a press at 10 000 give false and exitTime 10
     * 000; a press at 11 500 is 1 500 ms later and gives true. A true result does not update
     * exitTime.
     */
    public boolean canFinishAllView() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * Returns a two-slot array [phone, email]: type 1 fills slot 0, type 2 fills slot 1, and any
     * other type leaves both null.
     */
    public String[] getPhoneOrEmail(int type, String value) {
        //0 两个都没有；1手机，2邮箱
        String phone = null;
        String email = null;
        switch (type) {
            case 1:
                phone = value;
                break;
            case 2:
                email = value;
                break;
            case 0:
                break;
            default:
                break;
        }

        String[] phoneOrEmail = new String[2];
        phoneOrEmail[0] = phone;
        phoneOrEmail[1] = email;

        return phoneOrEmail;
    }

    public void login(String type, String account, String password, String token, String uid, String name, String bizType, View v) {
        //微博登录时需要传UID
        String uid2 = null;
        String loginType = type;
        // type must not be null, since equals is called on it.
        if (loginType.equals("WEIBO")) {
            uid2 = UserManager.getInstance().getWeiBoUid();
        }
        // The uid parameter and uid2, the stored weibo UID, are sent in different positions, with
        // uid2 last.
        ApiManager.getLoginNetAPI().ulogin(loginType, account, password, null, token, null, null, uid, name, bizType, uid2)
                .enqueue(new Callback<Ulogin>() {
                    @Override
                    public void onResponse(Call<Ulogin> call, Response<Ulogin> response) {
                        if (response == null || response.body() == null || !(response.body() instanceof Ulogin)) {
                            mIKr36Login.onFailure("网络请求失败");
                            return;
                        }
                        final Ulogin obj = response.body();
                        int code = obj.code;
                        //网络请求成功
                        if (code == 0 || code == 4032) {
                            //成功
                            mIKr36Login.onSuccess(obj.data, obj.code);

                            return;
                        }
                        //如果是封禁的状态
                        if (obj.data != null && UserManager.isForbid(obj.data.forbidSource, code)) {
                            mIKr36Login.onForbid(obj.msg);
                            return;
                        }
                        mIKr36Login.onFailure(obj.msg);
                    }

                    @Override
                    public void onFailure(Call<Ulogin> call, Throwable t) {
                        // The offline text is shown when NetworkUtils reports no network, the
                        // generic failure text otherwise.
                        mIKr36Login.onFailure(!NetworkUtils.isAvailable() ? "似乎与互联网断开链接" : "网络请求失败");
                    }
                });
    }
}
