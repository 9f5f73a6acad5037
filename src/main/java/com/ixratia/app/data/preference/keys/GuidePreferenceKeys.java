/*
 * Collects key names for one-time guide flags, per-item records and reminder state. Two of them
 * are stems: AppCache appends a column id to SUBSCRIBE_UPDATE_COUNT_PREFIX and an audio id to
 * AUDIO_POSITION_PREFIX, which gives one entry per item. The keys carry no store name, so each key
 * must always be used with the same PreferenceStore space. AppCache keeps the USER_TO_VC_NOTICE
 * keys in the "user" space, the push-dialog switch and the update counts in the default space, and
 * audio positions in the "audio" space. Reading a key from another space returns only the default,
 * and reading it with a getter of another type throws ClassCastException.
 */
package com.ixratia.app.data.preference.keys;

/**
 * 引导类的Preference
 */

public class GuidePreferenceKeys {

    /**
     * Ends in an underscore like the other stems here, so it forms a full key only once a suffix
     * is appended.
     */
    public static final String IS_MENU_SHOW_HOT_PREFIX = "is_menu_show_hot_";

    public static final String IS_SHOW_CLOCK_GUIDE = "is_show_clock_guide";

    public static final String IS_USER_GUIDE_SHOW = "is_user_guide_show";

    public static final String IS_INTEGRAL_GUIDE_SHOW = "is_integral_guide_show";

    public static final String IS_GIFT_GUIDE_SHOW = "is_gift_guide_show";

    public static final String IS_INVEST_GUIDE_SHOW = "is_invest_guide_show";

    public static final String IS_INVEST_PAGE_GUIDE_SHOW = "is_invest_page_guide_show";

    /**
     * 展示阅读指令引导操作
     */
    public static final String IS_SHOW_READ_MISSION_GUIDE = "is_show_read_mission_guide";

    /**
     * 是否使用x5来打开Docx文件
     */
    public static final String IS_USE_X5_OPEN_DOC = "is_use_x5_open_doc";

    /**
     * 快讯发布页染色引导
     */
    public static final String IS_NEWS_FLASH_GUIDE_SHOW = "IS_NEWS_FLASH_GUIDE_SHOW";
    /**
     * 快讯发布成功页弹出染色引导
     */
    public static final String IS_NEWS_FLASH_SUCCESS_GUIDE_SHOW = "IS_NEWS_FLASH_SUCCESS_GUIDE_SHOW";
    /**
     * 快讯列表个人信息引导提示
     */
    public static final String IS_SHOW_FLASH_UGC_HEADER = "IS_SHOW_FLASH_UGC_HEADER";

    public static final String UI_TOKEN = "uitoken";

    public static final String COOKIE = "cookie";

    //是否填写过投资消息标签
    public static final String HAS_FAV_TAGS = "has_fav_tags";

    public static final String ARTICLE_PREFIX = "article_";
    public static final String REFERENCE_PREFIX = "reference_";
    /**
     * The string "audio_position_" also begins with this shorter stem, so any match on keys
     * starting with AUDIO_PREFIX also takes in the position entries.
     */
    public static final String AUDIO_PREFIX = "audio_";
    /**
     * AppCache appends the audio id, so id 42 becomes "audio_position_42", and stores the long
     * position in the "audio" space with 0 as the default.
     */
    public static final String AUDIO_POSITION_PREFIX = "audio_position_";
    //订阅专栏的小红点
    public static final String SUBSCRIBE_RED_DOT = "Subscribe_Red_Dot";
    //订阅专栏更新数记录
    public static final String SUBSCRIBE_UPDATE_COUNT_PREFIX = "subscribe_per_special_column_update_count_prefix_";

    /**
     * The USER_TO_VC_NOTICE time, switch and total below are kept in the "user" space, while
     * USER_TO_VC_PUSH_DIALOG_SWITCH lives in the default space.
     */
    public static final String USER_TO_VC_INFO = "user_to_vc_info";

    //上次提示的时间
    public static final String USER_TO_VC_NOTICE_LAST_TIME = "user_to_vc_notice_last_time";
    //下次是否提示开关 true 开启  false 关闭
    public static final String USER_TO_VC_NOTICE_SWITCH = "user_to_vc_notice_switch";
    //上次提示的文章总数
    public static final String USER_TO_VC_NOTICE_LAST_TOTAL = "user_to_vc_notice_last_total";

    //是否提示推送dialog true 开启  false 关闭
    public static final String USER_TO_VC_PUSH_DIALOG_SWITCH = "user_to_vc_push_dialog_switch";

    /**
     * 保存当前专栏的阅读时间
     */
    public static final String COLUMN_ARTICLE_DURATION = "key_column_article_duration";

    /**
     * 保存H5的版本
     */
    public static final String VERSION_WEB_APP_PREFIX = "key_version_web_app_";
    /**
     * 标记新手引导已显示
     */
    public static final String VERSION_GUIDE_SHOW = "key_version_guide_show";
    /**
     * 标记用户签到引导已显示
     */
    public static final String USER_SIGN_GUIDE_SHOW = "user_sign_guide_show";
    /**
     * 标记用户签到提醒已显示
     */
    public static final String USER_SIGN_REMIND_SHOW = "user_sign_remind_show";
    /**
     * 标记活动中心新标签已显示
     */
    public static final String ACTIVITY_CENTER_SHOW = "key_activity_center_show";
    /**
     * 标记主tab数量
     */
    public static final String MAIN_TAB_TOTAL_ITEMS = "key_main_tab_total_items";
    /**
     * 标记开启礼遇通道入口
     */
    public static final String GIF_LAUNCHER_SHOW = "key_gif_launcher_show";

    public static final String FIRST_PUSH_MESSAGE_NEW = "first_push_message_new";

    public static final String SWITCH_WEIGHT_SUM = "switch_weight_sum";

    public static final String PUSH_DEFAULT_IS_SET = "push_default_is_set";

    public static final String CHANNEL_BUBBLE_NOT_SHOWED = "channel_bubble_not_showed";
}
