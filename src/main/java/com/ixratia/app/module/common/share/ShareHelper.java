/*
 * Holds the constants used by the share dialog, ShareHandlerActivity and their callers: channel
 * and status codes, intent extra keys, dialog types and the request code. It also holds the FROM_
 * source codes and channel names that drive tracking. Its helpers build share texts from string
 * resources and share URLs from numeric ids. Callers start the share activity with
 * REQUEST_CODE_SHARE and read the outcome from EXTRA_CHANNEL and EXTRA_STATUS.
 */
package com.ixratia.app.module.common.share;

import android.content.Context;

import com.ixratia.app.R;

public class ShareHelper {
    public static final String TAG = "Share";

    /**
     * CHANNEL_NONE (-1) marks a session with no chosen channel. It is paired with STATUS_CANCEL
     * when the dialog closes and with STATUS_NO_RESULT when no callback arrives.
     */
    public static final int CHANNEL_NONE = -1;
    /**
     * The status codes run from 1 to 4, with STATUS_CANCEL and STATUS_NO_RESULT defined below;
     * only STATUS_SUCCESS counts as success in media tracking.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_ERROR = 2;
    //--------------------------------------分享图标的code----begin-----------------------------------------------
    public static final int CHANNEL_WEIBO_CODE = 1 << 2;
    /**
     * With CHANNEL_WEIBO_CODE above and the two WeChat codes below (1 and 2), every channel code
     * is a distinct positive power of two. For example, CHANNEL_QQ is 8, CHANNEL_COPY_LINK is 64
     * and CHANNEL_SYSTEM is 1024, so none can collide with CHANNEL_NONE.
     */
    public static final int CHANNEL_QQ = 1 << 3;
    public static final int CHANNEL_QZONE = 1 << 4;
    public static final int CHANNEL_YOUDAO = 1 << 5;
    public static final int CHANNEL_COPY_LINK = 1 << 6;
    public static final int CHANNEL_REFRESH = 1 << 7;
    public static final int CHANNEL_BROWSER = 1 << 8;
    public static final int CHANNEL_SYSTEM = 1 << 10;
    //--------------------------------------分享图标的code----end-----------------------------------------------

    //---------------------------特殊的flag
    public static final int FLAG_NONE = -1;

    //---------------------------分享的类型----begin------------------------------------------
    public static final String TYPE_IMAGE = "img";
    public static final String TYPE_WEBPAGE = "webpage";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_VIDEO = "video";
    //---------------------------分享的类型----end------------------------------------------

    //------------------------------一些支持的Share的渠道的包名----
    public static final String PACKAGE_WECHAT = "com.tencent.mm";
    public static final String PACKAGE_WEIBO = "com.sina.weibo";
    public static final String PACKAGE_QQ = "com.tencent.mobileqq";
    //------------------------------一些支持的Share的渠道的包名----

    //---------------------------Extra的存储信息begin-----------------------
    public static final String EXTRA_DIALOG_TYPE = "extra_dialog_type";
    /**
     * Set only by directShare and read only when the dialog type is DIALOG_TYPE_DIRECT. The dialog
     * itself treats DIRECT like an unknown type and falls back to the full layout.
     */
    public static final String EXTRA_DIRECT_CHANNEL = "extra_direct_channel";
    //不显示Dialog，由于快捷使用，使用具体的值
    public static final int DIALOG_TYPE_DIRECT = -1;
    //显示Share的Dialog,简单形式
    public static final int DIALOG_TYPE_SIMPLE = 0;
    //显示Share的Dialog,完整形式
    public static final int DIALOG_TYPE_FULL = 1;
    //显示Share的Dialog,完整形式,带刷新
    public static final int DIALOG_TYPE_WEB = 2;
    //分享数据
    public static final String EXTRA_DATA = "extra_data";
    //分享的channel
    public static final String EXTRA_CHANNEL = "extra_channel";
    //分享的状态
    public static final String EXTRA_STATUS = "extra_status";
    //---------------------------Extra的存储信息end-----------------------

    //分享到微信好友
    public static final int CHANNEL_WECHAT_FRIEND = 1;
    //分享到微信朋友圈
    public static final int CHANNEL_WECHAT_MOMENT = 1 << 1;
    //取消分享
    public static final int STATUS_CANCEL = 3;
    //未得到分享结果
    public static final int STATUS_NO_RESULT = 4;

    //--------------------------action------------------------------------------------------
    public static final String ACTION_WECHAT_CALLBACK = "com.ixratia.app.share.action.WECHAT_CALLBACK";
    public static final String EXTRA_WECHAT_RESULT = "extra_wechat_result";
    //-----------------------通用请求码----------------------------------
    public static final int REQUEST_CODE_SHARE = 10001;
    //-----------------------请求来源----------------------------------
    public static final int FROM_FLASH_NEWS = 2;
    /**
     * ShareHandlerActivity reads these codes from ShareEntity.getFrom() to choose tracking events;
     * codes it does not list produce no event.
     */
    public static final int FROM_SPECIAL_COLUMN = 4;
    public static final int FROM_SUBSCRIBED_COLUMN = 5;
    public static final int FROM_ARTICLE = 6;
    public static final int FROM_ARTICLE_DETAIL = 9;
    public static final int FROM_TYPE_12 = 12;
    public static final int FROM_AUDIO = 13;
    /**
     * FROM_VIDEO, FROM_VIDEO_SERIES and FROM_VIDEO_LIVE evaluate to 14, 15 and 16, and all three
     * are tracked as "video".
     */
    public static final int FROM_VIDEO = 13 + 1;
    public static final int FROM_VIDEO_SERIES = 13 + 2;
    public static final int FROM_VIDEO_LIVE = 13 + 3;
    public static final int FROM_TOPIC = 17;
    public static final int FROM_DISCUSSION = 18;
    public static final int FROM_VOTE = 19;
    public static final int FROM_TYPE_20 = 20;
    public static final int FROM_TYPE_21 = 21;

    //---------------------------分享到的渠道----begin------------------------------------------
    public static final String CHANNEL_NAME_WECHAT_FRIEND = "wechatfriend";
    /**
     * These strings are what tracking records for each channel; the refresh, browser and system
     * channels have no name of their own and report CHANNEL_NAME_MORE.
     */
    public static final String CHANNEL_NAME_WECHAT_MOMENT = "wechatmoment";
    public static final String CHANNEL_NAME_WEIBO = "weibo";
    public static final String CHANNEL_NAME_QQ = "qqfriend";
    public static final String CHANNEL_NAME_QZONE = "qzone";
    public static final String CHANNEL_NAME_YOUDAO = "youdaoyun";
    public static final String CHANNEL_NAME_COPY_LINK = "copylink";
    public static final String CHANNEL_NAME_MORE = "more";
    //---------------------------分享到的渠道----end------------------------------------------

    public static String getSpecialColumnText(Context context, String title) {
        // The title is substituted as the format argument of the string resource.
        return context.getString(R.string.uo_share_subscribe_column, title);
    }

    public static String getSpecialColumnUrl(int columnId) {
        return "https://api.news.example/goods/" + columnId + ".html";
    }

    /**
     * Prepends the uo_share_subscribe_part_1 text to the plain column text, with no separator
     * added.
     */
    public static String getSpecialColumnTextWithPrefix(Context context, String title) {
        return context.getString(R.string.uo_share_subscribe_part_1) + getSpecialColumnText(context, title);
    }

    /**
     * Only the author is formatted into the resource; the title is appended verbatim after it.
     */
    public static String getGoodsArticleText(Context context, String author, String title) {
        return context.getString(R.string.uo_share_subscribe_part_2, author) + title;
    }

    public static String getGoodsArticleUrl(int goodsId) {
        return "https://api.news.example/goods/p/" + goodsId + ".html";
    }

    /**
     * Prepends the uo_share_subscribe_part_1 text to getGoodsArticleText, in the same way as the
     * column variant.
     */
    public static String getGoodsArticleTextWithPrefix(Context context, String author, String title) {
        return context.getString(R.string.uo_share_subscribe_part_1) + getGoodsArticleText(context, author, title);
    }

    public static String getRedPackDes(Context context) {
        return context.getString(R.string.uo_share_subscribe_red_pack_des);
    }

    /**
     * The title is substituted as the format argument of the red-pack string resource.
     */
    public static String getRedPackText(Context context, String title) {
        return context.getString(R.string.uo_share_subscribe_red_pack, title);
    }
}
