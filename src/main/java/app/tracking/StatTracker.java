/*
 * Sends custom analytics events to the Tencent StatService SDK through one lazily created shared
 * instance. get() builds that instance once under a class lock, and the constructor passes the
 * application context to init. Each track method pairs a fixed event name from TrackConstants with
 * the caller's Properties. It then hands both to sendEvent, which forwards them to
 * StatService.trackCustomKVEvent.
 */
package app.tracking;

import android.content.Context;
import android.webkit.WebView;

import com.ixratia.app.app.KrApplication;
import com.tencent.stat.StatService;

import java.util.Properties;

import static app.tracking.TrackConstants.*;

/**
 * 事件跟踪类，通过腾讯统计上报自定义事件
 */
class StatTracker {
    // 测试地址
    private static final String SENSORS_URL_BASE = "http://stats.example/global/sensors/sa";
    private static final String CONFIG_URL_BASE = "http://stats.example/global/sensors/api/vtrack/config/Android.json";

    private final String sensorsUrl = SENSORS_URL_BASE + "?project=test";
    private final String configUrl = CONFIG_URL_BASE + "?project=test";

    /**
     * get() reads this without the lock. volatile ensures that a thread seeing a non-null value
     * also sees the constructor's finished writes, which double-checked locking depends on.
     */
    private static volatile StatTracker instance;

    /**
     * Every track method goes through here. The event name and the caller's Properties object go
     * straight to trackCustomKVEvent, always with the application context rather than an Activity.
     */
    private void sendEvent(String event, Properties properties) {
        StatService.trackCustomKVEvent(KrApplication.getBaseApplication(), event, properties);
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static StatTracker get() {
        if (instance == null) {
            synchronized (StatTracker.class) {
                if (instance == null) {
                    instance = new StatTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so get() is the only way to obtain the tracker. init receives
     * KrApplication.getBaseApplication() as its Context.
     */
    private StatTracker() {
        init(KrApplication.getBaseApplication());
    }

    void trackAppLaunch(Properties properties) {
        sendEvent(DAILY_APP_LAUNCH,properties);
    }
    void trackClick(Properties properties) {
        sendEvent(DAILY_CLICK,properties);
    }
    void trackClock(Properties properties) {
        sendEvent(DAILY_CLOCK,properties);
    }
    void trackColumn(Properties properties) {
        sendEvent(DAILY_COLUMN,properties);
    }
    void trackComment(Properties properties) {
        sendEvent(DAILY_COMMENT,properties);
    }
    void trackFavourite(Properties properties) {
        sendEvent(DAILY_FAVOURITE,properties);
    }
    void trackFollow(Properties properties) {
        sendEvent(DAILY_FOLLOW,properties);
    }
    void trackLike(Properties properties) {
        sendEvent(DAILY_LIKE,properties);
    }
    void trackLogin(Properties properties) {
        sendEvent(DAILY_LOGIN,properties);
    }
    /**
     * Sends DAILY_DURATION, so unlike the other track methods, the event name does not echo the
     * method name.
     */
    void trackReadTimeEnd(Properties properties) {
        sendEvent(DAILY_DURATION, properties);
    }
    void trackRead(Properties properties) {
        sendEvent(DAILY_READ,properties);
    }
    void trackReadList(Properties properties) {
        sendEvent(DAILY_READ_LIST,properties);
    }
    void trackSearch(Properties properties) {
        sendEvent(DAILY_SEARCH,properties);
    }
    void trackShare(Properties properties) {
        sendEvent(DAILY_SHARE,properties);
    }
    void trackSign(Properties properties) {
        sendEvent(DAILY_SIGN,properties);
    }
    void trackPageView(Properties properties) {sendEvent(DAILY_PAGE_VIEW,properties);}
    /**
     * The only public track method. The others are package-private, and trackReserved is private.
     */
    public void trackMarketMediaReadList(Properties properties) {
        sendEvent(DAILY_MARKET_READ_LIST,properties);
    }

    private void trackReserved(Properties properties) {

    }

    void startSession() {

    }

    void attachWebView(WebView webView) {

    }

    void setEventName(String event) {

    }

    void mergeProperties(Properties properties) {

    }

    void trackUnknownEvent(Properties properties) {

    }
    void stopSession() {

    }

    void flush() {

    }

    void reset() {

    }

    void onPause() {

    }

    void onResume() {

    }

    public void init(Context context) {
    }
}
