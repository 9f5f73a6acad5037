/*
 * Static entry point for register, login, pay and custom tracking events. init stores the
 * application Context, and each on* method checks its one required string, logs the call, then
 * hands the values and the stored Context to TrackingRequests, which builds the JSON body. Calling
 * init first matters only for the Context; events are still forwarded without it.
 */
package app.tracking2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.LinkSdk;

import com.microquation.linkedme.android.referral.c_2;

import org.json.JSONObject;

public class EventTracker {
    /**
     * Holds the application Context of the Context given to init. Events sent before init pass a null context on to
     * TrackingRequests.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private EventTracker() {
    }

    // 初始化
    public static void init(Context context) {
        // The application Context is kept in a static field for the life of the process, so an
        // Activity passed here is not retained.
        appContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * A null or empty account is logged and dropped, and nothing reaches TrackingRequests.
     */
    public static void onRegister(String account) {
        if (TextUtils.isEmpty(account)) {
            c_2.Debug(LinkSdk.L, "onRegister called --> 账号不能为null或者空字符串");
            return;
        }
        c_2.Debug(LinkSdk.L, "onRegister called --> 账号为:" + account);
        TrackingRequests.trackRegister(account, appContext);
    }

    public static void onLogin(String account) {
        if (TextUtils.isEmpty(account)) {
            c_2.Debug(LinkSdk.L, "onLogin called --> 账号不能为null或者空字符串");
            return;
        }
        c_2.Debug(LinkSdk.L, "onLogin called --> 账号为:" + account);
        TrackingRequests.trackLogin(account, appContext);
    }

    /**
     * Only order_id is required; the other arguments may be null and are then left out of the JSON
     * body by TrackingRequests.
     */
    public static void onPay(String pay_account, String order_id, JSONObject order_detail, String order_amount, String account) {
        if (TextUtils.isEmpty(order_id)) {
            c_2.Debug(LinkSdk.L, "onPay called --> 订单id不能为null或者空字符串");
            return;
        }
        // The full argument list, including the JSON text of order_detail, is written to the debug
        // log.
        c_2.Debug(LinkSdk.L, "onPay() called with: pay_account = [" + pay_account + "], order_id = [" + order_id + "], order_detail = [" + order_detail + "], order_amount = [" + order_amount + "], account = [" + account + "]");
        TrackingRequests.trackPay(pay_account, order_id, order_detail, order_amount, account, appContext);
    }

    /**
     * An empty point_name stops the event; point_properties and account are optional.
     */
    public static void onCustEvent(String point_name, JSONObject point_properties, String account) {
        if (TextUtils.isEmpty(point_name)) {
            c_2.Debug(LinkSdk.L, "onCustEvent called --> 自定义效果名称不能为null或者空字符串");
            return;
        }
        c_2.Debug(LinkSdk.L, "onCustEvent() called with: point_name = [" + point_name + "], point_properties = [" + point_properties + "], account = [" + account + "]");
        TrackingRequests.trackCustomEvent(point_name, point_properties, account, appContext);
    }
}
