/*
 * Names the keys under which app-level values are saved in SharedPreferences through
 * PreferenceStore, and AppCache reads and writes several of them. A key carries neither a store
 * name nor a value type, so each caller must pair it with the same PreferenceStore space and the
 * same typed put and get; SharedPreferences throws ClassCastException when a key is read as a
 * different type. Values are matched exactly and case-sensitively, so renaming one leaves data
 * saved under the old string unreachable on existing installs.
 */
package com.ixratia.app.data.preference.keys;

/**
 * App的Preference的Key
 */

public class AppPreferenceKeys {

    /**
     * saveDefaultValue writes this key together with DEFAULT_VALUE_WEI_CHAT, SCORE_MALL_TEXT,
     * KEY_READ_TIMES and KEY_SHARE_TIMES in a single apply, and getReportServicePlatform returns
     * an empty string until then.
     */
    public static final String REPORT_SERVICE_PLATFORM = "report_service_platform";

    public static final String SCORE_MALL_TEXT = "score_mall_text";

    public static final String TODAY_SHOW_REMIND_DIALOG = "TODAY_SHOW_REMIND_DIALOG";

    public static final String SIGNED_TODAY = "SIGNED_TODAY";

    public static final String TODAY_CLICK_ME_TAB = "TODAY_CLICK_ME_TAB";

    public static final String KEY_READ_TIMES = "key_read_times";

    public static final String KEY_SHARE_TIMES = "key_share_times";

    public static final String IS_READ_ADD_SCORE = "is_read_add_score";

    public static final String IS_SHARE_ADD_SCORE = "is_share_add_score";

    public static final String TODAY_READ_TIMES_PREFIX = "today_read_times_";

    public static final String TODAY_SHARE_TIMES_PREFIX = "today_share_times_";

    public static final String KEY_LOGO_PERMISSION = "key_logo_permission";

    /**
     * Holds UserCurrentDB serialized to JSON by saveUserInfo; getUserCurrentDB reads it with a
     * null default and clearUserCurrentDB deletes it.
     */
    public static final String KEY_USER_INFO_ALL = "key_user_info_all";

    public static final String KEY_CALENDAR_TODAY_PREFIX = "key_calendar_today_";

    public static final String KEY_LOGO_PROTOCOL = "key_logo_protocol";

    public static final String DEBUG_API_ENABLE = "debug_api_enable";

    public static final String DEBUG_H5 = "debug_h5";

    public static final String DEBUG_BASE_KEY = "debug_base_key";

    public static final String DEBUG_RONG_KEY = "debug_rong_key";

    public static final String APP_VERSION = "app_version";

    public static final String APP_OPEN_PUSH = "app_open_push";

    public static final String DICT_VERSION = "dict_version";

    /**
     * An absent key reads as true, and AppCache only ever writes false here, so once
     * setFollowDialogShow runs, checkFirstFollowDialog stays false.
     */
    public static final String SHOW_FOLLOW_DIALOG = "show_follow_dialog";

    public static final String YOU_DAO_CODE = "you_dao_code";

    /**
     * Holds one of "s", "m", "l" or "ml"; getNewsFontType maps a missing key or any other string
     * to m.
     */
    public static final String NEWS_DETAIL_FONT = "news_detail_font";

    public static final String USER_INFO_KEY = "USER_INFO";
    public static final String PERFILE_KEY = "PERFILE";
    //记录当前的versionCode
    public static final String VERSION_CODE = "version_code";
    /**
     * 微博授权Token
     */
    public static final String WEI_BO_AUTH_TOKEN = "wei_bo_auth_token";
    public static final String NOTIFICATION_DOWNLOAD_ID = "notification_download_id";
    public static final String NOTIFICATION_PUSH_ID = "notification_push_id";
    /**
     * 处理个人消息的评论开关
     */
    public static final String PERSONAL_MSG_ENABLE_COMMENT = "personal_msg_enable_comment";
    /**
     * 处理个人消息的反馈开关
     */
    public static final String PERSONAL_MSG_ENABLE_FEEDBACK = "personal_msg_enable_feedback";
    /**
     * 分享气泡提示
     */
    public static final String GUIDE_SHARE_TIP = "guide_share_tip";
    /**
     * 视频地址切换开关
     */
    public static final String SWITCH_VIDEO_URL = "switch_video_url";
    /**
     * 热门搜索
     */
    public static final String SEARCH_HOTS = "search_hots";

    /**
     * 个人信息保存 持久化
     */
    public static final String USER_DETAIL = "user_detail";

    //App搜索完成事件
    public static final String SEARCH_COMPLETE_EVENT = "search_complete_event";

    //App市场搜索完成事件
    public static final String SEARCH_MARKET_COMPLETE_EVENT = "search_market_complete_event";

    /**
     * Read with a default of false; enableAudioAutoPlay also reports true while the player's audio
     * list is non-empty, whatever this key holds.
     */
    public static final String AUDIO_AUTO_PLAY = "audio_auto_play";

    /**
     * 客服微信
     */
    public static final String DEFAULT_VALUE_WEI_CHAT = "default_value_wei_chat";
}
