/*
 * Runs WeChat OAuth login. wXlogin stores a weakly held listener and sends an authorization
 * request through the WeChat SDK. The SDK result is passed to onResp, which on success saves the
 * code and calls requestAccessToken to exchange it over Retrofit for an access token.
 * requestAccessToken writes the token and openid into UserManager and reports to the listener.
 * getUserInfo is a separate call that fetches the profile for a given token and openid. One lazily
 * created instance owns the SDK handle and the calls in flight, and each new request cancels the
 * previous request of its kind.
 */
package app.login.social;

import app.login.callback.WeChatLoginCallback;
import app.login.callback.WeChatUserInfoCallback;

import app.api.ApiManager;

import com.ixratia.app.app.KrApplication;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.WXAccessToken;
import com.ixratia.login.entity.WXUserInfo;
import com.odaily.news.R;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * 功能:微信授权
 * <p>
 */
public class WeChatAuth {

    /**
     * Used to create and register the SDK handle and again in the token exchange URL.
     */
    public static final String appId = "YOUR_WECHAT_APP_ID";

    private static final String appSecret = "YOUR_WECHAT_APP_SECRET";

    /**
     * Sent as the state field of every authorization request.
     */
    private static final String stateWeixin = "Weixinauth";

    /**
     * Asks for permission to read the user's profile, which the userinfo endpoint used by
     * getUserInfo needs.
     */
    private static final String scopeUserInfo = "snsapi_userinfo";

    private static WeChatAuth instance;

    /**
     * Held weakly so a pending login does not keep the caller alive; every use calls get() and
     * drops the result once the listener is gone.
     */
    private WeakReference<WeChatLoginCallback> listenerRef;
    private IWXAPI api;
    /**
     * Set by onResp on success and read by requestAccessToken right after to build the exchange
     * URL.
     */
    public String code;
    /**
     * Kept so the next request can cancel the one still in flight.
     */
    private Call<WXUserInfo> userInfoCall;
    private Call<WXAccessToken> accessTokenCall;

    private WeChatAuth() {
        initApi();
    }

    private void initApi() {
        // Uses the application context, so the handle is not tied to any one screen.
        api = WXAPIFactory.createWXAPI(KrApplication.getBaseApplication(), appId, true);
        api.registerApp(appId);
    }

    /**
     * Creates the instance on first use, which is also when the app id is registered with the SDK.
     */
    public static WeChatAuth getInstance() {
        if (instance == null) {
            instance = new WeChatAuth();
        }
        return instance;
    }

    /**
     * Any earlier profile request is cancelled first, even when callback is null, so a null
     * callback only stops the pending request and sends nothing new.
     */
    public void getUserInfo(String token, String openId, final WeChatUserInfoCallback callback) {
        if (userInfoCall != null) {
            userInfoCall.cancel();
        }
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openId;
        if (callback == null) {
            return;
        }
        userInfoCall = ApiManager.getLoginNetAPI().weChatUserInfo(url);
        userInfoCall.enqueue(new Callback<WXUserInfo>() {
            @Override
            public void onFailure(Call<WXUserInfo> call, Throwable t) {
                // A call cancelled by a newer request ends quietly instead of reporting failure to
                // its old callback.
                if (call.isCanceled()) {
                    return;
                }
                callback.onFailure("授权失败");
            }

            @Override
            public void onResponse(Call<WXUserInfo> call, Response<WXUserInfo> response) {
                if (response == null || response.body() == null || response.body() == null) {
                    callback.onFailure("授权失败");
                } else {
                    WXUserInfo userInfo = response.body();
                    // WeChat reports errors inside a successful response body, so a nonzero
                    // errcode is a failure and errmsg is added to the message.
                    if (userInfo.errcode != 0) {
                        callback.onFailure("授权失败 " + userInfo.errmsg);
                        return;
                    }
                    callback.onSuccess(userInfo, null);
                }
            }
        });
    }

    public IWXAPI getmIWXAPI() {
        return api;
    }

    /*
     *  errCode:
     * 0 	成功 	获取 token
     * -2 	用户取消
     * -4 	授权被拒绝
     */
    public void onResp(int errCode, String code) {
        // listenerRef is set only by wXlogin, so a result arriving before any wXlogin is dropped. If
        // the listener has since been collected, the result is dropped.
        WeChatLoginCallback loginCallback = listenerRef == null ? null : listenerRef.get();
        if (loginCallback == null) {
            return;
        }
        // ERR_OK starts the token exchange; denial and user cancel both map to onWeChatCancel; any
        // other code is ignored and the listener gets no call.
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                this.code = code;
                requestAccessToken();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                loginCallback.onWeChatCancel();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                loginCallback.onWeChatCancel();
                break;
        }
    }

    public void wXlogin(WeChatLoginCallback listener) {
        // The listener is replaced before the install check, so a later onResp reports to this
        // caller.
        listenerRef = new WeakReference<>(listener);
        // Without the WeChat client no request is sent: a toast is shown and the listener gets a
        // failure with an empty message.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showMessage(R.string.sdk_app_not_install_wx);
            if (listener != null) {
                listener.onWeChatFailure("");
            }
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scopeUserInfo;
        req.state = stateWeixin;
        api.sendReq(req);
    }

    //获取token
    private void requestAccessToken() {
        // Cancels an older exchange so only the latest code's result reaches the listener.
        if (accessTokenCall != null) {
            accessTokenCall.cancel();
        }
        // Exchanges the code saved by onResp just before this call, using the authorization_code
        // grant.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId + "&secret=" + appSecret + "&code=" + this.code + "&grant_type=authorization_code";
        // When called from onResp this is never null, because onResp returns early when there is
        // no listener.
        if (listenerRef == null) {
            return;
        }
        accessTokenCall = ApiManager.getLoginNetAPI().weChatToken(url);
        accessTokenCall.enqueue(new Callback<WXAccessToken>() {
            @Override
            public void onFailure(Call<WXAccessToken> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                // Read again here because the listener may have been collected while the request
                // was in flight.
                WeChatLoginCallback loginCallback = listenerRef.get();
                if (loginCallback == null) {
                    return;
                }
                loginCallback.onWeChatFailure("授权失败");
            }

            @Override
            public void onResponse(Call<WXAccessToken> call, Response<WXAccessToken> response) {
                WeChatLoginCallback loginCallback = listenerRef.get();
                if (loginCallback == null) {
                    return;
                }
                if (response == null || response.body() == null || response.body() == null) {
                    loginCallback.onWeChatFailure("授权失败");
                } else {
                    WXAccessToken accessToken = response.body();
                    // errcode is an object here; any non-null value marks an error body.
                    if (accessToken.errcode != null) {
                        loginCallback.onWeChatFailure("授权失败");
                        return;
                    }
                    // Saved before the listener is told, so the token and openid are already set
                    // when onWeChatSuccess runs.
                    UserManager.getInstance().token = accessToken.access_token;
                    UserManager.getInstance().openId = accessToken.openid;
                    loginCallback.onWeChatSuccess(accessToken.access_token, null);
                }
            }
        });
    }
}
