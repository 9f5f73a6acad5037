/*
 * Wraps PreferenceStore with typed helpers for app settings, reminder timing, per-item counters,
 * audio positions and objects serialized as JSON. Each writer chains put calls and ends with
 * commit(), which applies asynchronously, and each reader supplies the default it returns when a
 * key was never written. The space for each key is fixed here: the reference-notice time, switch
 * and total go in "user", audio positions in "audio", and the rest in the default space, so the
 * reader and writer of a key must agree. Hots, UserCurrentDB and SearchCompleteEvent are stored as
 * JSON strings through JsonUtils.
 */
package com.ixratia.app.preference;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;

import com.ixratia.app.R;
import com.ixratia.app.data.preference.keys.AppPreferenceKeys;
import com.ixratia.app.data.preference.keys.GuidePreferenceKeys;
import com.ixratia.app.entity.NewsDetailFontType;
import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.entity.base.DefaultValue;
import com.ixratia.app.entity.search.Hots;
import com.ixratia.app.entity.sensors.SearchCompleteEvent;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.app.utils.ResourceUtils;

public final class AppCache {
    private AppCache() {
    }

    /**
     * Returns true only when the notice switch in the user space is on (an absent switch counts as
     * on), a last-notice time has been saved, and more than 48 hours have passed since that time.
     * With a saved time of 1000 ms and now at exactly 1000 ms plus 48 h, the difference equals the
     * limit and the result is false; one millisecond later it is true.
     */
    public static boolean checkReferenceNotice() {
        if (!PreferenceStore.get(PreferenceStore.USER_SPACE).get(GuidePreferenceKeys.USER_TO_VC_NOTICE_SWITCH, true)) {
            return false;
        }
        long time = PreferenceStore.get(PreferenceStore.USER_SPACE)
                .get(GuidePreferenceKeys.USER_TO_VC_NOTICE_LAST_TIME, 0L);
        // Zero is the default for a time that was never saved, so no notice is due until
        // saveReferenceLastTime has run once.
        if (time == 0) return false;
        long duration = 48 * DateUtils.HOUR_IN_MILLIS;
        return !(System.currentTimeMillis() - time <= duration);
    }

    /**
     * Unlike the notice keys, this switch lives in the default space; it reads as true until
     * closeReferencePushDialog writes false.
     */
    public static boolean checkReferencePushDialog() {
        return PreferenceStore.get().get(GuidePreferenceKeys.USER_TO_VC_PUSH_DIALOG_SWITCH, true);
    }

    /**
     * Returns true whenever KRAudioPlayer's list is non-empty, even if the stored flag is false;
     * getAudioPlayStatus returns the flag alone.
     */
    public static boolean enableAudioAutoPlay() {
        return !CollectionUtils.isEmpty(KRAudioPlayer.getAudioList()) || PreferenceStore.get().get(AppPreferenceKeys.AUDIO_AUTO_PLAY, false);
    }

    public static boolean getAudioPlayStatus() {
        return PreferenceStore.get().get(AppPreferenceKeys.AUDIO_AUTO_PLAY, false);
    }

    public static void setEnableAudioAutoPlay(boolean enable) {
        PreferenceStore.get().put(AppPreferenceKeys.AUDIO_AUTO_PLAY, enable).commit();
    }

    public static void closeReferencePushDialog() {
        PreferenceStore.get().put(GuidePreferenceKeys.USER_TO_VC_PUSH_DIALOG_SWITCH, false).commit();
    }

    public static void closeReferenceNotice() {
        PreferenceStore.get(PreferenceStore.USER_SPACE).put(GuidePreferenceKeys.USER_TO_VC_NOTICE_SWITCH, false).commit();
    }

    /**
     * Returns how many updates arrived since the last saved total, clamped at zero, and writes
     * nothing. With 10 saved, newCount 13 gives 3 and newCount 8 gives 0. With nothing saved the
     * baseline is 0, so a positive newCount is returned whole. savePerSpecialColumnTotalCount is
     * what moves the baseline.
     */
    public static int getPerSpecialColumnUpdateCount(int columnId, int newCount) {
        int oldCount = PreferenceStore.get()
                .get(GuidePreferenceKeys.SUBSCRIBE_UPDATE_COUNT_PREFIX + columnId, 0);
        int deltaCount = newCount - oldCount;
        return deltaCount > 0 ? deltaCount : 0;
    }

    public static void savePerSpecialColumnTotalCount(int columnId, int totalCount) {
        PreferenceStore.get().put(GuidePreferenceKeys.SUBSCRIBE_UPDATE_COUNT_PREFIX + columnId, totalCount).commit();
    }

    public static int getReferenceArticleTotal() {
        return PreferenceStore.get(PreferenceStore.USER_SPACE)
                .get(GuidePreferenceKeys.USER_TO_VC_NOTICE_LAST_TOTAL, 0);
    }

    /**
     * Counts whole days since the saved notice time and truncates, so 47 hours gives 1. With no
     * time saved, the subtraction starts from the default of 0.
     */
    public static int getReferenceLastDay() {
        long time = PreferenceStore.get(PreferenceStore.USER_SPACE)
                .get(GuidePreferenceKeys.USER_TO_VC_NOTICE_LAST_TIME, 0L);
        return (int) ((System.currentTimeMillis() - time) / DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Adds to the stored total instead of replacing it: a stored 5 plus totalCount 3 saves 8.
     */
    public static void saveReferenceArticleTotal(int totalCount) {
        int oldLastTotal = getReferenceArticleTotal();
        PreferenceStore.get(PreferenceStore.USER_SPACE)
                .put(GuidePreferenceKeys.USER_TO_VC_NOTICE_LAST_TOTAL, totalCount + oldLastTotal)
                .commit();
    }

    public static void saveReferenceLastTime() {
        PreferenceStore.get(PreferenceStore.USER_SPACE)
                .put(GuidePreferenceKeys.USER_TO_VC_NOTICE_LAST_TIME, System.currentTimeMillis())
                .commit();
    }

    /**
     * Maps each constant to its short code, with m as the fallback, and these codes must stay
     * matched to getNewsFontType. A null fontType throws NullPointerException at the switch.
     */
    public static void saveNewsFontType(NewsDetailFontType fontType) {
        String font;
        switch (fontType) {
            case s:
                font = "s";
                break;
            case m:
                font = "m";
                break;
            case l:
                font = "l";
                break;
            case ml:
                font = "ml";
                break;
            default:
                font = "m";
                break;
        }
        PreferenceStore.get().put(AppPreferenceKeys.NEWS_DETAIL_FONT, font).commit();
    }

    /**
     * Reverses saveNewsFontType; a missing key reads as "m", and unknown strings also fall back to
     * m.
     */
    public static NewsDetailFontType getNewsFontType() {
        NewsDetailFontType newsDetailFontType;
        String fontType = PreferenceStore.get().get(AppPreferenceKeys.NEWS_DETAIL_FONT, "m");
        switch (fontType) {
            case "s":
                newsDetailFontType = NewsDetailFontType.s;
                break;
            case "l":
                newsDetailFontType = NewsDetailFontType.l;
                break;
            case "m":
                newsDetailFontType = NewsDetailFontType.m;
                break;
            case "ml":
                newsDetailFontType = NewsDetailFontType.ml;
                break;
            default:
                newsDetailFontType = NewsDetailFontType.m;
                break;
        }
        return newsDetailFontType;
    }

    public static void saveSearchHots(Hots searchHots) {
        PreferenceStore.get().put(AppPreferenceKeys.SEARCH_HOTS, JsonUtils.toJson(searchHots)).commit();
    }

    @Nullable
    public static Hots getSearchHots() {
        return JsonUtils.parseJson(PreferenceStore.get().get(AppPreferenceKeys.SEARCH_HOTS, ""), Hots.class);
    }

    public static SearchCompleteEvent getSearchCompleteEvent() {
        String searchCompleteEvent = PreferenceStore.get().get(AppPreferenceKeys.SEARCH_COMPLETE_EVENT, "");
        return JsonUtils.parseJson(searchCompleteEvent, SearchCompleteEvent.class);
    }

    public static SearchCompleteEvent getSearchMarketCompleteEvent() {
        String searchCompleteEvent = PreferenceStore.get().get(AppPreferenceKeys.SEARCH_MARKET_COMPLETE_EVENT, "");
        return JsonUtils.parseJson(searchCompleteEvent, SearchCompleteEvent.class);
    }

    /**
     * Reads the saved market event and, if its keyword equals keyword, appends this result to it.
     * Otherwise, including when nothing is saved, it starts a new event holding only this result.
     * Either way the whole event is written back as JSON, so a new keyword discards the previous
     * keyword's results. addSearchResult does the same against SEARCH_COMPLETE_EVENT.
     */
    public static void addMarketSearchResult(@NonNull String keyword,
                                             @NonNull String resultType,
                                             @NonNull String resultPosition) {
        SearchCompleteEvent event = getSearchMarketCompleteEvent();
        SearchCompleteEvent newEvent = null;
        // 判断是否是同一个关键词
        if (event != null && keyword.equals(event.getKeyword())) {
            // 如果是同一个关键词，则添加搜索结果
            event.addSearchResult(resultType, resultPosition);
            newEvent = event;
        }
        // 如果不是同一个关键词，则新建一个Event
        if (newEvent == null) {
            newEvent = new SearchCompleteEvent();
            newEvent.setKeyword(keyword);
            newEvent.addSearchResult(resultType, resultPosition);
        }
        PreferenceStore.get().put(AppPreferenceKeys.SEARCH_MARKET_COMPLETE_EVENT, JsonUtils.toJson(newEvent)).commit();
    }

    public static void addSearchResult(@NonNull String keyword,
                                       @NonNull String resultType,
                                       @NonNull String resultPosition) {
        SearchCompleteEvent event = getSearchCompleteEvent();
        SearchCompleteEvent newEvent = null;
        // 判断是否是同一个关键词
        if (event != null && keyword.equals(event.getKeyword())) {
            // 如果是同一个关键词，则添加搜索结果
            event.addSearchResult(resultType, resultPosition);
            newEvent = event;
        }
        // 如果不是同一个关键词，则新建一个Event
        if (newEvent == null) {
            newEvent = new SearchCompleteEvent();
            newEvent.setKeyword(keyword);
            newEvent.addSearchResult(resultType, resultPosition);
        }
        PreferenceStore.get().put(AppPreferenceKeys.SEARCH_COMPLETE_EVENT, JsonUtils.toJson(newEvent)).commit();
    }

    /**
     * Removing the key makes the next addSearchResult start a new event.
     */
    public static void clearSearchCompleteEvent() {
        PreferenceStore.get().remove(AppPreferenceKeys.SEARCH_COMPLETE_EVENT).commit();
    }

    public static void clearMarketSearchCompleteEvent() {
        PreferenceStore.get().remove(AppPreferenceKeys.SEARCH_MARKET_COMPLETE_EVENT).commit();
    }

    /**
     * Keys each position by audio id in the audio space; getPosition returns 0 for an id that was
     * never saved.
     */
    public static void savePosition(long id, long position) {
        PreferenceStore.get(PreferenceStore.AUDIO_SPACE).put(GuidePreferenceKeys.AUDIO_POSITION_PREFIX + id, position)
                .commit();
    }

    public static long getPosition(long id) {
        return PreferenceStore.get(PreferenceStore.AUDIO_SPACE).get(GuidePreferenceKeys.AUDIO_POSITION_PREFIX + id, 0L);
    }

    /**
     * All five values go into one apply, so they are stored together.
     */
    public static void saveDefaultValue(DefaultValue defaultValue) {
        PreferenceStore.get()
                .put(AppPreferenceKeys.REPORT_SERVICE_PLATFORM, defaultValue.getReportServicelatform())
                .put(AppPreferenceKeys.DEFAULT_VALUE_WEI_CHAT, defaultValue.getWeiChat())
                .put(AppPreferenceKeys.SCORE_MALL_TEXT, defaultValue.getScoreMallText())
                .put(AppPreferenceKeys.KEY_READ_TIMES, defaultValue.getReadTimesLimit())
                .put(AppPreferenceKeys.KEY_SHARE_TIMES, defaultValue.getShareTimesLimit())
                .commit();
    }

    public static void setVideoUrlSwitch(boolean enabled) {
        PreferenceStore.get().put(AppPreferenceKeys.SWITCH_VIDEO_URL, enabled).commit();
    }

    /**
     * One-shot check: it returns true the first time (an absent key counts as true) and writes
     * false at once, so every later call returns false.
     */
    public static boolean checkGuideShareTip() {
        boolean guideShareTip = PreferenceStore.get().get(AppPreferenceKeys.GUIDE_SHARE_TIP, true);
        if (guideShareTip) {
            PreferenceStore.get().put(AppPreferenceKeys.GUIDE_SHARE_TIP, false).commit();
        }
        return guideShareTip;
    }

    public static boolean enableDebug() {
        return false;
    }

    public static boolean checkVideoUrlSwitch() {
        return PreferenceStore.get().get(AppPreferenceKeys.SWITCH_VIDEO_URL, false);
    }

    public static void saveUserInfo(UserCurrentDB userCurrentDB) {
        PreferenceStore.get().put(AppPreferenceKeys.KEY_USER_INFO_ALL, JsonUtils.toJson(userCurrentDB)).commit();
    }

    /**
     * Reads the JSON written by saveUserInfo, with null passed as the default when the key is
     * absent.
     */
    public static UserCurrentDB getUserCurrentDB() {
        String userInfo = PreferenceStore.get().get(AppPreferenceKeys.KEY_USER_INFO_ALL, null);
        return JsonUtils.parseJson(userInfo, UserCurrentDB.class);
    }

    public static void clearUserCurrentDB() {
        PreferenceStore.get().remove(AppPreferenceKeys.KEY_USER_INFO_ALL).commit();
    }

    public static String getReportServicePlatform() {
        return PreferenceStore.get().get(AppPreferenceKeys.REPORT_SERVICE_PLATFORM, "");
    }

    /**
     * Falls back to the bundled df_wei_chat string until saveDefaultValue stores a value.
     */
    public static String getWeiChat() {
        return PreferenceStore.get().get(AppPreferenceKeys.DEFAULT_VALUE_WEI_CHAT,
                ResourceUtils.getString(R.string.df_wei_chat));
    }

    public static boolean checkFirstFollowDialog() {
        return PreferenceStore.get().get(AppPreferenceKeys.SHOW_FOLLOW_DIALOG, true);
    }

    public static void setFollowDialogShow() {
        PreferenceStore.get().put(AppPreferenceKeys.SHOW_FOLLOW_DIALOG, false).commit();
    }
}
