/*
 * Defines the strings used in analytics reporting: event names with the Odaily prefix, property
 * keys such as the media_ and information_ ones, and plain values such as page names, click
 * targets and share platforms. StatTracker pulls these in by static import and passes the Odaily
 * event names to the stats SDK. Several constants share one value, so once a value is reported,
 * nothing shows which constant produced it.
 */
package app.tracking;

/**
 * As interface fields, all of these are implicitly public static final compile-time constants. Any
 * class that reads them copies the value in at compile time, so after changing a value, recompile
 * every user, or its old class files keep sending the old string.
 */
public interface TrackConstants {


    /**
     * trackReadTimeEnd reports under this name, so the method and the event use different words.
     * When tracing read-time data, search for OdailyDuration.
     */
    String DAILY_DURATION = "OdailyDuration";// 事件名，时长
    /**
     * A property key in lowercase with underscores, like the other media_ keys. This separates it
     * from the camel-case Odaily event names.
     */
    String MEDIA_TRACK_NAME = "media_track_name";// 事件属性，字符串：Track自定义事件名称


    //页面，基础信息类
    String ME = "me";// 我页面
    /**
     * SIGN_PAGE ("signpage") and PAGE_SIGN ("page_sign") are different strings. Reports count them
     * as separate pages, so pick one and use it consistently.
     */
    String SIGN_PAGE = "signpage";
    String MARKET_DETAIL = "market_detail";
    String MARKET_LIST = "market_list";
    /**
     * CYCLE_SIGN and NEW_CYCLE_SIGN have distinct values, so the two versions are counted
     * separately.
     */
    String CYCLE_SIGN = "cyclesign";// 循环签
    String NEW_CYCLE_SIGN = "newcyclesign";// 新版循环签
    String PAGE_PUSH_INFO_LIST = "page_pushinfo_list";
    String PAGE_PUSH_ARRIVE = "page_push_arrive";
    String PAGE_ALBUM = "page_album";// 专栏详情页
    String MORNING_SIGN_PAGE_SHARE = "morningsignpage_share";
    String SIGN_RECORD_PAGE_SHARE = "signrecordpage_share";
    String PAYSUCCESS_PAGE_SHARE = "paysuccesspage_share";
    String PAGE_POPUP_BOX = "page_popupbox";
    String PAGE_DISCUSSION = "page_discussion";
    String PAGE_NEW_CHAIN = "page_new_chain";// 区块链头条
    String PAGE_NEW_FLASH = "page_new_flash";// 快讯
    /**
     * Unlike the lowercase page names above, these values are uppercase. Only the three Tab
     * entries and CHAIN_HOME_LIST carry the ODAILY_ prefix, so filters must match each exact
     * string, including its case.
     */
    String CHAIN_DETAIL_FLASHES = "ODAILY_CHAIN_DETAIL_FLASHES";// 区块链快讯Tab
    String CHAIN_DETAIL_POST = "ODAILY_CHAIN_DETAIL_POST";// 区块链文章Tab
    String CHAIN_DETAIL_MONOGRAPH = "ODAILY_CHAIN_DETAIL_MONOGRAPH";// 区块链专栏Tab
    String PAGE_NEW_MARKET = "page_new_market";// 项目
    /**
     * The month, quarter and year values drop the ODAILY_ prefix that the Tab values just above
     * carry.
     */
    String CHAIN_DETAIL_MONTH = "CHAIN_DETAIL_MONTH";
    String CHAIN_DETAIL_QUARTER = "CHAIN_DETAIL_QUARTER";
    String CHAIN_DETAIL_YEAR = "CHAIN_DETAIL_YEAR";
    String CHAIN_DETAIL_ARTICLE_ALL = "CHAIN_DETAIL_ARTICLE_ALL";
    String CHAIN_DETAIL_RECORD_TEAM = "CHAIN_DETAIL_RECORD_TEAM";
    String CHAIN_DETAIL_RECORD_INTRO = "CHAIN_DETAIL_RECORD_INTRO";
    String CHAIN_DETAIL_COIN_INFO = "CHAIN_DETAIL_COIN_INFO";
    String CHAIN_DEVELOPER_EXPONENT = "CHAIN_DEVELOPER_EXPONENT";//开发者指数
    String CHAIN_HOME_LIST = "ODAILY_CHAIN_HOME_LIST";// 快讯专业栏目
    /**
     * CHAIN_HOME_PAGE_BANNER has no ODAILY_ prefix, while CHAIN_HOME_LIST beside it does.
     */
    String CHAIN_HOME_PAGE_BANNER = "CHAIN_HOME_PAGE_BANNER";// 快讯头条首页 banner
    String PAGE_ACTIVITY_SHOW = "page_activityshow";// 活动页
    /**
     * MALL ("mall") and PAGE_MALL ("page_mall") are distinct values. PAGE_VIP ends in uppercase,
     * so its value is "page_VIP", not "page_vip".
     */
    String MALL = "mall";
    String PAGE_MALL = "page_mall";
    String PAGE_VIP = "page_VIP";


    /**
     * These five values are uppercase and identical to their constant names, unlike most page
     * values in this file.
     */
    String PAGE_MY_NEWS = "PAGE_MY_NEWS";
    String PAGE_APPLY_NEWS = "PAGE_APPLY_NEWS";
    String CLICK_ME_ADD_NEWS = "CLICK_ME_ADD_NEWS";
    String SHOT_NEWS_BANNER = "SHOT_NEWS_BANNER";
    String SHOT_NEWS_ADD = "SHOT_NEWS_ADD";
    /**
     * The three NEWS_FLASH values share the news_flash stem. FLASH_NEWS further down is the
     * separate string "flashnews".
     */
    String NEWS_FLASH = "news_flash";// 快讯-最新动态
    String NEWS_FLASH_HOT = "news_flash_hot";// 快讯-热门排行
    String NEWS_FLASH_DAILY = "news_flash_daily";// 快讯-简报
    String PAGE_ADD_NEWS = "PAGE_ADD_NEWS";
    /**
     * NONE and FALSE are text values, not Java null or boolean false. A property set to FALSE
     * carries the five-letter string "false".
     */
    String NONE = "none";
    String FALSE = "false";
    String PAGE_KAIKE = "page_kaike";
    /**
     * PERMISSION_NO sits apart from PERMISSION_YES and PERMISSION_TRIAL further down; look at all
     * three together when adding another permission value.
     */
    String PERMISSION_NO = "permission_no";  //订阅专栏-没权限
    /**
     * The value reads "subscibe" while the constant name says SUBSCRIBE. PAGE_SUBSCRIBE_DONE and
     * three CLICK_SUBSCRIBE_ constants follow the same spelling, so search reports by the value
     * string, not the name.
     */
    String PAGE_SUBSCRIBE_ALL = "page_subscibe_all";
    String PAGE_SUBSCRIPTION_MINE = "page_subscription_mine";
    String PAGE_PROJECT_LIST = "page_projectlist";
    String PAGE_DISCOVER = "page_discover";// 一览页面
    String PAGE_PROJECT = "page_project";// 项目页
    String PAGE_WALLET = "page_wallet";// 钱包
    String PAGE_WITHDRAW_CASH_DIALOG = "page_withdrawcashdialog";// 提现弹窗
    /**
     * PAGE_MORNING_SIGN uses "morningsign", but the update-dialog, external and popup-box values
     * right after it use "moringsign". They are different strings, so match each one literally.
     */
    String PAGE_MORNING_SIGN = "page_morningsign";
    String PAGE_MORNING_SIGN_UPDATE_DIALOG = "page_moringsignupdatedialog";
    String PAGE_MORNING_SIGN_EXTERNAL = "page_moringsign_external";
    String PAGE_VIDEO_PLAY_FINISHED = "page_video_playfinished";// 看完视频页面
    String PAGE_MORNING_SIGN_POPUP_BOX = "page_moringsignpopupbox";
    String PAGE_NEICAN = "page_neican";
    String PAGE_VIDEO = "page_video";
    String PAGE_SUBSCRIBED_COLUMN_ARTICLE_LIST = "page_subscribedcolumnarticlelist";
    String PAGE_PROBATION_LIST = "page_probationlist";
    String PAGE_PROBATION_ARTICLE = "page_probationarticle";// 试读文章
    /**
     * Shares the ir stem with CLICK_IR_ARTICLE and CLICK_IR_LIKE. A page view and a click on it
     * are recorded under different values.
     */
    String PAGE_IR_ARTICLE = "page_ir_article";

    String PAGE_ALREADY_BOUGHT_ARTICLE = "page_alreadyboughtarticle";
    String PAGE_PAY_SUCCESS = "page_paysuccess";
    String PAGE_LOGIN = "page_login";
    /**
     * PAGE_ARTICLE ("page_article") is not the same string as ARTICLE ("article").
     */
    String PAGE_ARTICLE = "page_article";
    String PAGE_TRACK = "page_track";
    String PAGE_SEARCH = "page_search";// 搜索页面
    String PAGE_SEARCH_COMPLETE = "page_search_complete";
    String PAGE_SEARCH_EMPTY = "page_search_empty";
    String PAGE_SIGN = "page_sign";
    String PAGE_SIGN_RECORD = "page_signrecord";
    String PAGE_INVESTOR = "page_investor";
    String PAGE_INVESTOR_LIST = "page_investor_list";
    /**
     * Both carry the same Chinese note, but "page_home_list" and "page_home" are separate values
     * and are counted apart.
     */
    String PAGE_HOME_LIST = "page_home_list";// 首页
    String PAGE_HOME = "page_home";// 首页
    String PAGE_HOME_POPUP_BOX = "page_homepopupbox";
    String PAGE_RULE_DESCRIPTION = "page_ruledescription";// 规则说明
    String PAGE_INVESTOR_VIP = "page_investorvip";

    // 点击事件，模块
    String ALBUM = "album";
    /**
     * ARTICLE, ARTICLE_TYPE and ARTICLE_LABEL are all "article". Whichever one a caller uses, the
     * reported string is identical, and it cannot be traced back to a particular constant.
     */
    String ARTICLE = "article";
    String ARTICLE_TYPE = "article";// 文章类型
    String AD = "ad";// 广告，＝前面的是key，后面的是可选的value值
    String AUDIO = "audio";// 音频，＝前面的是key，后面的是可选的value值
    String PUSH_MSG = "push_msg";
    /**
     * URL and URL_LABEL further down both hold "url", so they are interchangeable in reports.
     */
    String URL = "url";
    String COLUMN = "column";// 专栏
    String COLUMNS = "columns";// 专栏数组
    /**
     * CHANNEL ("channel"), APP_CHANNEL ("app_channel") and CHANNEL_INVESTOR ("channel_investor")
     * are three distinct values.
     */
    String CHANNEL = "channel";// 频道
    String USER_PROFILE = "user_profile";// 用户个人页 模块名可选值
    String SIGN_PUSH = "signpush";// 签到页 模块名可选值
    String DESKTOP = "desktop";// 桌面
    String SWITCH_TITLE = "switch_title";// 点击事件，值
    String H5 = "H5";
    String POPUP_BOX = "popupbox";
    /**
     * HOT_POST uses an underscore ("hot_post"), while HOT_WRITER and HOT_COLUMN do not
     * ("hotwriter", "hotcolumn").
     */
    String HOT_POST = "hot_post";
    String HOT_WRITER = "hotwriter";
    String HOT_COLUMN = "hotcolumn";
    String APP_CHANNEL = "app_channel";// 通道
    String CHANNEL_INVESTOR = "channel_investor";//投资人
    String TAG = "tag";
    String WRITER = "writer";// 作者
    String BANNER = "banner"; // banner页面
    String DISCUSSION = "discussion";
    String FOUND = "found";
    String RELATED_ARTICLE = "related_article";
    String SPECIAL_COLUMN = "specialcolumn";
    String FANS = "fans";
    String KAIKE_TAB = "kaike_tab";
    String KAIKE_CLASSIFICATION = "kaike_classification";
    /**
     * These values are Chinese text, as are TO_VC_FAVOURITE and TO_VC_PUSH. The source must be
     * compiled as UTF-8, or the reported strings will change.
     */
    String READ_ARTICLE = "读文章";
    String LISTEN_AUDIO = "听音频";



    /**
     * Plain sign-in outcome values. Before adding another outcome, check that it differs from all
     * three.
     */
    String SIGN_SUCCESS = "signsuccess";
    String SIGN_FALSE = "signfalse";
    String SIGNED = "signed";
    String KTM_AB_TEST = "ktm_ab_test";// ktm_ab_test 可选值

    // 页面，员工内参
    String LAO_KR = "laoKr";
    String KAIKE = "kaike";// 开课员工内参
    String NEICAN_ARTICAL = "neicanartical";// 员工内参文章
    String YOUDAO_YUN = "youdaoyun";// 有道云

    // 点击事件
    String CLICK_USERGUIDE_SKIP = "click_userguide_skip";// 用户引导页点击跳过类型
    String CLICK_IR_ARTICLE = "click_ir_article";// 页面:点一个文章     点击事件
    /**
     * Uppercase, like the other two CLICK_CALENDAR_ values.
     */
    String CLICK_CALENDAR_SHOWNUMBER = "CLICK_CALENDAR_SHOWNUMBER";// 数字月历查看信息
    String CLICK_DISCOVER_TOP = "click_discover_top";// 点击发现页ICON/上划查看类型
    String CLICK_DISCOVER_TOPIC = "click_discover_topic";// 点击发现页-话题
    String CLICK_DISCOVER_CHAT = "click_discover_chat";// 点击发现页-聊天
    String CLICK_DISCOVER_ACTIVITY = "click_discover_activity";
    String CLICK_DISCOVER_HOT_ARTICLE = "click_discover_hotarticle";// 点击发现页-热门文章
    String CLICK_DISCOVER_HOT_COLUMN = "click_discover_hotcolumn"; // 点击发现页-热门专栏
    String CLICK_DISCOVER_HOT_WRITER = "click_discover_hotwriter";// 点击发现页-热门作者
    String CLICK_SUBSCRIBE_DONE_LARGE_SCALE_ARTICLE_MODULE = "click_subscibe_done_largescalearticlemodule";// Banner文章
    String CLICK_SUBSCRIBE_ALL_BANNER = "click_subscibe_all_banner";// 订阅页点击 banner
    String CLICK_RECOMMENDATION_CONTENT = "click_recommendation_content";// 点击推荐/热门页面查看类型
    String CLICK_CALENDAR_WECHAT_FRIENDS = "CLICK_CALENDAR_WECHAT_FRIENDS";// 数字月历
    String CLICK_CALENDAR_WECHAT_MOMENTS = "CLICK_CALENDAR_WECHAT_MOMENTS";// 数字月历
    String CLICK_CONTENT_SHARE = "click_content_share";
    String CLICK_CONTENT_SUBSCRIBE = "click_content_subscribe";
    String CLICK_CONTENT_FAVOURITE = "click_content_favourite";
    String CLICK_ARTICLE_LIKE = "click_article_like";
    String CLICK_ARTICLE_WRITER = "click_article_writer"; // 点击文章页-作者
    String CLICK_ARTICLE_COLUMN = "click_article_column"; // 点击文章页-专栏
    String CLICK_ARTICLE_PROJECT = "click_article_project";// 点击文章页-项目
    String CLICK_ARTICLE_MORE_MENU = "click_article_moremenu";// 点击文章页-右上角更多
    String CLICK_ARTICLE_MORE_MENU_MOMENTS = "click_article_moremenumoments";  // 文章分享到朋友圈
    String CLICK_ARTICLE_MORE_MENU_FRIEND = "click_article_moremenufriend"; // 文章分享到微信好友
    String CLICK_ARTICLE_TOPIC = "click_article_topic"; // 点击文章页-话题
    String CLICK_ARTICLE_RELATED_ARTICLE = "click_article_relatedarticle"; // 文章的相关文章
    String CLICK_ARTICLE_COMMENT = "click_article_comment"; // 文章评论
    String CLICK_ARTICLE_TAG_DETAIL = "click_article_tagdetail";  // 点击查看更多－文章详情tag
    String CLICK_ARTICLE_END_WECHAT_MOMENTS_SHARE = "click_article_endwechatmomentsshare";
    String CLICK_ARTICLE_END_WECHAT_FRIEND_SHARE = "click_article_endwechatfriendshare";
    String CLICK_DISCUSS_SENT = "click_discuss_sent";
    /**
     * The value contains a digit: "click_1st_comment".
     */
    String CLICK_FIRST_COMMENT = "click_1st_comment";
    String CLICK_MALL_SIGN = "click_mall_sign";
    String CLICK_ORDER_COLUMN_DONE = "click_ordercolumn_done";
    String CLICK_POPUP_BOX_MALL = "click_popupbox_mall";
    String CLICK_COLUMN_ADD = "click_column_add";
    String CLICK_COLUMN_CLOSE = "click_column_close";

    String CLICK_SPECIAL_COLUMN_DETAILS_BUY = "click_specialcolumndetails_buy";
    String CLICK_SPECIAL_COLUMN_DETAILS_PROBATION = "click_specialcolumndetails_probation";
    String CLICK_PROBATION_ARTICLE_BUY = "click_probationarticle_buy";

    String CLICK_PROJECT_CONTACT = "click_project_contact";
    String CLICK_PROJECT_ARTICLE = "click_project_article";
    String CLICK_ARTICLE_IMAGE = "click_article_image";
    String CLICK_ARTICLE_IMAGE_SLIDE = "click_articleimage_slide";
    String CLICK_ARTICLE_IMAGE_DOWNLOAD = "click_articleimage_download";
    String CLICK_ADD_WECHAT = "click_addwechat";
    /**
     * "click_downloadBP", "click_BP", "click_openBP" and "click_project_BP" are four separate
     * strings with mixed case. Choosing one does not cover the others.
     */
    String CLICK_DOWNLOAD_BP = "click_downloadBP";
    String CLICK_BP = "click_BP";

    String CLICK_SETTING_PUSH_SWITCH = "click_setting_pushswitch";  //用户推送设置事件名称
    String CLICK_CHANNEL_ALBUM = "click_channel_album";
    String CLICK_ALBUM_COMPERE = "click_album_compere";
    String CLICK_KAIKE_TAB = "click_kaike_tab";

    String CLICK_SUBSCRIPTION_MINE = "click_subscription_mine";
    String CLICK_SUBSCRIPTION_MORE = "click_subscription_more";
    String CLICK_SUBSCRIPTION_CONTENT = "click_subscription_content";
    /**
     * PUSH_OFF and PUSH_ON are separate values for the same switch, so a toggle reports one or the
     * other, never a flag.
     */
    String CLICK_PROJECT_PUSH_OFF = "click_projectpush_off";
    String CLICK_PROJECT_PUSH_ON = "click_projectpush_on";
    String CLICK_PROJECT_FILTER = "click_project_filter";
    String CLICK_PROJECT_BP = "click_project_BP";
    String CLICK_PHONE = "click_phone";
    String CLICK_SEND_EMAIL = "click_sendemail";
    /**
     * The value is "click_push_sign", without the "project" that appears in the constant name.
     */
    String CLICK_PROJECT_PUSH_SIGN = "click_push_sign";// 项目推送快讯页点击
    String CLICK_PUSH_ON = "click_push_on";
    String CLICK_FOLLOWED_WRITER = "click_followedwriter";
    String CLICK_OPEN_BP = "click_openBP";

    String CLICK_AUDIO_DOWNLOADED_TITLE = "click_audiodownload_downloaded_title";
    String CLICK_ME_NOTES = "click_me_notes";
    String CLICK_ME_DOWNLOADED_AUDIO = "click_me_downloadedaudio";
    /**
     * The value ends in "reportme", not "report".
     */
    String CLICK_ME_REPORT = "click_me_reportme";
    String CLICK_ME_BALANCE = "click_me_balance";
    String CLICK_ME_SIGN = "click_me_sign";
    String CLICK_ME_COIN = "click_me_coin";
    String CLICK_ME_COIN_TASK = "click_me_cointask";
    /**
     * Uses "moringsign" in its value, like the morning-sign dialog and popup values.
     */
    String CLICK_ME_MORNING_SIGN = "click_me_moringsign";
    String CLICK_ME_PUSH_INFO = "click_me_pushinfo";
    String CLICK_ME_FAVOURITE = "click_me_favourite";
    String CLICK_ME_ATTENTION = "click_me_attention";
    /**
     * CLICK_ME_FUNS sends "funs", while FANS sends "fans" and CLICK_ME_INNER_FANS sends
     * "inner_fans". These are all distinct strings.
     */
    String CLICK_ME_FUNS = "click_me_funs";
    String CLICK_ME_COMMENT = "click_me_comment";
    String CLICK_ME_READ_HISTORY = "click_me_readhistory";
    String CLICK_ME_ORDER_HISTORY = "click_me_orderhistory";
    String CLICK_ME_INNER_FANS = "click_me_inner_fans";
    String CLICK_ME_MALL = "click_me_mall";
    String CLICK_ME_ICON = "click_me_icon";// 进入个人信息页
    String CLICK_IR_LIKE = "click_ir_like";
    String CLICK_INVESTOR_LIST_BANNER = "click_investorlist_banner";
    String CLICK_INVESTOR_CHANNEL_DONE = "click_investorchannel_done";
    String CLICK_INVESTOR_VIP_TRIAL = "click_investorvip_trial";
    String CLICK_KAIKE_CLASSIFICATION = "click_kaike_classification";// 开课公开课页面分类
    String CLICK_SUBSCRIBE_ALL_SPECIAL_COLUMN = "click_subscibe_all_specialcolumn";// 精品专栏 更多的点进对应专栏页面
    String CLICK_WALLET_PAGE_WITHDRAW_CASH = "click_walletpage_withdrawcash";
    /**
     * Ends in uppercase "QA", unlike the lowercase wallet withdraw value above it.
     */
    String CLICK_WALLET_PAGE_QA = "click_walletpage_QA";
    String CLICK_SIGN_PAGE_SIGN = "click_signpage_sign";
    String CLICK_SIGN_RECORD_PAGE_WALLET = "click_signrecordpage_wallet";
    String CLICK_SIGN_PAGE_SWITCH_ON = "click_signpage_switchon";
    String CLICK_SIGN_PAGE_SWITCH_OFF = "click_signpage_switchoff";
    String CLICK_SIGN_PAGE_MALL = "click_signpage_mall";
    String CLICK_SIGN_PAGE_RULE_DESCRIPTION = "click_signpage_ruledescription";
    String CLICK_ME_FEEDBACK = "click_me_feedback";
    String CLICK_ME_SETTINGS = "click_me_settings";
    String CLICK_SETTING_CLEAN_CACHE = "click_setting_clean_cache";
    String CLICK_SETTING_RECOMMEND = "click_setting_recommend";
    String CLICK_SETTING_SCORE = "click_setting_score";
    String CLICK_SETTING_ABOUT = "click_setting_about";
    String CLICK_SETTING_BIND_ACCOUNT = "click_setting_bind_account";
    String CLICK_SETTING_PUSH = "click_setting_push";
    String CLICK_ME_PUSH_INFO_OPEN = "click_me_pushinfo_open";
    String CLICK_HOME_MESSAGE = "click_home_message";
    String CLICK_HOME_ACTIVITY = "click_home_activity";
    String CLICK_HOME_ACTIVITY_CLOSE = "click_home_activityclose";
    String CLICK_HOME_ACTIVITY_ENTER = "click_home_activityenter";
    String CLICK_ACTIVITY_CONTENT = "click_activity_content";
    String CLICK_HOME_POPUP_BOX_CLOSE = "click_homepopupbox_close";
    String CLICK_HOME_POPUP_BOX_UPGRADE = "click_homepopupbox_upgrade";
    String CLICK_HOME_POPUP_BOX_SIGN = "click_homepopupbox_sign";
    String CLICK_POPUP_BOX_COIN_TASK = "click_popupbox_cointask";
    String CLICK_COIN_TASK_SIGN = "click_cointask_sign";
    String CLICK_COIN_TASK_LOGIN = "click_cointask_login";
    String CLICK_COIN_TASK_READ = "click_cointask_read";
    String CLICK_COIN_TASK_SHARE = "click_cointask_share";
    String CLICK_COIN_TASK_COIN_DETAIL = "click_cointask_coindetail";
    String CLICK_COIN_TASK_MALL = "click_cointask_mall";
    String CLICK_USERHOMEPAGE_WEIBO = "click_userhomepage_weibo";
    String CLICK_ME_INNER_ATTENTION = "click_me_inner_attention";
    String CLICK_COPY_COMMENT = "click_copy_comment";
    String CLICK_MORNING_SIGN_PAGE_SHARE = "click_morningsignpage_share";
    String CLICK_MORNING_SIGN_PAGE_AVATAR = "click_morningsignpage_avatar";
    String CLICK_MORNING_SIGN_PAGE_SIGN = "click_morningsignpage_sign";
    String CLICK_MORNING_SIGN_PAGE_RULE_DESCRIPTION = "click_morningsignpage_ruledescription";
    String CLICK_MORNING_SIGN_PAGE_RECORD = "click_morningsignpage_record";
    String CLICK_MORNING_SIGN_PAGE_PAY = "click_morningsignpage_pay";
    String CLICK_MORNING_SIGN_UPDATE_DIALOG_LATER = "click_moringsignupdatedialog_later";
    String CLICK_MORNING_SIGN_UPDATE_DIALOG_UPDATE = "click_moringsignupdatedialog_update";
    String CLICK_MORNING_SIGN_POPUP_BOX_PAY = "click_moringsignpopupbox_pay";
    String CLICK_MORNING_SIGN_POPUP_BOX_CLOSE = "click_moringsignpopupbox_close";
    String CLICK_MORNING_SIGN_POPUP_BOX_RULE_DESCRIPTION = "click_moringsignpopupbox_ruledescription";
    String CLICK_MORNING_SIGN_EXTERNAL_LAUNCH_APP = "click_moringsignexternal_launchapp";
    String CLICK_PAY_SUCCESS_PAGE_SHARE = "click_paysuccesspage_share";
    String CLICK_PAY_SUCCESS_PAGE_BACK = "click_paysuccesspage_back";
    String CLICK_ME_CODE = "click_me_code";
    /**
     * The three value strings share the spelling "neicanaritcle", which differs from the
     * "neicanartical" in NEICAN_ARTICAL.
     */
    String CLICK_NEICAN_ARTICLE_CONTACT = "click_neicanaritcle_contact";// 员工内参点击事件值
    String CLICK_NEICAN_ARTICLE_ARTICLE = "click_neicanaritcle_article";
    String CLICK_NEICAN_ARTICLE_ANALYSIS = "click_neicanaritcle_analysis";
    String CLICK_WELCOME_DO_NOT_REMIND = "click_welcome_donotremind";
    String CLICK_WELCOME_CLOSE = "click_welcome_close";

    /**
     * These four values have no click_ prefix despite the CLICK_ names ("newfollowupdate",
     * "newreply", "newcomment", "newpushinfo").
     */
    String CLICK_FOLLOWUPDATE = "newfollowupdate";
    String CLICK_NEWREPLY = "newreply";
    String CLICK_NEWCOMMENT = "newcomment";
    String CLICK_NEWPUSHINFO = "newpushinfo";
    /**
     * CLICK_AUDIO_PLAY ("click_audio_play") and CLICK_AUDIO_AUDIO_PLAY ("click_audio_audioplay")
     * are separate values.
     */
    String CLICK_AUDIO_PLAY = "click_audio_play";// 暂停/播放
    String CLICK_AUDIO_AUDIO_PLAY = "click_audio_audioplay";
    String CLICK_AUDIO_TITLE = "click_audio_title";  // 点击事件，具体某个音频
    String CLICK_AUDIO_PLAY_PERCENTAGE = "click_audio_playpercentage";
    String CLICK_AUDIO_CHANNEL_ONE_CLICK = "click_audiochannel_oneclick";// 音频页-点击直播
    String CLICK_AUDIO_CHANNEL_SELECTED = "click_audiochannel_selected";// 音频页-点击精选
    String CLICK_AUDIO_CHANNEL_COLUMN = "click_audiochannel_column";// 音频页-点击专栏
    String CLICK_AUDIO_DETAIL_SWITCH = "click_audiodetail_switch";// 音频详情页-点击文/声切换
    String CLICK_AUDIO_DETAIL_COMMENT = "click_audiodetail_comment";// 音频详情页-点击评论
    String CLICK_AUDIO_DETAIL_TEXT = "click_audiodetail_text";// 音频详情页-点击看文章-具体文章
    String CLICK_AUDIO_DETAIL_DOWNLOAD = "click_audiodetail_download";// 音频详情页-下载
    String CLICK_AUDIO_DETAIL_PLAYLIST = "click_audiodetail_playlist";// 音频详情页-点击听列表-查看播放列表
    String CLICK_AUDIO_DOWNLOAD = "click_audio_download";// 音频-下载
    String CLICK_SIGN_RECORD_PAGE_SHARE = "click_signrecordpage_share";// 签到记录页面-分享


    // 基于以上定义
    String PUSH = "push";// 推送
    String SLIDE_LOADING = "slideloading";
    String VOTE = "vote"; // 投票
    String COMMENT_CONTENT = "comment_content";// 评论内容
    /**
     * AUTO_REFRESH and MANUAL_REFRESH are distinct from the plain REFRESH value below.
     */
    String AUTO_REFRESH = "autorefresh";
    String MANUAL_REFRESH = "manualrefresh";

    // 登录
    String CLICK_ME_INFORMATION = "click_me_information";
    /**
     * PAGE_ME ("page_me") and ME ("me") are different strings.
     */
    String PAGE_ME = "page_me";
    String CANCEL = "cancel";
    String CONFIRM = "confirm";
    String VIDEO = "video";
    String REFRESH = "refresh";  // 刷新类型
    /**
     * "flashnews" is not NEWS_FLASH ("news_flash").
     */
    String FLASH_NEWS = "flashnews";  // 点击事件，事件类型

    // 项目筛选
    String TOPIC = "topic";
    String CLICK_AREA = "click_area";  // 点击事件，地域选择


    String PROJECT_NAME = "project_name"; // 点击事件，项目
    String PERSON_NAME = "person_name";
    String PERSON_ORGANIZATION = "person_organization";

    //发现频道
    String TO_VC_FAVOURITE = "ToVC收藏";
    String TO_VC_PUSH = "ToVC推送";

    // 订阅专栏页 key
    String SUBSCRIPTION_TAB_NAME = "subscription_tabname";
    /**
     * SUBSCRIPTION and SUBSCRIBE are separate values, and SUBSCRIPTION_TAB_NAME is a key, not a
     * value.
     */
    String SUBSCRIPTION = "subscription";
    String SUBSCRIBE = "subscribe";
    String COLUMN_NAME = "columnname";// 专栏名
    String INTRODUCTION = "introduction";// 专栏简介
    //求/愿/荐 好友分享 事件value
    String WECHAT_FRIEND = "wechatfriend";
    String WECHAT_MOMENT = "wechatmoment";
    String WEIBO = "weibo";
    String QQ_FRIEND = "qqfriend";
    String QZONE = "qzone";
    String COPY_LINK = "copylink";
    String DELETE = "delete";
    String ADD = "add";
    String WRITE = "write";
    // 求/愿/荐 留言 事件value
    String MORE = "more";
    String INDUSTRY = "industry";// 行业
    String PROFESSION = "profession";// 职业

    //验证码登录页 事件value
    String USER = "user";

    // 专栏弹窗
    String FAVOURITE = "favourite";
    String SHARE_PLATFORM = "share_platform";
    String HISTORY = "history";
    String SHARE_STATUS = "share_status";
    String SUCCESS = "success";
    /**
     * COMMENT and FOLLOW are plain values. The event names sent by trackComment and trackFollow
     * are DAILY_COMMENT and DAILY_FOLLOW.
     */
    String COMMENT = "comment";
    String FOLLOW = "follow";
    String URL_LABEL = "url";
    /**
     * trackFollow sends this as its event name.
     */
    String DAILY_FOLLOW = "OdailyFollow";
    String PERMISSION_YES = "permission_yes";  // 订阅专栏-有权限
    String PERMISSION_TRIAL = "permission_trial";  // 订阅专栏-试读
    /**
     * Each of these Odaily names is sent by its matching StatTracker method: trackFavourite,
     * trackShare, trackLike, trackSign, trackSearch, trackPageView, trackLogin and trackClock.
     */
    String DAILY_FAVOURITE = "OdailyFavourite";
    String DAILY_SHARE = "OdailyShare";
    String DAILY_LIKE = "OdailyLike";
    /**
     * Same string as DAILY_SIGN_EVENT at the end of this file, so events sent under either name
     * fall into one bucket.
     */
    String DAILY_SIGN = "OdailySign";
    String DAILY_SEARCH = "OdailySearch";
    String DAILY_PAGE_VIEW = "OdailyPageView";
    String DAILY_LOGIN = "OdailyLogin";
    String DAILY_CLOCK = "OdailyClock";

    //用户
    String USER_LABEL = "user";  // 标签
    String NICKNAME = "nickname";
    String AVATAR = "avatar";
    String SEX_ROLE = "sex_role";

    /**
     * The five _LABEL values equal ARTICLE, AUDIO, VIDEO, COLUMN and TAG, so each pair is
     * interchangeable in reports.
     */
    String ARTICLE_LABEL = "article";  // 标签
    String AUDIO_LABEL = "audio";
    String VIDEO_LABEL = "video";
    String COLUMN_LABEL = "column";
    String TAG_LABEL = "tag";

    //投资人频道

    String INVESTOR_CHANNEL_FEEDS_ALBUM = "investorchannelfeeds_album";
    String INVESTOR_CHANNEL_ALBUM = "investorchannel_album";

    /**
     * trackAppLaunch sends this event name.
     */
    String DAILY_APP_LAUNCH = "OdailyAppLaunch"; // APP 启动频次


    //专栏帖子
    String SWITCH_TYPE = "switch_type"; // 点击事件类型 最新评论 还是   最新消息
    /**
     * trackClick sends this event name.
     */
    String DAILY_CLICK = "OdailyClick"; // 点击

    String BIRTHDAY = "birthday";  // 用户生日
    String DAILY_USER_INFO = "OdailyUserInfo"; // 设置 信息 完善度
    /**
     * The information_ keys use lowercase with underscores, like the media_ keys.
     */
    String INFORMATION_USER_FIRST_USE_APP_TIME = "information_user_first_use_app_time"; // 第一次使用的时间
    String INFORMATION_BASIC_GENDER = "information_basic_gender"; // 性别
    String INFORMATION_BASIC_BIRTHDATE = "information_basic_birthdate"; // 生日计算 年龄
    String INFORMATION_JOB_INDUSTRY = "information_job_industry"; // 所属行业
    String INFORMATION_JOB_POSITION = "information_job_position"; // 职业

    String MEDIA_EVENT_VALUE = "media_event_value";
    String MEDIA_PUSH_VALUE = "media_push_value";
    String MEDIA_EVENT_TITLE = "media_event_title";  // 事件标题
    String MEDIA_VALUE_NAME = "media_value_name";
    String MEDIA_USER_ID = "media_user_id";
    String MEDIA_INDEX_NUMBER = "media_index_number";
    String MEDIA_COLUMN_ORDER = "media_column_order";
    String MEDIA_TEMPLATE_TYPE = "media_template_type";
    /**
     * SMALL, LARGE and THREE are plain lowercase words placed next to MEDIA_TEMPLATE_TYPE.
     */
    String SMALL = "small";
    String LARGE = "large";
    String THREE = "three";
    String MEDIA_CONTENT_TYPE = "media_content_type";
    String MEDIA_CONTENT_SHARE_TO = "media_content_shareto";
    String MEDIA_CONTENT_ID = "media_content_id";
    String MEDIA_PUSH_TYPE = "media_push_type";
    String MEDIA_PUSH_STATE = "media_push_state";
    String MEDIA_PUSH_OPEN = "media_push_open";
    String MEDIA_TYPE = "media_type";
    String MEDIA_SUBSCRIBE_LOCATION = "media_subscribe_location";
    /**
     * A property key, unlike DAILY_DURATION, which is the event name.
     */
    String EVENT_DURATION = "event_duration";  // 时长 OdailyDuration
    String COIN_TASK = "cointask";
    String READ_REWARD = "readreward";
    String NEW_FUNCTION = "newfunction";
    String UPGRADE = "upgrade";


    String IS_LOGIN = "is_login"; // 是否登录
    String DEVICE_ID = "device_id";
    String DIALOG_TYPE = "dialog_type"; // 弹窗类型
    /**
     * PAGE_READ_PERCENTAGE and MEDIA_READ_PERCENTAGE are two different keys, so a value set under
     * one is not visible under the other.
     */
    String PAGE_READ_PERCENTAGE = "page_read_percentage";
    String MEDIA_READ_PERCENTAGE = "media_read_percentage";// 页面信息 阅读进度百分比

    // 投资人列表页
    String CLICK_LIST_BANNER = "click_list_banner";
    String MEDIA_APP_ARTICLE_ID = "media_app_article_id";// app的文章id

    // 用户推送列表
    String MEDIA_STATUS = "media_status";
    String MEDIA_SOURCE = "media_source";
    String CHANNEL_ALBUM = "channel_album";//  频道-作品

    //首页 视频
    String CLICK_VIDEO_FINISH_SHARE = "click_video_finishshare";
    String CLICK_VIDEO_FINISH_REPLAY = "click_video_finishreplay";

    // 订阅所有专栏页
    String PAGE_SUBSCRIBE_DONE = "page_subscibe_done";
    /**
     * POPUP_BOX_TYPE ("popupbox_type") and DIALOG_TYPE ("dialog_type") are separate keys.
     */
    String POPUP_BOX_TYPE = "popupbox_type";  // 弹窗类型

    //专栏列表
    String CLICK_COLUMN_DELETE = "click_column_delete";
    //专栏详情页
    String CLICK_SUBSCRIBED_COLUMN_ARTICLE_LIST_WECHAT_FRIEND_SHARE = "click_subscribedcolumnarticlelist_wechatfriendshare";
    String CLICK_SUBSCRIBED_COLUMN_ARTICLE_LIST_WECHAT_MOMENTS_SHARE = "click_subscribedcolumnarticlelist_wechatmomentsshare";
    String CLICK_SUBSCRIBED_COLUMN_ARTICLE_LIST_ARTICLE = "click_subscribedcolumnarticlelist_article";
    //专栏详情页 分享
    String CLICK_SPECIAL_COLUMN_DETAILS_WECHAT_FRIEND_SHARE = "click_specialcolumndetails_wechatfriendshare";
    String CLICK_SPECIAL_COLUMN_DETAILS_WECHAT_MOMENTS_SHARE = "click_specialcolumndetails_wechatmomentsshare";


    // 首页 模块
    String CLICK_FLASH_OPEN = "click_flash_open";  // 快讯点击 展开图标
    String CLICK_FLASH_CLOSE = "click_flash_close";  // 快讯点击 关闭图标
    String CLICK_FLASH_WECHAT_FRIEND_SHARE = "click_flash_wechatfriendshare";  // 快讯点击 分享微信
    String CLICK_FLASH_WECHAT_MOMENTS_SHARE = "click_flash_wechatmomentsshare";  // 快讯点击 分享朋友圈
    String CLICK_FLASH_COMMENT = "click_flash_comment";  // 快讯点击 评论
    String CLICK_FLASH_UNFOLD = "click_flash_unfold";  // 快讯点击 展开
    /**
     * The value mixes in camel case, "contentReferLink", unlike the other click_flash_ values.
     */
    String CLICK_FLASH_CONTENT_REFER_LINK = "click_flash_contentReferLink";

    String BANNER_VALUE = "banner_value";
    String BANNER_TYPE = "banner_type";
    String CLICK_MESSAGE_DETAIL = "click_message_detail";//点击消息详情页

    String COMMENT_ID = "comment_id";   // 评论id

    String ALBUM_LIST = "albumlist";
    String CHANNEL_FEEDS_ALBUM = "channelfeeds_album";

    String CLICK_MARKET_ADD_CUSTOM = "click_market_add_custom";

    String MEDIA_KAIKE_NAME = "media_kaike_name";// 开课文章标题
    String MEDIA_FLASH_ID = "media_flash_id";// 速报快讯id
    String MEDIA_SPECIAL_COLUMN_ID = "media_specialcolumn_id";// 专栏id

    /**
     * These long-press values have no click_ prefix, and each starts with
     * "kaikearticle_longpress_".
     */
    String KAIKE_ARTICLE_LONGPRESS_COPY = "kaikearticle_longpress_copy"; //文章长按事件上传
    String KAIKE_ARTICLE_LONGPRESS_FAVOURITE = "kaikearticle_longpress_favourite";
    String KAIKE_ARTICLE_LONGPRESS_SHARE = "kaikearticle_longpress_share";
    String KAIKE_ARTICLE_LONGPRESS_TAKE_NOTE = "kaikearticle_longpress_takenote";// 记笔记


    /**
     * The search_ keys use lowercase with underscores, matching PAGE_SEARCH_COMPLETE and
     * PAGE_SEARCH_EMPTY only in stem.
     */
    String SEARCH_COMPLETE_KEYWORD = "search_complete_keyword";
    String SEARCH_EMPTY_KEYWORD = "search_empty_keyword";
    String SEARCH_CLICK_RESULTS = "search_click_results";
    String SEARCH_RESULT = "search_result";
    String COMMENT_REPLY = "comment_reply";// 用户回复评论


    String SIGN_TYPE = "sign_type";// 签到类型
    String SIGN_RESULT = "sign_result";// 签到结果

    /**
     * Chain event names in the same Odaily camel case as the other event names.
     */
    String DAILY_CHAIN = "OdailyChain";
    String DAILY_CHAIN_DAPP = "OdailyChainDapp";
    String DAILY_CHAIN_NOTICE = "OdailyChainNotice";
    String DAILY_CHAIN_ACTIVE = "OdailyChainActive";
    /**
     * trackMarketMediaReadList sends this name.
     */
    String DAILY_MARKET_READ_LIST = "OdailyMarketReadList";
    String DAILY_MARKET_READ = "OdailyMarketRead";
    String DAILY_MARKET_FAVOURITE = "OdailyMarketFavourite";
    String DAILY_MARKET_SEARCH = "OdailyMarketSearch";
    /**
     * trackRead sends DAILY_READ and trackReadList sends DAILY_READ_LIST. trackComment and
     * trackColumn send DAILY_COMMENT and DAILY_COLUMN.
     */
    String DAILY_READ = "OdailyRead";
    String DAILY_CHAIN_READ = "OdailyChainRead";
    String DAILY_READ_NEWS = "OdailyReadNews";
    String DAILY_READ_LIST = "OdailyReadList";
    String DAILY_COMMENT = "OdailyComment";
    String DAILY_COLUMN = "OdailyColumn";
    /**
     * Holds "OdailySign", the same value as DAILY_SIGN, so the two cannot be told apart once
     * reported.
     */
    String DAILY_SIGN_EVENT = "OdailySign";

    String OTHER = "other";// 其他

    /**
     * "audiocolumn" is a single word, distinct from AUDIO and COLUMN.
     */
    String AUDIO_COLUMN = "audiocolumn";  // 音频专栏

}
