/*
 * Handles JPush callbacks for the app. A custom message is parsed into a KrNotModel and passed to
 * NotificationHelper to be shown. A tapped notification has its extras parsed and passed to start,
 * which builds a NoticeActivity intent and launches it. Alias results are only logged. start picks
 * the target in a fixed order: a positive topic_id wins, then a positive tovc_id, then type
 * "router", and anything else falls to the default. The only shared state is the static log tag.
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
import cn.jpush.android.service.JPushMessageReceiver;

import com.ixratia.app.entity.KrNotModel;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.app.utils.notification.NotificationHelper;
import com.ixratia.login.ui.NoticeActivity;
import com.odaily.news.R;

public class PushReceiver extends JPushMessageReceiver {

    public static final String TAG = "JPushMessageReceiver";

    /**
     * Returns null when neither the message body nor the extra field parses, and the caller then
     * shows nothing.
     */
    private KrNotModel parseCustomMessage(CustomMessage customMessage) {
        KrNotModel krNotModel = JsonUtils.parseJson(customMessage.message, KrNotModel.class);
        Log.d(TAG, "show.onMessage: " + krNotModel);
        if (krNotModel != null) return krNotModel;// 优先取message，取不到再取extra
        krNotModel = JsonUtils.parseJson(customMessage.extra, KrNotModel.class);
        if (krNotModel != null) return krNotModel;
        return null;
    }

    /**
     * Parses a fixed payload with type "router" and no topic_id or tovc_id, then sends it through
     * start on the given activity, so the router branch of the launch path runs without a real
     * push.
     */
    public static void test(Activity c) {
        String str = "{\"type\":\"router\",\"parameter\":\"\\/news\\/5174827\",\"title\":\"测试extras里面的title\",\"content\":\"测试extras里面的content\"}";
        KrNotModel krNotModel = JsonUtils.parseJson(str, KrNotModel.class);
        new PushReceiver().start(c, krNotModel);
    }

    /**
     * 别名操作执行之后触发的回调
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.d(TAG, "onAliasOperatorResult: " + jPushMessage);
        String uid = UserManager.getInstance().getCurrentID();
        // Either branch only logs, and only when a current user id is non-empty; other error codes
        // appear only in the log line above.
        if (jPushMessage.getErrorCode() == 6002 && !TextUtils.isEmpty(uid)) {
            Log.d(TAG, "onAliasOperatorResult: 绑定别名失败");
        } else if (jPushMessage.getErrorCode() == 0 && !TextUtils.isEmpty(uid)) {
            Log.d(TAG, "onAliasOperatorResult: 绑定成功");
        }
    }

    /**
     * 自定义消息发生时看这里
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.d(TAG, "onMessage: " + customMessage);
        Log.d("jdoe", "onMessage: " + customMessage);
        // When parsing yields null, no notification is posted for this message.
        KrNotModel krNotModel = parseCustomMessage(customMessage);
        if (krNotModel != null) NotificationHelper.showNotification(context, krNotModel);
    }

    /**
     * 通知被打开时看这个
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.d("jdoe", "onNotifyMessageOpened: " + notificationMessage);
        // Only notificationExtras is read here. If it does not parse, nothing is launched.
        KrNotModel old = JsonUtils.parseJson(notificationMessage.notificationExtras, KrNotModel.class);
        if (old != null) {
            Log.d(TAG, "onNotifyMessageOpened: start");
            start(context, old);
        }
    }

    /**
     * Maps a parsed model to a NoticeActivity intent and starts it. A null context returns without
     * doing anything.
     */
    public void start(Context context, @NonNull KrNotModel krNotModel) {
        if (context == null) return;
        // 依次按topic_id、tovc_id和router区分跳转类型
        final int target;
        // Example: a model with topic_id 12 and tovc_id 5 is treated as news, because topic_id is
        // tested first and the later branches are never reached.
        if (krNotModel.topic_id > 0) {
            target = NotificationHelper.TOPIC_NOTIFICATION_TYPE;
        } else if (krNotModel.tovc_id > 0) {
            target = NotificationHelper.REFERENCE_NOTIFICATION_TYPE;
        } else if ("router".equals(krNotModel.type)) {
            target = NotificationHelper.ROUTER_NOTIFICATION_TYPE;
        } else {
            target = NotificationHelper.DEFAULT_NOTIFICATION_TYPE;
        }
        String title = krNotModel.getTitle();
        String content = krNotModel.getContent();
        boolean hasSound = krNotModel.isSound();
        Intent intent = new Intent(context, NoticeActivity.class);
        switch (target) {
            case NotificationHelper.TOPIC_NOTIFICATION_TYPE:// 新闻
                if (TextUtils.isEmpty(title)) title = context.getString(R.string.notify_news_title_default);
                // The same news target becomes "NEWS_PAY" or "NEWS" depending on isPay, and ID
                // carries topic_id unchanged.
                intent.putExtra("TYPE", krNotModel.isPay() ? "NEWS_PAY" : "NEWS");
                intent.putExtra("ID", krNotModel.topic_id);
                break;
            case NotificationHelper.REFERENCE_NOTIFICATION_TYPE:// 参考消息
                if (TextUtils.isEmpty(title)) title = context.getString(R.string.notify_reference_title_default);
                intent.putExtra("TYPE", "REFERENCE");
                // The reference id is sent as a string, so tovc_id 42 arrives as "42" rather than
                // as a number.
                intent.putExtra("REFERENCE_ID", String.valueOf(krNotModel.tovc_id));
                break;
            case NotificationHelper.ROUTER_NOTIFICATION_TYPE:// 扩展路由
                if (TextUtils.isEmpty(title)) title = context.getString(R.string.notify_title_default);
                intent.putExtra("TYPE", "ROUTER");
                // The whole model travels as the INFO extra, so KrNotModel must satisfy one of the
                // Intent.putExtra overloads, such as Serializable or Parcelable.
                intent.putExtra("INFO", krNotModel);
                break;
            // The default target adds no TYPE or id extras, so NoticeActivity receives only the
            // flags.
            case NotificationHelper.DEFAULT_NOTIFICATION_TYPE:// 其他
                break;
            default:
                title = context.getString(R.string.notify_title_default);
                break;
        }
        // NEW_TASK is required because the context may be a receiver context rather than an
        // Activity. CLEAR_TOP removes any activities stacked above an existing NoticeActivity in
        // the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
