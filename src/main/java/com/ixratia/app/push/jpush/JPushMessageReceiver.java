/*
 * Receives JPush SDK events and turns them into shown notifications or into navigation to
 * NoticeActivity. Custom messages are parsed into a KrNotModel and handed to NotificationHelper
 * for display. When a user opens a notification, its extras are parsed the same way, and start()
 * picks a notification type and fills the intent extras that NoticeActivity reads. Alias results
 * are only logged.
 */
package com.ixratia.app.push.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.ixratia.app.R;
import com.ixratia.app.entity.KrNotModel;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.notification.NotificationHelper;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.login.ui.NoticeActivity;

public class JPushMessageReceiver extends cn.jpush.android.service.JPushMessageReceiver {

    public static final String TAG = "JPushMessageReceiver";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.d(TAG, "onAliasOperatorResult: " + jPushMessage);
        String currentID = UserManager.getInstance().getCurrentID();
        // The extra log line depends on error code 6002 or 0, and appears only when a current user
        // ID is non-empty; any other code logs just the generic line above.
        if (jPushMessage.getErrorCode() == 6002 && !TextUtils.isEmpty(currentID)) {
            Log.d(TAG, "onAliasOperatorResult: 绑定别名失败");
        } else if (jPushMessage.getErrorCode() == 0 && !TextUtils.isEmpty(currentID)) {
            Log.d(TAG, "onAliasOperatorResult: 绑定成功");
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.d(TAG, "onMessage: " + customMessage);
        Log.d("lintao", "onMessage: " + customMessage);
        // A null model means neither message field parsed, and then no notification is shown.
        KrNotModel model = getNotificationModel(customMessage);
        if (model != null) NotificationHelper.showNotification(context, model);
    }

    /**
     * The message body is tried first; the extra field is parsed only when the body fails, and
     * null comes back when both fail.
     */
    private KrNotModel getNotificationModel(CustomMessage customMessage) {
        KrNotModel model = JsonUtils.parseJson(customMessage.message, KrNotModel.class);
        Log.d(TAG, "show.onMessage: " + model);
        if (model != null) return model;
        model = JsonUtils.parseJson(customMessage.extra, KrNotModel.class);
        if (model != null) return model;
        return null;
    }

    /**
     * Parses a fixed router-type JSON payload and calls start() directly, so NoticeActivity opens
     * without any push arriving.
     */
    public static void test(Activity mActivity) {
        JPushMessageReceiver receiver = new JPushMessageReceiver();
        String msg = "{\"type\":\"router\",\"parameter\":\"\\/news\\/5174827\",\"title\":\"测试extras里面的title\",\"content\":\"测试extras里面的content\"}";
        KrNotModel msgModel = JsonUtils.parseJson(msg, KrNotModel.class);
        receiver.start(mActivity, msgModel);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.d("lintao", "onNotifyMessageOpened: " + notificationMessage);
        // Only the notification extras are parsed here; the shown title and body of the
        // notification are not read.
        KrNotModel model = JsonUtils.parseJson(notificationMessage.notificationExtras, KrNotModel.class);
        if (model != null) {
            Log.d(TAG, "onNotifyMessageOpened: start");
            start(context, model);
        }
    }

    /**
     * 根据推送数据打开通知页
     *
     * @param model 跳转数据model
     */
    public void start(Context context, @NonNull KrNotModel model) {
        // A null context returns without starting anything. The type is chosen by priority: a
        // positive topic_id wins, then a positive tovc_id, then a type equal to "router", else the
        // default type. For example, topic_id 5 with tovc_id 7 gives the topic type.
        if (context == null) return;
        // 3601: 文章, 3602: 路由, 3603: 其他, 3604: 引用
        int type = (model.topic_id > 0) ? NotificationHelper.TOPIC_NOTIFICATION_TYPE :
                (model.tovc_id > 0) ? NotificationHelper.REFERENCE_NOTIFICATION_TYPE :
                        ("router".equals(model.type)) ? NotificationHelper.ROUTER_NOTIFICATION_TYPE : NotificationHelper.DEFAULT_NOTIFICATION_TYPE;
        String title = model.getTitle();
        String content = model.getContent();
        boolean isSound = model.isSound();
        Intent intent = new Intent(context, NoticeActivity.class);
        switch (type) {
            case NotificationHelper.TOPIC_NOTIFICATION_TYPE:
                if (TextUtils.isEmpty(title))
                    title = context.getString(R.string.notify_news_title_default);
                // Paid topics are flagged as "NEWS_PAY" so they can be told apart from free ones
                // under the same ID key.
                intent.putExtra("TYPE", model.isPay() ? "NEWS_PAY" : "NEWS");
                intent.putExtra("ID", model.topic_id);
                break;
            case NotificationHelper.REFERENCE_NOTIFICATION_TYPE:
                if (TextUtils.isEmpty(title))
                    title = context.getString(R.string.notify_reference_title_default);
                intent.putExtra("TYPE", "REFERENCE");
                // The reference ID goes in as a String under its own key, while the topic ID above
                // is stored as a number under "ID".
                intent.putExtra("REFERENCE_ID", String.valueOf(model.tovc_id));
                break;
            case NotificationHelper.ROUTER_NOTIFICATION_TYPE:
                if (TextUtils.isEmpty(title))
                    title = context.getString(R.string.notify_title_default);
                intent.putExtra("TYPE", "ROUTER");
                // The whole model is passed, so KrNotModel must be Serializable or Parcelable for
                // this putExtra overload to apply.
                intent.putExtra("INFO", model);
                break;
            // The default type adds no TYPE extra and keeps the model's title as it is.
            case NotificationHelper.DEFAULT_NOTIFICATION_TYPE:
                break;
            default:
                title = context.getString(R.string.notify_title_default);
                break;
        }
        // NEW_TASK is required when starting an activity from a non-Activity context such as this
        // receiver's. CLEAR_TOP removes activities above an existing NoticeActivity in the task
        // instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
