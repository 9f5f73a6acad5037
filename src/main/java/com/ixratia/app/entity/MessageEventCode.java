/*
 * Gathers integer event codes as public static final constants, plus two nested classes for
 * login-state and inmail codes; nothing enforces unique values. Several values repeat: 1067 is
 * both SHARE_REFRESH and the deprecated PAY_CREATE_TRADE_SUCCESS, UserLoginTran reuses 1010, 1011
 * and 1022, and Inmail reuses 2001 and 2002. The constants are compile-time ints, so Java inlines
 * them at each use site, and changing a value needs every user recompiled.
 */
package com.ixratia.app.entity;

/**
 * 事件消息码
 */
public class MessageEventCode {

    public static final int SIGN_USER_OK = 6005;
    /**
     * 文件选择--安卓版本小于5.0使用
     */
    public static final int WEB_PIC_CHOOSE_F = 2001;
    /**
     * 文件选择--安卓版本大于等于5.0使用
     */
    public static final int WEB_PIC_CHOOSE_C = 2002;
    /**
     * 侧滑菜单打开/关闭
     */
    public static final int DRAWLAYOUT_OPEN = 1000;
    /**
     * Paired with DRAWLAYOUT_OPEN, so 1000 and 1001 form the two drawer codes.
     */
    public static final int DRAWLAYOUT_CLOSE = 1001;
    /**
     * 版本更新
     */
    public static final int VERSION_UPDATE = 1033;
    /**
     * 修改分类数据
     */
    public static final int CATEGORY_TYPE_UPDATE = 1006;
    /**
     * 点击分类item
     */
    public static final int CATEGORY_TYPE_ITEM = 1002;
    /**
     * The digits in the name are not the value: CODE_4032 holds 1046, and CODE_403 holds 1047.
     */
    public static final int CODE_4032 = 1046;
    public static final int CANCEL_COLLECT = 1058;
    public static final int COMMENT_ADD = 1057;

    /**
     * 取消登录
     */
    public static final int CANCEL_LOGIN = 1039;

    /**
     * 添加收藏
     */
    public static final int ADD_COLLECT = 1059;

    /**
     * 点击人才
     */
    public static final int CLICK_ME_FRAGMENT = 1060;

    /**
     * 获取有道验证码
     */
    public static final int GET_YOU_DAO_CODE = 1061;
    /**
     * 刷新发现列表
     */
    public static final int REFRESH_FOUND = 1062;

    /**
     * 下载完成
     */
    public static final int DOWNLOAD_COMPLETE = 1063;

    /**
     * 直播订阅支付金额完成
     */
    public static final int SUBSCRIBE_PAY_FINISH_SUCCESS = 1064;

    /**
     * 提问显示弹框
     */
    public static final int REFERENCE_SHOW_PUSH_DIALOG = 1065;

    /**
     * 评论完成后分享
     */
    public static final int SHARE_REFRESH = 1067;

    /**
     * 余额足够
     */
    public static final int PAY_BALANCE_ENOUGH = 1068;

    /**
     * 钱包我的余额更新
     */
    public static final int PAY_BALANCE_UPDATE = 1069;

    /**
     * 钱包支付订单创建成功，刷新币种
     */
    @Deprecated
    public static final int PAY_CREATE_TRADE_SUCCESS = 1067;

    /**
     * 首页切换分类接受界面
     */
    public static final int NEWS_ITEM_CLICK_ACTIVITY = 1004;

    /**
     * With NEWS_ITEM_CLICK_TV at 1003 and NEWS_ITEM_CLICK_ACTIVITY at 1004, the three item-click
     * codes take 1003 to 1005.
     */
    public static final int NEWS_ITEM_CLICK_NORMAL = 1005;

    public static final int NEWS_ITEM_CLICK_TV = 1003;

    /**
     * 1010 is also USER_LOGIN_SUCCESSFUL in UserLoginTran, so only the qualifying class name, not
     * the value, tells the two apart.
     */
    public static final int DISCOVER_ROUND_PICS = 1010;

    public static final int NEWS_ROUND_PICS = 1007;

    public static final int NEWS_TV_SHARE = 1008;

    public static final int NEWS_ADD_COMMENT = 1009;


    public static final int SEARCH_KEYWORD = 1070;

    /**
     * 某几个页显示音频条
     */
    public static final int AUDIO_BAR_VISIBLE = 1071;
    /**
     * 刷新推送语音轮询
     */
    public static final int REFRESH_ROAD_SHOW_WONDELFUL_QUESTION = 1051;
    public static final int PUSH_ROAD_SHOW_SPEAKER = 1052;
    public static final int PUSH_VIDEO_TIME = 1053;
    /**
     * 精彩问题完成跳转
     */
    public static final int SKIP_TO_WONDELFUL_QUESTION = 1054;
    /**
     * 隐藏键盘
     */
    public static final int HIDE_KEY_BOARD = 1055;


    /**
     * Codes 1051 to 1056 form one consecutive run declared around this point.
     */
    public static final int ROAD_SHOW_FINISHED = 1056;

    public static final int COMMENT_NEED_REFRESH = 1072;

    /**
     * 吊顶点击回顶部
     */
    public static final int BACK_TOP_INVEST = 1030;
    public static final int BACK_TOP_LIST = 1031;
    /**
     * The back-to-top codes take 1029 to 1032, with BACK_TOP_NEWS holding the lowest value.
     */
    public static final int BACK_TOP_ORDER = 1032;
    public static final int BACK_TOP_NEWS = 1029;
    /**
     * 发现页面导航滑动
     */
    public static final int FOCUS_VIEW_CHANGE = 5001;
    /**
     * 5001 to 5004 form a separate block used only by these four constants.
     */
    public static final int REFRESH_FOUND_FRAGMENT = 5002;
    public static final int ACTION_FEED_REFRESH_MAIN = 5003;
    public static final int ACTION_FEED_REFRESH_INVEST = 5004;
    /**
     * 投递页面
     */
    public static final int REFRESH_DELIVERED_TICKET = 1041;

    /**
     * H5评论添加
     */
    public static final int REFRESH_WEBVIEW = 1022;
    /**
     * 刷新消息列表
     */
    public static final int REFRESH_MESSAGE_LIST = 1024;

    /**
     * 显示投资流
     **/
    public static final int SHOW_INVEST_DIALOG = 1026;


    /**
     * 投资列表全部
     */
    public static final int TO_INVEST_LIST_ALL = 1027;
    /**
     * 显示D标记
     */
    public static final int SET_D_RED = 1028;

    /**
     * TO_INVEST (1025) sits just below SHOW_INVEST_DIALOG (1026) and TO_INVEST_LIST_ALL (1027).
     */
    public static final int TO_INVEST = 1025;

    public static final int NOTICE_TAB_FOUND = 1035;
    public static final int NOTICE_RES_ADT = 1036;

    /**
     * 显示获取行业弹框
     */
    public static final int SHOW_GET_INDUSTRY_POP = 1037;
    /**
     * 认证审核状态改变
     */
    public static final int REFRESH_AUTHENTICATIONSTATE = 1038;

    public static final int GET_JS_INFO = 1040;
    /**
     * 通知刷新第三方是否绑定
     */
    public static final int USER_THIRD_SHOW = 1034;
    /**
     * USER_THIRD_CANCEL (1023) and USER_THIRD_SHOW (1034) share a prefix but are not adjacent
     * values.
     */
    public static final int USER_THIRD_CANCEL = 1023;


    /**
     * 1042 to 1045 and 1048 are the token and message-tab codes; the 1046 and 1047 between them
     * are CODE_4032 and CODE_403.
     */
    public static final int SEND_TOKEN = 1042;
    public static final int UPDATE_MESSAGE_COUNT = 1043;
    public static final int TO_MESSAGE_TAB = 1044;
    public static final int SET_MESSAGE_TAB_RED = 1045;
    public static final int CAN_TO_MESSAGE_TAB = 1048;
    /**
     * 融云传送消息
     */
    public static final int RONG_YUN_TEXT_MESSAGE = 1049;
    /**
     * 通讯录跳转发送消息
     */
    public static final int RONG_YUN_USER_ID = 1050;
    public static final int CODE_403 = 1047;

    /**
     * 切换到我的标签
     */
    public static final int CHANGE_MAIN_TAB_TO_MINE = 8003;
    /**
     * 刷新自选列表
     */
    public static final int REFRESH_MARKET_SELF_LIST = 8001;
    /**
     * 刷新登陆用户信息
     */
    public static final int REFRESH_USER_INFO = 8002;
    /**
     * 刷新投资列表
     */
    public static final int REFRESH_INVEST_LIST = 7001;
    /**
     * 发现页刷新列表
     */
    public static final int REFRESH_DISCOVER_POST_LIST = 8011;

    /**
     * Across this class the 8000 block runs from 8001 to 8013 with no gaps, so the next free value
     * there is 8014.
     */
    public static final int REFRESH_FILTER_TAG = 8012;

    public static final int REFRESH_MARKET_TOTAL = 8013;

    /**
     * 1080 to 1084 are declared together as one consecutive run.
     */
    public static final int RE_ADD_AUDIO_CALLBACK = 1080;

    public static final int HIDE_AUDIO_BAR = 1081;
    public static final int UPDATE_AUDIO_LIST_STATUS = 1082;
    public static final int UPDATE_DIALOG_AUDIO_LIST = 1083;
    public static final int SUBSCRIBE_AUDIO_PRESENTER_START = 1084;

    public static final int ME_TO_LOGIN = 1066;

    /**
     * 新增最新Flash
     */
    public static final int REFRESH_NEWS_FLASH_LIST = 8008;
    /**
     * REFRESH_USER_ORG_STATUS (8004) and REFRESH_USER_ORG_STATUS_SUCCESS (8009) are five apart,
     * not adjacent.
     */
    public static final int REFRESH_USER_ORG_STATUS = 8004;
    public static final int REFRESH_USER_ORG_STATUS_SUCCESS = 8009;
    /**
     * 获取个人中心Flash里用户信息
     */
    public static final int REFRESH_MINE_NES_FLASH = 8005;

    /**
     * At the top level every value from 1000 to 1084 is used except 1012 to 1021, the range
     * UserLoginTran occupies; 1111 and 1112 stand apart from that run.
     */
    public static final int SEARCH_HOT = 1078;

    public static final int REFRESH_DISCOVER_INFO = 1011;

    public static final int LOAD_AUDIO_LIST = 1079;

    public static final int SHOW_FOCUS_LIST_FRAGMENT = 1076;

    public static final int REFRESH_HOME_LIST = 1077;

    public static final int UPDATE_FAVORITE_LIST = 1075;

    public static final int UPDATE_PERSONAL_INFO = 1074;

    public static final int SHOW_NEWS_FLASH_ORG_STATUS = 8006;
    public static final int SHOW_NEWS_SHARE_FLASH_ORG_STATUS = 8007;

    public static final int SHOW_MESSAGE_IN_HOME = 1073;

    public static final int REMOVE_NEWS_FLASH_HEADER = 8010;

    /**
     * 6001 to 6004 are the play-loaded-audio variants; 6005 is SIGN_USER_OK and 6006 is
     * ACTION_REFERENCE_FILTER.
     */
    public static final int PLAY_LOADED_AUDIO_MIAN_LIST = 6001;
    public static final int PLAY_LOADED_AUDIO_COLUMN = 6002;
    public static final int PLAY_LOADED_AUDIO_ALL_LATEST = 6003;
    public static final int PLAY_LOADED_AUDIO_SUBSCRIBE = 6004;
    public static final int ACTION_REFERENCE_FILTER = 6006;

    /**
     * 播放音频
     */
    public static final int START_AUDIO_SERVICEE = 1111;
    /**
     * 停止音频
     */
    public static final int STOP_AUDIO_SERVICE = 1112;

    /**
     * Static nested class with its own run from 1010 to 1022. Its 1010, 1011 and 1022 equal the
     * top-level DISCOVER_ROUND_PICS, REFRESH_DISCOVER_INFO and REFRESH_WEBVIEW, so a handler
     * checking a code against both sets matches either name.
     */
    public static class UserLoginTran {

        /**
         * 用户登录相关状态
         */

        public static final int USER_LOGIN_SUCCESSFUL = 1010; // 登录成功

        public static final int USER_LOGIN_SHOW_CAPTCHA_LOGIN = 1011; //密码登录状态

        public static final int USER_LOGIN_SHOW_BUTTON_CHANGE = 1012; // 改变按钮显示为激活状态
        public static final int USER_LOGIN_SHOW_CAPTCHA_REGISTER = 1013; // 获取验证码状态
        public static final int USER_LOGIN_GET_MESSAGE_CODE_SECCESSFUL = 1014;
        public static final int USER_PASSWORD_RESET_SUCCESSFUL = 1015; // 密码重置成功
        public static final int USER_LOGIN_FAILED = 1016; // 登录失败

        public static final int USER_REFRESH_USERINFO = 1017; // 通知我的fragment刷新UI

        public static final int USER_RESET_PASSWORD_SUCCESSFUL = 1018; // 重置密码修改成功

        public static final int USER_UPDATE_AVATAR = 1019; // 修改头像

        public static final int USER_LOGOUT_SUCCESSFUL = 1020; //退出账户销毁数据

        public static final int USER_TOVC_HAS_RIGHTS = 1021; // VC标的页面显示

        public static final int USER_DETAIL_FINISH = 1022;   // user信息被抓取完毕，设置了用户数据
    }

    /**
     * Inmail
     */
    public static class Inmail {
        /**
         * Inmail codes run from 2000 to 2003; 2001 and 2002 equal the top-level WEB_PIC_CHOOSE_F
         * and WEB_PIC_CHOOSE_C.
         */
        public static final int INMAIL_MESSAGE_COUNT = 2000; // 好友圈数目改变

        /**
         * 红点提示改变变化
         */
        public static final int RECENT_ACTIVITIES_NEW = 2001;
        /**
         * 人脉圈请求数目未读红点
         */
        public static final int DEEP_SERVE_NEW = 2002;

        public static final int HAS_MESSAGE_UPDATE = 2003;
    }
}
