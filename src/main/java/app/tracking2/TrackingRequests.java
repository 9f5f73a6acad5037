/*
 * Turns each tracking event into a JSONObject body and passes it, with an event-type string and
 * the caller's Context (possibly null), to LinkSdk.executeTracking. Keys and event types come from
 * the a() values of c_2 enum constants. All four bodies can include the account key, and pay and
 * custom events add their own fields.
 */
package app.tracking2;

import android.content.Context;

import app.LinkSdk;

import com.microquation.linkedme.android.util.c_2;

import org.json.JSONException;
import org.json.JSONObject;

class TrackingRequests {
    private TrackingRequests() {
    }

    // 注册事件数据
    static void trackRegister(String account, Context context) {
        JSONObject post = new JSONObject();
        try {
            // putOpt skips a null value, so a missing account yields a body without that key
            // rather than a JSON null.
            post.putOpt(c_2.e.ACCOUNT.a(), account);
            LinkSdk.getInstance().executeTracking(c_2.g.TrackingRegister.a(), post, context);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    // 登陆事件数据
    static void trackLogin(String account, Context context) {
        JSONObject post = new JSONObject();
        try {
            post.putOpt(c_2.e.ACCOUNT.a(), account);
            LinkSdk.getInstance().executeTracking(c_2.g.TrackingLogin.a(), post, context);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    //支付事件数据
    static void trackPay(String pay_account, String order_id, JSONObject order_detail, String order_amount, String account, Context context) {
        JSONObject post = new JSONObject();
        try {
            post.putOpt(c_2.d_2.PAY_ACCOUNT.a(), pay_account);
            post.putOpt(c_2.d_2.ORDER_ID.a(), order_id);
            // order_detail is nested as a JSON object, not flattened into the body.
            post.putOpt(c_2.d_2.ORDER_DETAIL.a(), order_detail);
            post.putOpt(c_2.d_2.ORDER_AMOUNT.a(), order_amount);
            post.putOpt(c_2.e.ACCOUNT.a(), account);
            LinkSdk.getInstance().executeTracking(c_2.g.TrackingPay.a(), post, context);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    //自定义事件数据
    static void trackCustomEvent(String point_name, JSONObject point_properties, String account, Context context) {
        JSONObject post = new JSONObject();
        try {
            post.putOpt(c_2.b_2.POINT_NAME.a(), point_name);
            post.putOpt(c_2.b_2.POINT_PROPERTIES.a(), point_properties);
            post.putOpt(c_2.e.ACCOUNT.a(), account);
            LinkSdk.getInstance().executeTracking(c_2.g.TrackingCustomPoint.a(), post, context);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
