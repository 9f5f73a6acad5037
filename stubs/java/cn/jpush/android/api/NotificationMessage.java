// Stand-in for JPush: a shown push notification and its extra JSON.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
