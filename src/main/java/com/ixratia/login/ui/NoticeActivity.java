/*
 * Receives a push-notification launch, works out which screen the notification points to, opens
 * that screen and closes itself at once. Both onCreate and onNewIntent hand the intent to router
 * and then call finish. router first makes sure a "TYPE" extra is present: when the sender did not
 * set one, it derives the type from the JSON "parm1" payload and writes "TYPE" and its companion
 * extras back into the same intent. It then dispatches on that type to an article, paid-article,
 * reference or router destination, and records tracking events along the way.
 */
package com.ixratia.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.tracking.MediaTracker;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.KrNotModel;
import com.ixratia.app.module.detail.kaikeDetail.KaikeDetailActivity;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.detail.referenceDetail.ReferenceWebActivity;
import com.ixratia.app.module.userBusiness.comment.MyCommentActivity2;
import com.ixratia.app.module.userCredits.sign.UserSignActivity;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.utils.SystemInfoUtils;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.app.utils.UrlRouter;
import com.ixratia.app.utils.notification.NotificationHelper;
import com.orhanobut.logger.Logger;

//用来接受推送，跳转h5或者其他页面
public class NoticeActivity extends Activity {

    /**
     * Holds this activity; it is used only as the context for UrlRouter.jumpTo in the topics
     * branch.
     */
    private Context mContext;

    /**
     * The activity is never meant to stay visible, so it finishes right after routing and the
     * started target screen is what the user sees.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("from push");
        super.onCreate(savedInstanceState);
        mContext = this;
        router(getIntent());
        finish();
    }

    /**
     * Covers a push that arrives while an instance already exists, so each tap is routed once.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        router(intent);
        finish();
    }


    /**
     * Works in two stages. The first stage fills in a missing "TYPE" by mutating the intent it was
     * given, and the second stage reads the extras back from that intent, so both stages must use
     * the same intent. A null intent, or a missing or unparseable payload, returns without any
     * tracking or navigation.
     */
    public void router(Intent intent) {
        if (intent == null) {
            return;
        }

        String type = intent.getStringExtra("TYPE");

        if (TextUtils.isEmpty(type)) {
            String parm = intent.getStringExtra("parm1");
            if (TextUtils.isEmpty(parm)) {
                return;
            }

            KrNotModel krnModel = JsonUtils.parseJson(parm, KrNotModel.class);

            if (krnModel == null) {
                return;
            }

            // 主要逻辑解析
            int powerType;

            // The checks run in order of precedence. A payload with topic_id 5 and tovc_id 7
            // becomes a topic notification, and tovc_id is consulted only when topic_id is not
            // positive. The "router" type is considered only when both ids are not positive.
            if (krnModel.topic_id > 0) {
                powerType = NotificationHelper.TOPIC_NOTIFICATION_TYPE;
            } else if (krnModel.tovc_id > 0) {
                powerType = NotificationHelper.REFERENCE_NOTIFICATION_TYPE;
            } else {
                if ("router".equals(krnModel.type)) {
                    powerType = NotificationHelper.ROUTER_NOTIFICATION_TYPE;
                } else {
                    powerType = NotificationHelper.DEFAULT_NOTIFICATION_TYPE;
                }
            }

            // The default case writes nothing, so type stays empty and none of the later branches
            // match. Only the app-launch tracking call still runs.
            switch (powerType) {
                case NotificationHelper.TOPIC_NOTIFICATION_TYPE:
                    intent.putExtra("TYPE", krnModel.isPay() ? "NEWS_PAY" : "NEWS");
                    intent.putExtra("ID", krnModel.topic_id);
                    break;
                case NotificationHelper.ROUTER_NOTIFICATION_TYPE:// 路由跳转
                    intent.putExtra("TYPE", "ROUTER");
                    intent.putExtra("INFO", krnModel);
                    break;
                case NotificationHelper.DEFAULT_NOTIFICATION_TYPE:
                    break;
                case NotificationHelper.REFERENCE_NOTIFICATION_TYPE:// toVC跳转
                    intent.putExtra("TYPE", "REFERENCE");
                    intent.putExtra("REFERENCE_ID", String.valueOf(krnModel.tovc_id));
                    break;
            }
            // Re-read here so the dispatch below sees the value that was just written into the
            // intent.
            type = intent.getStringExtra("TYPE");
            Logger.e("==================" + type + "===========" + krnModel.parameter);
        }

        MediaTracker.trackMediaAppLaunch("push");
        // Passed to each destination launcher as its boolean flag. The topics branch does not
        // receive it.
        boolean isShow = SystemInfoUtils.shouldStartMain();
        if ("NEWS".equals(type)) {
            // Falls back to -1 when "ID" is absent, which is then passed on as the string "-1".
            int id = intent.getIntExtra("ID", -1);
            ForSensor sensor = ForSensor.create("article", "push", null);
            WebDetailActivity.start(this, "article", String.valueOf(id), isShow, sensor);
            MediaTracker.clickPushOpen("article", String.valueOf(id));
        } else if ("NEWS_PAY".equals(type)) {
            int id = intent.getIntExtra("ID", -1);
            KaikeDetailActivity.start(this, String.valueOf(id), isShow);
            MediaTracker.clickPushOpen("article", String.valueOf(id));
        } else if ("REFERENCE".equals(type)) {
            String referenceId = intent.getStringExtra("REFERENCE_ID");
            ReferenceWebActivity.start(this, referenceId, isShow);
            MediaTracker.clickReferenceArticle("ToVC推送", null);
            MediaTracker.clickPushOpen("neicanartical", referenceId);
        } else if ("ROUTER".equals(type)) {
            // Reads back the model that the derivation stage stored under "INFO". A missing model
            // or an empty parameter ends routing silently.
            KrNotModel krnModel = (KrNotModel) intent.getSerializableExtra("INFO");
            if (krnModel == null) {
                return;
            }
            String parameter = krnModel.parameter;

            if (TextUtils.isEmpty(parameter)) {
                return;
            }

            // "openlink/" is 9 characters long, so substring(9) keeps what follows it, and the
            // length check ensures something follows. For example, "openlink/a/topics/42" contains
            // "topics", so it is routed as "monographic" with id "42", which is the text after the
            // last "/".
            if (parameter.startsWith("openlink/") && parameter.length() > 9) {
                String url = parameter.substring(9);
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("topics")) {
                        UrlRouter.jumpTo(mContext, "monographic", url.substring(url.lastIndexOf("/") + 1), "", true, null);
                    } else {
                        WebActivity.startWebActivity(this, url, true, isShow);
                    }
                }
            } else if ("comment".equals(parameter)) {
                MyCommentActivity2.start(this, isShow);
                MediaTracker.clickPushOpen("comment", "");
            } else if ("sign".equals(parameter)) { // 签到的推送
                UserSignActivity.start(this, true, "push");
                MediaTracker.trackClick("click_push_sign");
            } else {
                // Any other parameter string is handed unchanged to the general URL handler.
                UrlRouter.urlHandler2(this, parameter, true, isShow);
            }
        }
    }
}
