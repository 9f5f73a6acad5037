/*
 * Static helpers that tie the push SDK to the current user. init starts the push service and
 * registers GTMessageHandlerIntentService as the callback receiver. bindAlias and unBindAlias
 * choose the alias the device is reachable under, and userDevice reports the client id to the news
 * API. Every method works through the application context and the PushManager singleton. The
 * handler calls bindAlias and userDevice again whenever a client id arrives. An alias is either
 * the prefix plus the logged-in user's id or the bare client id.
 */
package com.ixratia.app.push.gt;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import app.api.ApiManager;

import com.ixratia.app.app.KrApplication;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UserIdUtils;
import com.igexin.sdk.PushManager;

import rx.schedulers.Schedulers;

public class GTPushHelper {
    private final static String ALIAS_PREFIX = "odailypush_";

    private final static String PLATFORM = "android";

    /**
     * 开始推送Service
     */
    public static void init() {
        PushManager.getInstance().initialize(KrApplication.getBaseApplication(), GTPushService.class);
        PushManager.getInstance().registerPushIntentService(KrApplication.getBaseApplication(), GTMessageHandlerIntentService.class);
    }

    /**
     * 绑定别名方法
     * 已登录时用用户id作别名，否则用clientid
     */
    public static void bindAlias() {
        UserManager userManager = UserManager.getInstance();
        PushManager pushManager = PushManager.getInstance();
        Context context = KrApplication.getBaseApplication();

        // With a current id of 42 the alias becomes "odailypush_42"; when logged out, the client
        // id itself serves as the alias.
        if (userManager.isLogin()) {
            pushManager.bindAlias(context, ALIAS_PREFIX + userManager.getCurrentID());
        } else {
            pushManager.bindAlias(context, pushManager.getClientid(context));
        }
    }

    /**
     * 解绑用户别名方法
     */
    public static void unBindAlias() {
        UserManager userManager = UserManager.getInstance();
        PushManager pushManager = PushManager.getInstance();
        Context context = KrApplication.getBaseApplication();

        String clientId = pushManager.getClientid(context);
        // Unbinding means rebinding the alias to the bare client id and reporting it again; when
        // no user is logged in the method does nothing.
        if (userManager.isLogin()) {
            pushManager.bindAlias(context, clientId);
            userDevice(clientId);
        }
    }

    /**
     * 通知服务器我的clientid
     *
     * @param clientId 个推客户端id
     */
    public static void userDevice(String clientId) {
        Logger.d("GTPushManager", clientId);
        // A null or empty argument falls back to the client id the push manager currently holds.
        if (TextUtils.isEmpty(clientId)) {
            clientId = PushManager.getInstance().getClientid(ResourceUtils.getContext());
        }
        // The request is subscribed on the io scheduler and its outcome is only logged: a non-zero
        // response code or an error produces a log line and nothing is retried.
        ApiManager.newsApi().userDeviceForGT(PLATFORM,
                UserIdUtils.getID(ResourceUtils.getContext()),
                clientId,
                UserIdUtils.getOldId(ResourceUtils.getContext()))
                .subscribeOn(Schedulers.io())
                .subscribe(code -> {
                            if (code.code != 0) {
                                Logger.e("GTPushManager" + code);
                            }
                        },
                        error -> Logger.e("GTPushManager", error.toString()));

    }

}
