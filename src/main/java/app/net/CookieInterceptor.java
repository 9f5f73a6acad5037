/*
 * Adds identity headers to each outgoing OkHttp request and, once the response returns, merges any
 * cookies it sets into the stored cookie string. intercept reads the current cookie, device and
 * unique id from the user manager, and stamps a seconds timestamp plus a signature computed from
 * it. It then hands the response to getCookie. getCookie keeps only the name=value part of each
 * Set-Cookie, lets new values replace old ones with the same name, and saves the result and any
 * uitoken to the "user" preferences. It then asks the user manager to set the web view cookie.
 */
package app.net;

import android.text.TextUtils;

import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.EncryptUtils;
import com.ixratia.app.utils.FormatUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Description: Cookie 拦截器
 */
public final class CookieInterceptor implements Interceptor {

    private static final String SIGN = "sign";
    private static final String DEVICE = "device";
    private static final String TIMESTAMP = "timestamp";
    private static final String UNIQUE_ID = "uniqueId";
    private static final String USER_AGENT = "User-Agent";
    private static final String COOKIE = "Cookie";

    private final String userAgent;

    public CookieInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * 获取响应中的cookie并与原cookie合并保存
     */
    public Response getCookie(Response response) {
        // A null response is returned as is; a response without Set-Cookie headers also passes
        // through untouched.
        if (null == response) return response;
        if (!response.headers("Set-Cookie").isEmpty()) {
            final StringBuffer cookieBuffer = new StringBuffer();
            // Attributes after the first semicolon are dropped, so "a=1; Path=/" becomes "a=1" and
            // is appended as "a=1;".
            Observable.from(response.headers("Set-Cookie")).map(new Func1<String, String>() {
                @Override
                public String call(String s) {
                    String[] cookie = s.split(";");
                    return cookie[0];
                }
            }).subscribe(new Action1<String>() {
                @Override
                public void call(String cookie) {
                    cookieBuffer.append(cookie).append(";");
                }
            });
            String cookieStr = cookieBuffer.toString();
            if (!TextUtils.isEmpty(cookieStr)) {
                //合并新旧cookie
                Map<String, String> map = new HashMap();//存放原有的cookie
                Map<String, String> SetCookie = new HashMap<>();//存放从response中获取的set—cookie
                if (!TextUtils.isEmpty(cookieStr)) {//存放从response中获取的set—cookie
                    // Each entry is split on its first = only, so a value that itself contains =
                    // survives; e.g. "t=x=y" maps t to "x=y;".
                    String[] sets = cookieStr.split(";");
                    for (int i = 0; i < sets.length; i++) {
                        String[] sets2 = sets[i].split("=", 2);
                        SetCookie.put(sets2[0], sets2[1] + ";");
                    }
                }
                // The class-level lock turns reading the old cookie, merging and saving into one
                // step across concurrent responses, so one response's merge cannot overwrite
                // another's.
                synchronized (CookieInterceptor.class) {
                String oldCookie = UserManager.getInstance().getHeaderCookie();
                if (!TextUtils.isEmpty(oldCookie)) {
                    String[] olds = oldCookie.split(";");
                    for (int i = 0; i < olds.length; i++) {
                        String[] old = olds[i].split("=", 2);
                        map.put(old[0], old[1] + ";");
                    }
                }
                //将新的set-cookie替换掉旧的cookie
                map.putAll(SetCookie);

                //存储uitoken
                if (cookieStr.contains("uitoken=")) {//存放uiToken
                    // lastIndexOf picks the last uitoken in the joined string, and every entry
                    // ends with ";", so the end search finds one; e.g. "uitoken=abc;" yields abc.
                    int startIndex = cookieStr.lastIndexOf("uitoken=") + "uitoken=".length();//uiToken字符串的起始位置
                    String uiToken = cookieStr.substring(startIndex, cookieStr.indexOf(";", startIndex));
                    if (!TextUtils.isEmpty(uiToken)) {
                        PreferenceStore.get("user").put("uitoken", uiToken).commit();
                    }
                }

                // 存入sp
                PreferenceStore.get("user").put("cookie", FormatUtils.transMapToString(map)).commit();
                UserManager.getInstance().setCookieWebView();
                }
            }
        }
        return response;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String cookie = UserManager.getInstance().getHeaderCookie();
        String device = UserManager.getInstance().getDevice();
        String uniqueId = UserManager.getInstance().getUniqueId();
        // Seconds since the epoch; the signature is computed from this same string, so the two
        // headers agree.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = EncryptUtils.getSign(timestamp);
        // A Cookie header, like uniqueId, is added only when a value exists. User-Agent is removed first,
        // so it is replaced rather than duplicated.
        if (TextUtils.isEmpty(cookie)) {
            Request.Builder builder = request.newBuilder()
                    .removeHeader(USER_AGENT)
                    .addHeader(USER_AGENT, userAgent)
                    .addHeader(DEVICE, device)
                    .addHeader(SIGN, sign)
                    .addHeader(TIMESTAMP, timestamp);
            if (!TextUtils.isEmpty(uniqueId)) builder.addHeader(UNIQUE_ID, uniqueId);
            return getCookie(chain.proceed(builder.build()));
        } else {
            Request.Builder builder = request.newBuilder()
                    .removeHeader(USER_AGENT)
                    .addHeader(USER_AGENT, userAgent)
                    .addHeader(COOKIE, cookie)
                    .addHeader(DEVICE, device)
                    .addHeader(SIGN, sign)
                    .addHeader(TIMESTAMP, timestamp);
            if (!TextUtils.isEmpty(uniqueId)) builder.addHeader(UNIQUE_ID, uniqueId);
            return getCookie(chain.proceed(builder.build()));
        }
    }
}
