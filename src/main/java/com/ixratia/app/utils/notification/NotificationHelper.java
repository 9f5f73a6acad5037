/*
 * Builds and posts Android notifications for incoming push messages, and gives other callers
 * builders bound to notification channels. showNotification sorts a KrNotModel into a type, fills
 * a NoticeActivity intent with extras for that type, takes a fresh id from nextPushId and passes
 * everything to postNotification. postNotification builds through getNotificationBuilder and
 * records the arrival with MediaTracker. On Android O and later each builder method first
 * registers its channel, which getNotificationChannel or getQuietNotificationChannel supplies.
 * Push ids are kept in PreferenceStore across runs, and the audio id sits in a separate range that
 * audioNotificationIsShow looks for.
 */
package com.ixratia.app.utils.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.KrNotModel;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.SystemInfoUtils;
import com.ixratia.login.ui.NoticeActivity;

/**
 * Holds only static members; the private constructor stops anyone from creating an instance.
 */
public class NotificationHelper {
    private static final String TAG = "KRNotificationManager";

    /**
     * The two bases keep the id ranges apart: the audio id is 2000001, while push ids stay between
     * 3000001 and Integer.MAX_VALUE, so a push can never replace the audio notification.
     */
    private static final int AUDIO_NOTIFICATION_ID_BASE = 2000000;
    private static final int PUSH_NOTIFICATION_ID_BASE = 3000000;
    public static final int AUDIO_NOTIFICATION_ID = AUDIO_NOTIFICATION_ID_BASE + 1;
    public static final int PUSH_NOTIFICATION_ID_START = PUSH_NOTIFICATION_ID_BASE + 1;

    /**
     * Channel ids used on Android O and later: PUSH_CHANNEL_ID backs getNotificationBuilder and
     * QUIET_CHANNEL_ID backs getQuietNotificationBuilder.
     */
    public static final String PUSH_CHANNEL_ID = "1001";
    public static final String QUIET_CHANNEL_ID = "1011";
    public static final String THIRD_CHANNEL_ID = "1012";
    /**
     * Labels shown in system settings, meaning push notifications, audio service and basic
     * service.
     */
    public static final String PUSH_CHANNEL_NAME = "推送通知";
    public static final String AUDIO_CHANNEL_NAME = "音频服务";
    public static final String BASIC_CHANNEL_NAME = "基础服务";

    /**
     * Codes used only inside showNotification to pick a switch branch; none of them is put into
     * the intent.
     */
    public static final int TOPIC_NOTIFICATION_TYPE = 3601;// 自身文章通知
    public static final int ROUTER_NOTIFICATION_TYPE = 3602;// 路由到
    public static final int DEFAULT_NOTIFICATION_TYPE = 3603;// 默认
    public static final int REFERENCE_NOTIFICATION_TYPE = 3604;// 相关内容通知

    public static final String ROUTER_TYPE = "router";
    private NotificationHelper() {
        // util class
    }

    /**
     * Every post goes through getNotificationBuilder, so push notifications are placed on the push
     * channel.
     */
    private static void postNotification(@NonNull Context context, Intent intent, String title, String content,
                                         boolean isSound, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The request code follows the clock, so each post normally gets its own PendingIntent.
        // All these intents target NoticeActivity and differ only in extras, so a shared code with
        // FLAG_UPDATE_CURRENT would rewrite the extras of earlier notifications. The modulo keeps
        // the code a non-negative int.
        PendingIntent activity = PendingIntent.getActivity(context, (int) (System.currentTimeMillis() % Integer.MAX_VALUE), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Picks the small icon resource by platform level.
        int icon = SystemInfoUtils.isLollipop() ? R.drawable.alpha_icon : R.drawable.ic_notification_small;
        Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.odaily_launcher);
        Notification.Builder builder = NotificationHelper.getNotificationBuilder(context)
                .setSmallIcon(icon)
                .setLargeIcon(largeBitmap)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(activity);

        if (isSound) {
            // A custom sound from a resource URI is added only when the message asks for sound.
            builder.setSound(Uri.parse("android.resource://com.ixratia.app/2131623938"));
        }
        Notification notification = builder.build();
        // Assigning the field replaces any flags the builder set with auto-cancel alone, so
        // tapping the notification removes it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notificationId, notification);
        // Arrival is recorded with the app channel only after notify has been called.
        MediaTracker.pagePushArrive(FormatUtils.getAppChannel(context));
    }

    /**
     * Returns true as soon as any active notification carries the audio id, and false when none
     * match, including when the array is empty.
     */
    public static boolean audioNotificationIsShow(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] notifications = manager.getActiveNotifications();

        for (int i = 0; i < notifications.length; i++) {
            if (notifications[i].getId() == AUDIO_NOTIFICATION_ID) {
                Log.e(TAG, "audioNotificationIsShow: ===========true");
                return true;
            }
        }
        Log.e(TAG, "audioNotificationIsShow: ===========false");
        return false;
    }

    public static Notification.Builder getNotificationBuilder(Context context) {
        Notification.Builder notificationBuilder;
        // From O onward a notification needs a channel, so the channel is registered before the
        // builder is bound to its id; registering an id that already exists is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(getNotificationChannel(context));
            notificationBuilder = new Notification.Builder(context, PUSH_CHANNEL_ID);
        } else {
            notificationBuilder = new Notification.Builder(context);
        }
        return notificationBuilder;
    }

    @SuppressLint("NewApi")
    public static NotificationChannel getNotificationChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel that is already registered is returned unchanged, so its stored settings are
        // kept; only a missing channel gets the defaults below.
        NotificationChannel channel = notificationManager.getNotificationChannel(PUSH_CHANNEL_ID);
        if (null == channel) {
            channel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.canBypassDnd();//是否绕过请勿打扰模式
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
            channel.canShowBadge();//是否允许角标 （长按桌面图标时显示的未读通知数）
            channel.enableVibration(true);//是否允许震动
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[]{100, 100, 200});
        }
        return channel;
    }

    public static Notification.Builder getQuietNotificationBuilder(Context context) {
        Notification.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Follows the same steps as getNotificationBuilder, but uses the quiet channel.
            notificationManager.createNotificationChannel(getQuietNotificationChannel(context));
            notificationBuilder = new Notification.Builder(context, QUIET_CHANNEL_ID);
        } else {
            notificationBuilder = new Notification.Builder(context);
        }
        return notificationBuilder;
    }

    @SuppressLint("NewApi")
    public static NotificationChannel getQuietNotificationChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notificationManager.getNotificationChannel(QUIET_CHANNEL_ID);
        if (null == channel) {
            // Uses the audio service label, with no channel sound and a single zero-length
            // vibration pattern.
            channel = new NotificationChannel(QUIET_CHANNEL_ID, AUDIO_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.canBypassDnd();//是否绕过请勿打扰模式
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[]{0});
        }
        return channel;
    }

    public static void showNotification(Context context, @NonNull KrNotModel krNotModel) {
        // A null context returns without posting anything or using an id.
        if (context == null) return;
        int notificationType;
        // The order of checks sets the priority. A model with topic_id 5 and tovc_id 9 becomes a
        // topic notification, and type "router" only counts when both ids are 0 or less.
        if (krNotModel.topic_id > 0) {
            //自身文章通知
            notificationType = TOPIC_NOTIFICATION_TYPE;
        } else if (krNotModel.tovc_id > 0) {
            //相关内容通知
            notificationType = REFERENCE_NOTIFICATION_TYPE;
        } else if (ROUTER_TYPE.equals(krNotModel.type)) {
            //路由到
            notificationType = ROUTER_NOTIFICATION_TYPE;
        } else {
            //默认
            notificationType = DEFAULT_NOTIFICATION_TYPE;
        }
        String title = krNotModel.getTitle();
        String content = krNotModel.getContent();
        boolean isSound = krNotModel.isSound();
        Intent intent = new Intent(context, NoticeActivity.class);
        switch (notificationType) {
            case TOPIC_NOTIFICATION_TYPE:
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(R.string.notify_news_title_default);
                }
                // Paid articles are marked through TYPE, as NEWS_PAY instead of NEWS, so the same
                // ID extra serves both.
                intent.putExtra("TYPE", krNotModel.isPay() ? "NEWS_PAY" : "NEWS");
                intent.putExtra("ID", krNotModel.topic_id);
                break;
            case ROUTER_NOTIFICATION_TYPE:
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(R.string.notify_title_default);
                }
                intent.putExtra("TYPE", "ROUTER");
                // The whole model travels as the INFO extra, so NoticeActivity reads the routing
                // details from it rather than from separate extras.
                intent.putExtra("INFO", krNotModel);
                break;
            // The default type posts an intent with no extras and keeps the title as the model
            // gave it, even if it is empty.
            case DEFAULT_NOTIFICATION_TYPE:
                break;
            case REFERENCE_NOTIFICATION_TYPE:
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(R.string.notify_reference_title_default);
                }
                intent.putExtra("TYPE", "REFERENCE");
                // The reference id is sent as a string, unlike the topic id.
                intent.putExtra("REFERENCE_ID", String.valueOf(krNotModel.tovc_id));
                break;
            default:
                title = context.getString(R.string.notify_title_default);
                break;
        }
        // Each call takes a new id, so notifications stack instead of replacing one another.
        postNotification(context, intent, title, content, isSound, nextPushId());
    }

    /**
     * 每当创建一条通知,PUSH_NOTIFICATION_ID加1(它已经是Integer.MAX_VALUE时重置为起始值),
     * 确保每个通知有它自己的通知ID,
     */
    private static int nextPushId() {
        PreferenceStore pref = PreferenceStore.get();
        // On the first call nothing is stored, so 3000001 is read and 3000002 is returned; each
        // later call adds one to the stored value.
        int pushId = pref.get("notification_push_id", PUSH_NOTIFICATION_ID_START);
        // When the stored id is Integer.MAX_VALUE, the next id wraps to 3000001 rather than
        // overflowing to a negative number.
        if (pushId == Integer.MAX_VALUE) {
            pushId = PUSH_NOTIFICATION_ID_START;
        } else {
            pushId++;
        }
        // The new id is stored before it is returned, so the next call, even after a restart,
        // continues from it.
        PreferenceStore.get().put("notification_push_id", pushId).commit();
        return pushId;
    }
}
