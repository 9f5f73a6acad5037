package com.ixratia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixratia.app.app.AppConstants;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.ui.WebActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Opens list items and links in the app's own screens: an item's content type and id go through
 * ContentUtils.startEntityDetail, kr36:// links and links to the app's website are read as a
 * content type and an id, and anything else opens in the in-app browser.
 */
public final class UrlRouter {

    private static final String SCHEME = "kr36";
    private static final String WEBSITE_HOST = Uri.parse(AppConstants.websiteUrl).getHost();
    /** The content types ContentUtils.startEntityDetail opens a screen for. */
    private static final Set<String> SCREEN_TYPES = new HashSet<>(Arrays.asList(ContentUtils.TYPE_POST,
            ContentUtils.TYPE_NEWSFLASH, ContentUtils.TYPE_VIDEO, ContentUtils.TYPE_AUDIO, ContentUtils.TYPE_AUDIO_LIST,
            ContentUtils.TYPE_MONOGRAPHIC, ContentUtils.TYPE_THEME, ContentUtils.TYPE_VOTE, ContentUtils.TYPE_USER,
            ContentUtils.TYPE_COLUMN, ContentUtils.TYPE_SECONDARY_TAG, ContentUtils.TYPE_COLUMN_AUDIO, ContentUtils.TYPE_TAG,
            ContentUtils.TYPE_POST_TOVC, ContentUtils.TYPE_NC_REPORT, ContentUtils.TYPE_KK, ContentUtils.TYPE_KK_FREE,
            ContentUtils.TYPE_SELECTED_COLUMN, ContentUtils.TYPE_ALBUM));

    private UrlRouter() {
    }

    public static void jumpTo(Context context, String type, String id, String url, ForSensor sensor) {
        jumpTo(context, type, id, url, false, sensor);
    }

    /**
     * An item of a type with a screen (post, video, column, ...) and an id opens that screen. Any
     * other item (url, ad, web, ...) opens its url, if it has one; with routeUrl a url that names an
     * app screen opens that screen instead of the browser.
     */
    public static void jumpTo(Context context, String type, String id, String url, boolean routeUrl, ForSensor sensor) {
        if (!SCREEN_TYPES.contains(type) || TextUtils.isEmpty(id)) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (routeUrl && context instanceof Activity && urlHandler((Activity) context, url, false)) {
                return;
            }
            WebActivity.startWebActivity(context, url);
            return;
        }
        ContentUtils.startEntityDetail(context, type, id, sensor);
    }

    /**
     * Opens the screen a kr36:// link or a link to the app's website names and returns true;
     * returns false, opening nothing, for any other url.
     */
    public static boolean urlHandler(Activity activity, String url, boolean startMain) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String type;
        String id;
        if (SCHEME.equals(scheme)) {
            if ("open".equals(uri.getHost()) && "/web".equals(uri.getPath())) {
                String web = uri.getQueryParameter("url");
                if (TextUtils.isEmpty(web)) {
                    return false;
                }
                WebActivity.startWebActivity(activity, web, false, startMain);
                return true;
            }
            type = uri.getHost();
            id = uri.getLastPathSegment();
        } else if (("http".equals(scheme) || "https".equals(scheme)) && isWebsiteHost(uri.getHost())) {
            List<String> segments = uri.getPathSegments();
            if (segments.size() != 2) {
                return false;
            }
            type = segments.get(0);
            id = segments.get(1);
        } else {
            return false;
        }
        String key = contentType(type);
        if (key == null || TextUtils.isEmpty(id)) {
            return false;
        }
        if (id.endsWith(".html")) {
            id = id.substring(0, id.length() - 5);
        }
        ForSensor sensor = ForSensor.create(ContentUtils.convertSensorType(key), "url", null);
        if (ContentUtils.TYPE_POST.equals(key)) {
            WebDetailActivity.start(activity, "article", id, startMain, sensor);
        } else {
            ContentUtils.startEntityDetail(activity, key, id, sensor);
        }
        return true;
    }

    /** As urlHandler, but a url that names no screen opens in the in-app browser. */
    public static void urlHandler2(Activity activity, String url, boolean isFromPush, boolean startMain) {
        if (!urlHandler(activity, url, startMain) && !TextUtils.isEmpty(url)) {
            WebActivity.startWebActivity(activity, url, isFromPush, startMain);
        }
    }

    /** True when an ad's route ("r" parameter) is the clock-in home, as in "clock/home". */
    public static boolean isClockHomeMatches(String route) {
        return route != null && route.startsWith(AppConstants.clockHomePath);
    }

    private static boolean isWebsiteHost(String host) {
        return host != null && WEBSITE_HOST != null && (host.equals(WEBSITE_HOST) || host.endsWith("." + WEBSITE_HOST));
    }

    /** The content type a link's first part names, or null: "p/42" is a post, "topics/12" a monographic. */
    private static String contentType(String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case "p":
            case "post":
            case "posts":
            case "article":
                return ContentUtils.TYPE_POST;
            case "newsflash":
            case "newsflashes":
                return ContentUtils.TYPE_NEWSFLASH;
            case "topics":
            case "monographic":
                return ContentUtils.TYPE_MONOGRAPHIC;
            case "theme":
                return ContentUtils.TYPE_THEME;
            case "vote":
                return ContentUtils.TYPE_VOTE;
            case "video":
                return ContentUtils.TYPE_VIDEO;
            case "audio":
                return ContentUtils.TYPE_AUDIO;
            case "user":
                return ContentUtils.TYPE_USER;
            case "column":
                return ContentUtils.TYPE_COLUMN;
            case "tag":
                return ContentUtils.TYPE_TAG;
            case "album":
                return ContentUtils.TYPE_ALBUM;
            default:
                return null;
        }
    }
}
