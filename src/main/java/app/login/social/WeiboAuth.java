/*
 * Wraps the Weibo SDK for login and profile lookups. Creating the singleton installs the SDK with
 * the app key, redirect URL and scopes. author starts SSO authorization through an SsoHandler, and
 * the hosting activity's result must then be passed to authorizeCallBack so that same handler can
 * finish it. getWeiboUserInfo reads the token the SDK saved and fetches the profile over Retrofit.
 * Static helpers open the Weibo client, or a user's page in it, only when the client is installed.
 */
package app.login.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.login.callback.WeiboAuthListener;
import app.login.callback.WeiboLoginCallback;
import app.login.callback.WeiboUserInfoCallback;

import app.api.ApiManager;

import com.ixratia.app.app.KrApplication;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.login.entity.WeiboUser;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * 功能: 微博授权
 */
public class WeiboAuth {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile WeiboAuth instance;
    private static final String weiboAppKey = "YOUR_WEIBO_APP_KEY";
    private static final String redirectUrl = "https://api.weibo.com/oauth2/default.html";
    /**
     * The requested permissions, joined into one comma-separated string.
     */
    private static final String scopes = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    private Call<WeiboUser> userInfoCall;
    /**
     * Replaced by each author call; authorizeCallBack forwards activity results to it.
     */
    private SsoHandler ssoHandler;

    private WeiboAuth() {
        init();
    }

    public static WeiboAuth getInstance() {
        if (instance == null) {
            synchronized (WeiboAuth.class) {
                if (instance == null) {
                    instance = new WeiboAuth();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化微博信息
     */
    public static void init() {
        // Static so it can run without an instance; the constructor also calls it, so creating the
        // singleton installs the SDK.
        AuthInfo authInfo = new AuthInfo(KrApplication.getBaseApplication(), weiboAppKey, redirectUrl, scopes);
        WbSdk.install(KrApplication.getBaseApplication(), authInfo);
    }

    /**
     * 启动微博客户端
     *
     * @param context 上下文
     */
    public static void launchWeibo(Context context) {
        // Does nothing when the Weibo client is not installed.
        if (!WbSdk.isWbInstall(context)) {
            return;
        }
        // Gets the installed Weibo client's package name to build its launcher intent.
        String packageName = WeiboAppManager.getInstance(context).getWbAppInfo().getPackageName();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    public static void openUserWeibo(Context context, String uid) {
        // A null or empty uid does nothing.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (!WbSdk.isWbInstall(context)) {
            return;
        }
        // Deep link to the user's page in the Weibo client, with the app key passed as lfid.
        String url = "sinaweibo://userinfo?luicode=10000360&lfid=" + weiboAppKey + "&uid=" + uid;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void author(Activity activity, WeiboLoginCallback callback) {
        // A new handler replaces the old one, so only the latest authorization receives activity
        // results.
        ssoHandler = new SsoHandler(activity);
        ssoHandler.authorize(new WeiboAuthListener(callback));
    }

    /**
     * OnActivityResult回调处理
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        // Ignored when author has not been called yet.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    //微博用户信息
    public void getWeiboUserInfo(final WeiboUserInfoCallback callback) {
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(ResourceUtils.getContext());
        // The earlier request is cancelled even when callback is null, so a null callback only
        // stops the pending request.
        if (userInfoCall != null) {
            userInfoCall.cancel();
        }
        if (callback == null) {
            return;
        }
        userInfoCall = ApiManager.getLoginNetAPI().weiBoUserInfo("https://api.weibo.com/2/users/show.json",
                accessToken.getToken(), accessToken.getUid());
        userInfoCall.enqueue(new Callback<WeiboUser>() {
            @Override
            public void onFailure(Call<WeiboUser> call, Throwable t) {
                // A call cancelled by a newer request ends quietly.
                if (call.isCanceled()) {
                    return;
                }
                callback.onGetWeiboInfoFailure();
            }

            @Override
            public void onResponse(Call<WeiboUser> call, Response<WeiboUser> response) {
                if (response == null || response.body() == null || response.body() == null) {
                    callback.onGetWeiboInfoFailure();
                } else {
                    WeiboUser userInfo = response.body();
                    // No error field is checked: any non-null body counts as success.
                    callback.onGetWeiboInfoSuccess(userInfo, null);
                }
            }
        });
    }
}
