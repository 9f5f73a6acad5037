/*
 * Feeds one message into each of two push entry points: JPushMessageReceiver's opened-notification
 * callback and the GT intent service's pass-through callback. Each entry point's resulting intent
 * is followed into NoticeActivity. The test checks the intent's TYPE extra and that the activity
 * routes on to the expected screen. open builds NoticeActivity from the intent, expects it to
 * finish at once, and scans every activity it started for the target.
 */
package com.ixratia.login.ui;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.userBusiness.comment.MyCommentActivity2;
import com.ixratia.app.push.gt.GTMessageHandlerIntentService;
import com.ixratia.app.push.jpush.JPushMessageReceiver;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push arrives, and opening it routes through NoticeActivity to its target. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    /**
     * Builds NoticeActivity from the push intent and returns the started intent whose class
     * matches the target, skipping any other starts.
     */
    private static Intent open(Intent notice, Class<?> target) {
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class, notice).setup().get();
        // NoticeActivity only routes, so it must be finishing right after setup.
        assertTrue(activity.isFinishing());
        // The main screen may be started first, under the target, when the app was not running.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (target.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached only when the started activities run out without a match.
        throw new AssertionError(target.getSimpleName() + " not started");
    }

    @Test
    public void anOpenedArticlePushOpensTheArticle() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        // topic_id 3004 in the extras must come out as the ID extra 3004, with TYPE NEWS.
        message.notificationExtras = "{\"topic_id\":3004,\"title\":\"新文章\"}";
        new JPushMessageReceiver().onNotifyMessageOpened(app, message);

        // The receiver starts NoticeActivity through the application context, so the intent is
        // recorded on the application's shadow.
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals("NEWS", notice.getStringExtra("TYPE"));
        assertEquals(3004, notice.getIntExtra("ID", -1));
        open(notice, WebDetailActivity.class);
    }

    @Test
    public void aPassThroughCommentPushIsShownAndOpensMyComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GTTransmitMessage message = new GTTransmitMessage();
        // The message's payload field is written by reflection with the UTF-8 bytes of the JSON.
        Field payload = GTTransmitMessage.class.getDeclaredField("payload");
        payload.setAccessible(true);
        payload.set(message, "{\"type\":\"router\",\"parameter\":\"comment\",\"content\":\"有人回复了你\"}"
                .getBytes(StandardCharsets.UTF_8));
        new GTMessageHandlerIntentService().onReceiveMessageData(app, message);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // A pass-through message posts exactly one notification instead of starting an activity.
        assertEquals(1, shown.size());
        // The intent wrapped in the notification's PendingIntent is the one a tap would open.
        Intent notice = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("ROUTER", notice.getStringExtra("TYPE"));
        open(notice, MyCommentActivity2.class);
    }
}
