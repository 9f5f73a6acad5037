/*
 * Holds the signed-in user as a singleton that is created on first use: the current UserCurrentDB
 * in memory, the token, openId and weiboUid fields, and a device ID. AppCache keeps the persisted
 * copy and alone decides isLogin; currentUser is filled by loadUserInfo, getUser or the save
 * methods. Saving a user stores it, fetches the profile, merges the profile in, and then writes
 * WebView cookies built from the user, a stored uitoken and the stored header cookie. exit
 * reverses this by clearing fields, cookies, cached data and the persisted user, then posting a
 * logout event.
 */
package com.ixratia.app.user;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.api.ApiManager;
import app.cache.OrmManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.network.rx.error.LoginExpiredException;
import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.TagFav;
import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.push.gt.GTPushHelper;
import com.ixratia.app.service.InitService;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UserIdUtils;
import com.ixratia.login.entity.ProfileData;
import com.ixratia.login.entity.UloginData;
import com.ixratia.login.ui.LoginActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.stat.StatMultiAccount;
import com.tencent.stat.StatService;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserManager {

    private static UserManager instance;

    public String token;

    public String openId;

    public String weiboUid;

    private UserCurrentDB currentUser;

    /**
     * Scratch buffer reused for every cookie string. It is cleared before each cookie and is also
     * the lock while a cookie is built, so setCookieWebView and buildCookieString work on the same
     * contents.
     */
    private final StringBuffer cookieBuffer = new StringBuffer();

    private String device;

    /**
     * null or "" gives "", "male" gives the boy string, and any other non-empty value, such as
     * "female" or "x", gives the girl string.
     */
    public static String convertDisplaySex(@Nullable String sex) {
        if (TextUtils.isEmpty(sex)) return "";
        return "male".equals(sex) ? ResourceUtils.getString(R.string.dialog_my_data_boy)
                : ResourceUtils.getString(R.string.dialog_my_data_girl);
    }

    /**
     * Created on the first call without locking. Later calls return the same object.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Forbidden only when both hold. For example, ("2020…", 1) is true, while ("", 1) and
     * ("2020…", 0) are false.
     */
    public static boolean isForbid(String forbiddenEndTime, int state) {
        return !TextUtils.isEmpty(forbiddenEndTime) && state == 1;
    }

    /**
     * Copies the login reply's user fields and the getKr_plus_id value into currentUser, creating
     * it if needed. It then calls saveUserInfo, which also fetches and merges the full profile.
     */
    public void convertAndSaveUserInfo(UloginData userLogin) {
        final UserInfo user = userLogin.getUser();
        if (currentUser == null) {
            currentUser = new UserCurrentDB();
        }
        currentUser.setPhone(user.getPhone());
        currentUser.setAvatar_url(user.getAvatar_url());
        currentUser.setName(user.getName());
        currentUser.setNickname(user.getNickname());
        currentUser.setId(user.getId());
        currentUser.setKr_PLUS_ID(userLogin.getKr_plus_id());
        saveUserInfo(currentUser);
    }

    /**
     * AppCache.clearUserCurrentDB runs after the in-memory fields and cookies are cleared. The
     * USER_LOGOUT_SUCCESSFUL event is posted last.
     */
    public void exit() {
        GTPushHelper.unBindAlias();
        currentUser = null;
        MediaTracker.identify();
        MediaTracker.loginStatus();
        PreferenceStore.get("read").clear();
        OrmManager.INSTANCE.delete(TagFav.class);
        InitService.start();

        token = null;
        openId = null;
        weiboUid = null;
        clearCookies();

        StatService.removeMultiAccount(KrApplication.getBaseApplication(), StatMultiAccount.AccountType.PHONE_NO);

        AppCache.clearUserCurrentDB();

        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UserLoginTran.USER_LOGOUT_SUCCESSFUL));
    }

    /**
     * Returns "" rather than null when no user is held in memory. Unlike getUser, it does not load
     * from AppCache.
     */
    public String getCurrentID() {
        return currentUser == null ? "" : currentUser.getId();
    }

    public String getCurrentPhone() {
        return currentUser == null ? "" : currentUser.getPhone();
    }

    /**
     * The ID is cached after the first non-empty lookup. An empty result is looked up again on the
     * next call.
     */
    public String getDevice() {
        if (TextUtils.isEmpty(device)) device = UserIdUtils.getID(KrApplication.getBaseApplication());
        return device;
    }

    /**
     * Returns the raw cookie string stored in the user preferences, or "" when none is stored.
     */
    public String getHeaderCookie() {
        String cookie = "";
        cookie = cookie + PreferenceStore.get("user").get("cookie", "");
        return cookie;
    }

    /**
     * Runs only when a persisted user exists. The network copy of the current user goes to
     * saveUserInfo, which sends a second, profile request. A LoginExpiredException logs the user
     * out through exit, and every error is logged.
     */
    public void getNetCurrentUserFromDB() {
        if (getInstance().isLogin()) {
            ApiManager.getPersonalAPI()
                    .userCurrent()
                    .subscribeOn(Schedulers.io())
                    .map(ResponseUtils.extractResponse())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userCurrentDB -> {
                        if (userCurrentDB != null) {
                            getInstance().saveUserInfo(userCurrentDB);
                        }
                    }, throwable -> {
                        if (throwable instanceof LoginExpiredException) {
                            exit();
                        }
                        Logger.e(throwable.toString());
                    });

        }
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Tries the IMEI first and falls back to the ANDROID_ID setting when it is empty. Any
     * exception is swallowed and "" is returned.
     */
    public String getUniqueId() {
        String deviceId = "";
        try {
            deviceId = UserIdUtils.getIMEIID(KrApplication.getBaseApplication());
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.System.getString(KrApplication.getBaseApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
        }
        return deviceId;
    }

    /**
     * Fills currentUser from AppCache on first need. The result is null when nothing is persisted.
     */
    public UserCurrentDB getUser() {
        if (currentUser == null) {
            currentUser = AppCache.getUserCurrentDB();
        }
        return currentUser;
    }

    public String getWeiBoUid() {
        return weiboUid;
    }

    /**
     * Returns true only when it opened the login screen, which happens when no user is persisted
     * and a context was given.
     */
    public boolean goLogin(Context context) {
        if (!isLogin() && context != null) {
            LoginActivity.startDirectly(context);
            return true;
        }
        return false;
    }

    /**
     * Login state comes only from the persisted user, not from currentUser or token.
     */
    public boolean isLogin() {
        return AppCache.getUserCurrentDB() != null;
    }

    /**
     * True only for a logged-in user whose ugcState equals 1. getUser may load the user from
     * AppCache first.
     */
    public boolean isUGCStateSuccess() {
        return getInstance().getUser() != null && getInstance().isLogin() && getInstance().getUser().getUgcState() == 1;
    }

    /**
     * Reads currentUser directly, so a user must already be loaded. A missing AccountBind gives
     * false.
     */
    public boolean isWeiboBind() {
        return currentUser.getAccountBind() != null && currentUser.getAccountBind().getWeibo();
    }

    public boolean isWeixinBind() {
        return currentUser.getAccountBind() != null && currentUser.getAccountBind().getWechat();
    }

    /**
     * Restores currentUser from AppCache and then refreshes it from the network. With no persisted
     * user, nothing happens.
     */
    public void loadUserInfo() {
        UserCurrentDB user = AppCache.getUserCurrentDB();
        if (user != null) {
            currentUser = user;
            getNetCurrentUserFromDB();
        }
    }

    /**
     * Reports the current phone to the statistics service as a phone-number account. exit removes
     * that account again.
     */
    public void loginSuccess() {
        StatMultiAccount multiAccount = new StatMultiAccount(StatMultiAccount.AccountType.PHONE_NO, getCurrentPhone());
        StatService.reportMultiAccount(ResourceUtils.getContext(), multiAccount);
    }

    /**
     * Persists currentUser as it is, with no network refresh. A null user is skipped.
     */
    public void savaCurrentUser() {
        if (currentUser != null) {
            AppCache.saveUserInfo(currentUser);
        }
    }

    /**
     * Persists db at once, then requests the profile. On success, db becomes currentUser, is
     * merged with the profile by convertAndSaveUserInfo (which also rewrites the WebView cookies),
     * and is saved a second time. A failed profile request is only logged, and the first save
     * stays in place.
     */
    public void saveUserInfo(UserCurrentDB db) {
        AppCache.saveUserInfo(db);
        ApiManager.getUserAPI().userProfile()
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(data -> AppCache.saveUserInfo(currentUser = convertAndSaveUserInfo(currentUser = db, data)),
                        throwable -> Logger.e(throwable.toString()));

    }

    /**
     * Each cookie is written by its own setCookie call. The buffer is cleared, name=value is
     * appended, and buildCookieString adds the attributes. The kr_plus_id cookie needs a user in
     * memory, and the uitoken cookie needs a non-empty stored uitoken.
     */
    public void setCookieWebView() {
        try {
            // A failure in createInstance is ignored, so cookie setting still goes ahead.
            CookieSyncManager.createInstance(KrApplication.getBaseApplication());
        } catch (Exception e) {
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        synchronized (cookieBuffer) {
            if (currentUser != null) {
                cookieBuffer.setLength(0);
                cookieBuffer.append("kr_plus_id=").append(currentUser.getKr_Plus_ID()).append("; ");
                cookieManager.setCookie("36kr.com", buildCookieString());
            }

            String uitoken = PreferenceStore.get("user").get("uitoken", null);
            if (!TextUtils.isEmpty(uitoken)) {
                cookieBuffer.setLength(0);
                cookieBuffer.append("uitoken=").append(uitoken).append("; ");
                cookieManager.setCookie("36kr.com", buildCookieString());
            }
            // The stored header cookie is split on ';', and each part is split on its first '='
            // only. For "a=1;b=x=y", this writes "a=1;" and "b=x=y;", each followed by the
            // attributes. Parts named Accept, in any case, or with an empty name are skipped. An
            // empty stored cookie gives one empty part, which is also skipped.
            String[] list = getHeaderCookie().split(";");
            if (list == null) return;
            for (String string : list) {
                String[] cookie = string.split("=", 2);
                if ("Accept".equalsIgnoreCase(cookie[0])) continue;
                if (TextUtils.isEmpty(cookie[0])) continue;
                cookieBuffer.setLength(0);
                // A part without '=' becomes a cookie with an empty value.
                cookieBuffer.append(cookie[0]).append("=").append(cookie.length > 1 ? cookie[1] : "").append(";");
                cookieManager.setCookie("36kr.com", buildCookieString());
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Appends Expires from DateUtils.getOutTime, then Domain and Path, to whatever name=value is
     * in the buffer. For example, "uitoken=abc; " becomes "uitoken=abc; Expires=…; Domain=…;
     * Path=/". An empty buffer returns "" with no attributes.
     */
    private String buildCookieString() {
        if (TextUtils.isEmpty(cookieBuffer)) return "";
        synchronized (cookieBuffer) {
            cookieBuffer.append("Expires=").append(DateUtils.getOutTime());
            cookieBuffer.append("; ");
            cookieBuffer.append("Domain=").append(".36kr.com");
            cookieBuffer.append("; ");
            cookieBuffer.append("Path=").append("/");
        }
        return cookieBuffer.toString();
    }

    /**
     * On API 21 and above, both the callback removals and the older removal calls run, followed by
     * sync, flush and blanking of the stored header cookie. Below 21, only the older removal calls
     * run and the stored header cookie is kept.
     */
    private void clearCookies() {
        CookieSyncManager.createInstance(KrApplication.getBaseApplication());
        CookieSyncManager.getInstance().startSync();

        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                    Logger.i("CookieRemove = " + aBoolean);
                }
            });
            CookieManager.getInstance().removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                    Logger.i("SessionCookieRemove = " + aBoolean);
                }
            });
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            CookieManager.getInstance().flush();
            PreferenceStore.get("user").put("cookie", "").commit();
        } else {
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().removeSessionCookie();
        }
    }

    /**
     * Overwrites db's identity, UGC and pass fields from the profile and replaces its AccountBind
     * with one built from data.account, so data.account must be present. It then rewrites the
     * WebView cookies, which read currentUser rather than db. saveUserInfo assigns db to
     * currentUser before calling here.
     */
    public UserCurrentDB convertAndSaveUserInfo(UserCurrentDB db, ProfileData data) {
        db.setPhone(data.phone);
        db.setId(data.id);
        db.setName(data.name);
        db.setNickname(data.nickName);
        db.setAvatar_url(data.avatar);
        db.setUgcState(data.ugcState);
        db.setPassStatus(data.passStatus);

        UserCurrentDB.AccountBind accountBind = new UserCurrentDB.AccountBind();
        accountBind.setEmail(data.account.getEmail());
        accountBind.setPhone(data.account.getPhone());
        accountBind.setWechat(data.account.getWechat());
        accountBind.setWeibo(data.account.getWeibo());

        db.setAccountBind(accountBind);
        setCookieWebView();
        return db;
    }

}
